package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.telvinor.android.common.TextProvider

/**
 * The app's button. While [loading] it shows no text and takes no clicks; its text comes back
 * when loading ends.
 */
class TakeawayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var textBeforeLoading: CharSequence? = null

    var loading: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) {
                textBeforeLoading = text
                text = ""
            } else {
                text = textBeforeLoading
                textBeforeLoading = null
            }
        }

    override fun performClick(): Boolean = !loading && super.performClick()

    fun setText(page: String, section: String, key: String) {
        val translated = TextProvider.get(page, section, key)
        if (loading) textBeforeLoading = translated else text = translated
    }

    fun setContentDescription(page: String, section: String, key: String) {
        contentDescription = TextProvider.get(page, section, key)
    }
}
