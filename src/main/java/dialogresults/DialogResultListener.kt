package dialogresults

import android.os.Bundle

/** Hears the buttons of a dialog shown with a tag; [payload] is what the dialog was shown with. */
interface DialogResultListener {
    fun onDialogPositiveAction(fragmentTag: String?, payload: Bundle?)
    fun onDialogNegativeAction(fragmentTag: String?, payload: Bundle?)
    fun onDialogNeutralAction(fragmentTag: String?, payload: Bundle?)
    fun onDialogCancelled(fragmentTag: String?, payload: Bundle?)
}
