package com.telvinor.android.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A dialog of the order flow: a header with the [provider]'s name (e.g. the payment method) and a
 * close mark, over the content its subclass builds. A [cancelable] dialog closes from the mark,
 * back or a touch outside.
 */
abstract class TakeawayDialog(
    @JvmField protected val activity: Activity,
    @JvmField protected val provider: String?,
    @JvmField protected var cancelable: Boolean
) : Dialog(activity) {

    @JvmField
    protected var dialogCloseButton: View? = null

    protected abstract fun getContent(): View

    abstract fun getTag(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        val close = TextView(activity).apply {
            text = "✕"
            setPadding(CLOSE_PADDING, 0, 0, 0)
            setOnClickListener { if (cancelable) close() }
        }
        dialogCloseButton = close
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(LinearLayout(activity).apply {
                addView(TextView(activity).apply { text = provider }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(close)
            })
            addView(getContent())
        })
    }

    /** Closes the dialog; subclasses may refuse or add to it. */
    open fun close() = dismiss()

    private companion object {
        const val CLOSE_PADDING = 24
    }
}
