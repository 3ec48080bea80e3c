package com.telvinor.android.ui.widget.sidebar

import android.content.Context
import android.util.AttributeSet
import com.telvinor.android.ui.R
import com.telvinor.android.common.TextProvider
import androidx.appcompat.widget.AppCompatTextView

/**
 * An entry under an expandable sidebar item (FAQ, terms, privacy...): its title is the text of the
 * `sidebarTitleKey` attribute in the sidebar's texts.
 */
class SidebarSubItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SidebarItem)
        a.getString(R.styleable.SidebarItem_sidebarTitleKey)?.let { text = TextProvider.get("takeaway", "sidebar", it) }
        a.recycle()
        isClickable = true
    }
}
