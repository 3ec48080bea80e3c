package errordialog

import android.content.Context
import androidx.fragment.app.FragmentManager
import basketmodels.DisplayErrorMessage
import logging.CrashLogger
import menudialogs.MenuDialog
import menuresources.R

/** Shows an error of the menu's screens in a dialog; "OK" reaches the listener, or posts [RESULT_OK_KEY] without one. */
class ErrorDialogDisplayer(private val context: Context, private val fragmentManager: FragmentManager) {

    fun show(error: DisplayErrorMessage, listener: Any? = null) = MenuDialog.show(
        fragmentManager,
        TAG,
        MenuDialog.Content(
            context.getString(R.string.menu_dialog_error_title),
            error.message.ifBlank { context.getString(R.string.menu_generic_error) },
            positive = context.getString(R.string.ok),
            positiveResult = RESULT_OK_KEY,
        ),
        listener,
    )

    /** The error with no message of its own ("Something went wrong"), noted in the crash log. */
    fun showGenericError(crashLogger: CrashLogger, listener: Any? = null) {
        crashLogger.log("ErrorDialogDisplayer", "generic error shown")
        show(DisplayErrorMessage(""), listener)
    }

    companion object {
        const val TAG = "error_dialog"
        const val RESULT_OK_KEY = "key_error_dialog_ok"
    }
}
