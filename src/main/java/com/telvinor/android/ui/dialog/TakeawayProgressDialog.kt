package com.telvinor.android.ui.dialog

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * A dialog that shows a title, a message and a spinner while something loads; it cannot be
 * cancelled by the user, only dismissed by the code that showed it.
 */
class TakeawayProgressDialog(private val activity: Activity) {
    private var title: String? = null
    private var message: String? = null
    private var dialog: AlertDialog? = null

    fun setTitle(title: String): TakeawayProgressDialog = apply { this.title = title }

    fun setMessage(message: String): TakeawayProgressDialog = apply { this.message = message }

    fun show() {
        if (activity.isFinishing) return
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(activity))
            addView(TextView(activity).apply {
                text = message
                setPadding(padding, 0, 0, 0)
            })
        }
        dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(content)
            .setCancelable(false)
            .show()
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
