package dialogs

import android.os.Bundle

/** Hears a menu dialog: its result, cancel, an action, and when it is shown or dismissed. */
interface DialogListener {
    fun onDialogResult(tag: String, result: Bundle)
    fun onDialogCancelled(tag: String, params: Bundle)
    fun onDialogAction(action: String, params: Bundle)
    fun onDialogShown(action: String, params: Bundle)
    fun onDialogDismissed(action: String, params: Bundle)
}
