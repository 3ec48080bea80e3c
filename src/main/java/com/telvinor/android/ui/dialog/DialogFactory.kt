/*
 * Shows an alert that offers to import the user's older orders, with the message worded by how
 * many there are.
 */
package com.telvinor.android.ui.dialog

import androidx.fragment.app.FragmentActivity

import com.telvinor.android.common.TextProvider

object DialogFactory {

    @JvmStatic
    fun showOrderImportDialog(activity: FragmentActivity, oldOrdersCount: Int, buttonCallback: Int) {
        // Exactly 1 picks the singular text. Any other count, 0 included, takes the plural text
        // with each $number token replaced, so a count of 3 puts "3" in its place.
        var message = if (oldOrdersCount == 1) {
            TextProvider.get("takeaway", "login_dialog", "import_order_message")
        } else {
            TextProvider.get("takeaway", "login_dialog", "import_orders_message").replace("\$number", oldOrdersCount.toString())
        }
        TakeawayAlertDialog(activity)
            .setTitle("takeaway", "sidebar", "order_history_button")
            .setMessage(message).setCancelButtonAsNegative()
            .setPositiveButton("takeaway", "login_dialog", "import_orders_button", buttonCallback)
            .show()
    }

}
