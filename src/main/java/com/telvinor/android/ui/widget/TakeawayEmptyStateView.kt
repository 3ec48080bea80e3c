package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.telvinor.android.R

/**
 * The empty-state block (icon, title, message, button) that screens show in place of their content.
 */
class TakeawayEmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val icon = AppCompatImageView(context)
    private val title = TakeawayTextView(context)
    private val message = TakeawayTextView(context)
    private val button = TakeawayButton(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        listOf(icon, title, message, button).forEach { addView(it) }
        context.obtainStyledAttributes(attrs, R.styleable.TakeawayEmptyStateView).run {
            title.text = getString(R.styleable.TakeawayEmptyStateView_emptyStateTitle)
            message.text = getString(R.styleable.TakeawayEmptyStateView_emptyStateMessage)
            button.text = getString(R.styleable.TakeawayEmptyStateView_emptyStateButtonText)
            recycle()
        }
    }

    fun setIcon(@DrawableRes iconRes: Int) = icon.setImageResource(iconRes)

    fun setTitle(text: String?) {
        title.text = text
    }

    fun setMessage(text: String?) {
        message.text = text
    }

    /** A null or empty text hides the button. */
    fun setButtonText(text: String?) {
        button.text = text
        button.goneUnless(!text.isNullOrEmpty())
    }

    fun setOnButtonClickListener(listener: View.OnClickListener) = button.setOnClickListener(listener)

    /** Shows or hides the whole block; with [animate] it fades instead of switching at once. */
    fun setVisible(visible: Boolean, animate: Boolean) {
        animate().cancel()
        if (!animate) {
            alpha = 1f
            visibility = if (visible) View.VISIBLE else View.GONE
        } else if (visible) {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f)
        } else {
            animate().alpha(0f).withEndAction { visibility = View.GONE }
        }
    }
}
