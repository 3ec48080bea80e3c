package com.renvalio.utilities.text

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.MotionEvent
import android.widget.TextView

/**
 * Moves through a text's links and hands a tapped link's URL to a listener, which says whether it
 * handled the tap (otherwise the link opens as usual).
 */
class ClickableLinkMovementMethod private constructor() : LinkMovementMethod() {

    fun interface OnLinkClickListener {
        fun onClick(textView: TextView, url: String): Boolean
    }

    private var onLinkClickListener: OnLinkClickListener? = null

    fun setOnLinkClickListener(listener: OnLinkClickListener): ClickableLinkMovementMethod = apply {
        onLinkClickListener = listener
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val layout = widget.layout
            val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
            val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
            val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (span != null && onLinkClickListener?.onClick(widget, span.url) == true) return true
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /** Finds the links of [linkifyMask] (Linkify's WEB_URLS, EMAIL_ADDRESSES...) in the texts and makes them tappable. */
        fun linkify(linkifyMask: Int, vararg textViews: TextView): ClickableLinkMovementMethod {
            val movementMethod = ClickableLinkMovementMethod()
            textViews.forEach {
                Linkify.addLinks(it, linkifyMask)
                it.movementMethod = movementMethod
            }
            return movementMethod
        }
    }
}
