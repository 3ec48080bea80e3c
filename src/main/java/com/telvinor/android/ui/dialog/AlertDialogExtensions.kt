/*
 * Extension functions that set a TakeawayAlertDialog's buttons, title and message from fixed
 * three-part text keys. Each passes its keys to the dialog's own setter and returns the dialog, so
 * calls can be chained. The positive button's callback number may be left out, the neutral
 * button's is required, and the negative button takes none.
 */
package com.telvinor.android.ui.dialog

/*
 * The app's recurring dialog parts: the usual buttons and error messages, each translated.
 */

@JvmOverloads
fun TakeawayAlertDialog.setOkButtonAsPositive(buttonCallback: Int? = null): TakeawayAlertDialog =
    setPositiveButton("takeaway", "dialog", "confirm_dialog", buttonCallback)

fun TakeawayAlertDialog.setCancelButtonAsNegative(): TakeawayAlertDialog =
    setNegativeButton("takeaway", "dialog", "cancel_dialog")

fun TakeawayAlertDialog.setRetryButtonAsNeutral(buttonCallback: Int): TakeawayAlertDialog =
    setNeutralButton("takeaway", "general", "try_again_button", buttonCallback)

fun TakeawayAlertDialog.setConnectionErrorMessage(): TakeawayAlertDialog =
    setTitle("takeaway", "dialog", "connection_problem_title")
        .setMessage("takeaway", "dialog", "connection_problem_message")

fun TakeawayAlertDialog.setLoginErrorMessage(): TakeawayAlertDialog =
    setMessage("takeaway", "login_dialog", "login_failed")

fun TakeawayAlertDialog.setSessionExpiredErrorMessage(): TakeawayAlertDialog =
    setMessage("takeaway", "login_dialog", "session_expired")
