package dialogresult

import android.os.Bundle

/**
 * What the menu's category and search screens hear from the dialogs they show (the error dialog,
 * the postcode one), each by the dialog's tag; a button of a menu dialog reaches them all.
 */
interface DialogResultListener : dialogresults.DialogResultListener {
    fun onDialogResult(fragmentTag: String?, payload: Bundle?) = Unit
    fun handleErrorDialogResult(fragmentTag: String?, payload: Bundle?) = Unit
    fun onFragmentResultHandled(requestKey: String?, bundle: Bundle?) = Unit
    fun onFragmentResultError(requestKey: String?, bundle: Bundle?) = Unit
    fun onPostcodeDialogResult(fragmentTag: String?, payload: Bundle?)

    override fun onDialogPositiveAction(fragmentTag: String?, payload: Bundle?) {
        onPostcodeDialogResult(fragmentTag, payload)
        handleErrorDialogResult(fragmentTag, payload)
        onFragmentResultError(fragmentTag, payload)
        onDialogCancelled(fragmentTag, payload)
    }

    override fun onDialogNegativeAction(fragmentTag: String?, payload: Bundle?) = onDialogCancelled(fragmentTag, payload)

    override fun onDialogNeutralAction(fragmentTag: String?, payload: Bundle?) = onDialogCancelled(fragmentTag, payload)

    override fun onDialogCancelled(fragmentTag: String?, payload: Bundle?) {
        onDialogResult(fragmentTag, payload)
        onFragmentResultHandled(fragmentTag, payload)
    }
}
