/*
 * Builds and shows a configured alert dialog and reports button presses, dismissal and
 * cancellation to the host activity as integer codes with optional Bundles. The outer wrapper is a
 * chained builder: every setter writes straight into one TakeawayDialogFragment and returns the
 * wrapper, and show() attaches that fragment to the activity's fragment manager. The fragment
 * turns its fields into an AlertDialog in onCreateDialog and sends results to the activity only if
 * it implements Callback. After the system recreates the fragment, the stored configuration comes
 * back only through onSaveInstanceState and the savedInstanceState bundle.
 */
package com.telvinor.android.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog

/**
 * Unified Takeaway alert dialog.
 *
 * Technically a [AlertDialog] with custom settings. This class however does not create a [AlertDialog]
 * until the [show] method via a shown [TakeawayDialogFragment] is called. In addition the class
 * provides a callback library which can be used to communicate the status of the shown dialog.
 */
class TakeawayAlertDialog(private val callbackActivity: FragmentActivity) {

    /**
     * Holds all dialog configuration from construction onward, so the setters can run in any order
     * before show(); a repeated setter overwrites the earlier value.
     */
    private val dialogFragment = TakeawayDialogFragment()

    fun setTitle(title: String): TakeawayAlertDialog {
        dialogFragment.title = title
        return this
    }

    /**
     * Looks up the title with TextProvider.get using the three keys, then stores it through the
     * plain String overload.
     */
    fun setTitle(page: String, section: String, string: String): TakeawayAlertDialog {
        return setTitle(TextProvider.get(page, section, string))
    }

    fun setMessage(message: String): TakeawayAlertDialog {
        dialogFragment.message = message
        return this
    }

    fun setMessage(page: String, section: String, string: String): TakeawayAlertDialog {
        return setMessage(TextProvider.get(page, section, string))
    }

    /**
     * The shorter button overloads pass null for the code and data, so the button still shows and
     * closes the dialog but sends nothing.
     */
    fun setPositiveButton(buttonText: String): TakeawayAlertDialog {
        return setPositiveButton(buttonText, null, null)
    }

    fun setPositiveButton(buttonText: String, buttonCallback: Int?): TakeawayAlertDialog {
        return setPositiveButton(buttonText, buttonCallback, null)
    }

    fun setPositiveButton(
        buttonText: String,
        buttonCallback: Int?,
        data: Bundle?
    ): TakeawayAlertDialog {
        // Text, code and data are replaced together, so calling setPositiveButton again without
        // data clears data given by an earlier call.
        dialogFragment.positiveButtonText = buttonText
        dialogFragment.positiveButtonCallback = buttonCallback
        dialogFragment.positiveButtonData = data

        return this
    }

    fun setPositiveButton(page: String, section: String, string: String): TakeawayAlertDialog {
        return setPositiveButton(page, section, string, null, null)
    }

    fun setPositiveButton(
        page: String,
        section: String,
        string: String,
        buttonCallback: Int?
    ): TakeawayAlertDialog {
        return setPositiveButton(page, section, string, buttonCallback, null)
    }

    fun setPositiveButton(
        page: String,
        section: String,
        string: String,
        buttonCallback: Int?,
        data: Bundle?
    ): TakeawayAlertDialog {
        // Same as the String overload once TextProvider.get has resolved the label from the three
        // keys.
        return setPositiveButton(TextProvider.get(page, section, string), buttonCallback, data)
    }

    fun setNegativeButton(buttonText: String): TakeawayAlertDialog {
        return setNegativeButton(buttonText, null, null)
    }

    fun setNegativeButton(buttonText: String, buttonCallback: Int?): TakeawayAlertDialog {
        return setNegativeButton(buttonText, buttonCallback, null)
    }

    fun setNegativeButton(
        buttonText: String,
        buttonCallback: Int?,
        data: Bundle?
    ): TakeawayAlertDialog {
        // Follows the positive button rules: all three values are replaced together, and a null
        // code makes the button close the dialog without a callback.
        dialogFragment.negativeButtonText = buttonText
        dialogFragment.negativeButtonCallback = buttonCallback
        dialogFragment.negativeButtonData = data

        return this
    }

    fun setNegativeButton(page: String, section: String, string: String): TakeawayAlertDialog {
        return setNegativeButton(page, section, string, null, null)
    }

    fun setNegativeButton(
        page: String,
        section: String,
        string: String,
        buttonCallback: Int?
    ): TakeawayAlertDialog {
        return setNegativeButton(page, section, string, buttonCallback, null)
    }

    fun setNegativeButton(
        page: String,
        section: String,
        string: String,
        buttonCallback: Int?,
        data: Bundle?
    ): TakeawayAlertDialog {
        return setNegativeButton(TextProvider.get(page, section, string), buttonCallback, data)
    }

    fun setNeutralButton(buttonText: String): TakeawayAlertDialog {
        return setNeutralButton(buttonText, null, null)
    }

    fun setNeutralButton(buttonText: String, buttonCallback: Int?): TakeawayAlertDialog {
        return setNeutralButton(buttonText, buttonCallback, null)
    }

    fun setNeutralButton(
        buttonText: String,
        buttonCallback: Int?,
        data: Bundle?
    ): TakeawayAlertDialog {
        // Follows the positive button rules: all three values are replaced together, and a null
        // code makes the button close the dialog without a callback.
        dialogFragment.neutralButtonText = buttonText
        dialogFragment.neutralButtonCallback = buttonCallback
        dialogFragment.neutralButtonData = data

        return this
    }

    fun setNeutralButton(page: String, section: String, string: String): TakeawayAlertDialog {
        return setNeutralButton(page, section, string, null, null)
    }

    fun setNeutralButton(
        page: String,
        section: String,
        string: String,
        buttonCallback: Int?
    ): TakeawayAlertDialog {
        return setNeutralButton(page, section, string, buttonCallback, null)
    }

    fun setNeutralButton(
        page: String,
        section: String,
        string: String,
        buttonCallback: Int?,
        data: Bundle?
    ): TakeawayAlertDialog {
        return setNeutralButton(TextProvider.get(page, section, string), buttonCallback, data)
    }

    /**
     * Sets the callback code and data which is sent to the calling activity when the dialog is dismissed.
     */
    fun setDismissCallback(callback: Int): TakeawayAlertDialog {
        return setDismissCallback(callback, null)
    }

    /**
     * Sets the callback code and data which is sent to the calling activity when the dialog is dismissed.
     */
    fun setDismissCallback(callback: Int, data: Bundle?): TakeawayAlertDialog {
        // Button presses and cancellation also end in a dismissal, so this code is sent after
        // those results as well, not only when code calls dismiss.
        dialogFragment.dismissCallback = callback
        dialogFragment.dismissData = data

        return this
    }

    /**
     * Sets the callback code and data which is sent to the calling activity when the dialog is canceled.
     */
    fun setCancelCallback(callback: Int): TakeawayAlertDialog {
        return setCancelCallback(callback, null)
    }

    /**
     * Sets the callback code and data which is sent to the calling activity when the dialog is canceled.
     */
    fun setCancelCallback(callback: Int, data: Bundle?): TakeawayAlertDialog {
        // Cancellation comes from the back key or a touch outside the dialog, and only while
        // isCancelable is true.
        dialogFragment.cancelCallback = callback
        dialogFragment.cancelData = data

        return this
    }

    /**
     * Determines if the dialog can be canceled.
     */
    var isCancelable: Boolean
        get() = dialogFragment.isCancelable
        set(value) {
            // Forwarded to DialogFragment, which passes it to the dialog it creates; with false,
            // the back key and outside touches do not close the dialog.
            dialogFragment.isCancelable = value
        }

    /**
     * Shows this [TakeawayAlertDialog] as a [TakeawayDialogFragment]. If [callbackActivity] implements
     * interface [Callback] then its onDialogResult method will be called with the provided callback
     * parameters.
     */
    fun show() {
        // The checks on title, message and buttons only log a DialogException; the dialog is still
        // shown with whatever parts are set.
        if (dialogFragment.title == null) {
            TakeawayLog.log(DialogException("Dialog shown without title!"))
        }

        if (dialogFragment.message == null) {
            TakeawayLog.log(DialogException("Dialog shown without message!"))
        }

        // Logs only when all three button texts are null, since any one button is enough to close
        // the dialog.
        if (dialogFragment.positiveButtonText == null &&
            dialogFragment.negativeButtonText == null &&
            dialogFragment.neutralButtonText == null
        ) {
            TakeawayLog.log(DialogException("Dialog shown without buttons!"))
        }

        // Returns without logging when the activity has not reached CREATED or is finishing or
        // destroyed, so the dialog is silently not shown.
        if (!callbackActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) ||
            callbackActivity.isFinishing ||
            callbackActivity.isDestroyed
        ) {
            return
        }

        try {
            // showNow runs the fragment transaction at once and under the fixed tag; the
            // IllegalStateException it throws once the activity's state is saved is logged, and
            // the dialog is then not shown.
            dialogFragment.showNow(callbackActivity.supportFragmentManager, DIALOG_FRAGMENT_TAG)
        } catch (e: IllegalStateException) {
            TakeawayLog.log(e)
        }
    }

    /**
     * Used here only to carry a message into TakeawayLog.log; show() never throws it.
     */
    class DialogException(message: String) : Throwable(message)

    /**
     * Interface for callback on dialog result. If the host activity of [TakeawayAlertDialog] implements
     * this interface then the [onDialogResult] method will be called as soon as a button is pressed or
     * if the dialog is dismissed.
     */
    interface Callback {
        /**
         * Called when a dialog button is pressed or the dialog is dismissed or canceled.
         */
        fun onDialogResult(callbackCode: Int, data: Bundle? = null)
    }

    /**
     * Created once by the wrapper, which fills its fields before it is shown; when the system
     * recreates it, only the values restored in onCreateDialog are present.
     */
    class TakeawayDialogFragment : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
            val builder = AlertDialog.Builder(requireContext())

            // Restored values replace the fields. A missing code key reads as -1 and becomes null,
            // so a code saved as -1 also comes back as null and its button sends nothing after
            // recreation.
            savedInstanceState?.let {
                title = it.getString(TITLE)
                message = it.getString(MESSAGE)
                positiveButtonText = it.getString(POSITIVE_BUTTON_TEXT)
                positiveButtonCallback = it.getInt(POSITIVE_BUTTON_CALLBACK, -1).takeUnless { i -> i == -1 }
                positiveButtonData = it.getBundle(POSITIVE_BUTTON_DATA)
                negativeButtonText = it.getString(NEGATIVE_BUTTON_TEXT)
                negativeButtonCallback = it.getInt(NEGATIVE_BUTTON_CALLBACK, -1).takeUnless { i -> i == -1 }
                negativeButtonData = it.getBundle(NEGATIVE_BUTTON_DATA)
                neutralButtonText = it.getString(NEUTRAL_BUTTON_TEXT)
                neutralButtonCallback = it.getInt(NEUTRAL_BUTTON_CALLBACK, -1).takeUnless { i -> i == -1 }
                neutralButtonData = it.getBundle(NEUTRAL_BUTTON_DATA)
                dismissCallback = it.getInt(DISMISS_CALLBACK, -1).takeUnless { i -> i == -1 }
                dismissData = it.getBundle(DISMISS_DATA)
                cancelCallback = it.getInt(CANCEL_CALLBACK, -1).takeUnless { i -> i == -1 }
                cancelData = it.getBundle(CANCEL_DATA)
            }

            // Resolved once per dialog build; if the activity does not implement Callback, every
            // button just closes the dialog.
            val callbackHost = requireActivity() as? Callback

            title?.let { builder.setTitle(it) }
            message?.let { builder.setMessage(it) }

            positiveButtonText?.let {
                // AlertDialog dismisses itself after a button click, so a pressed button with code
                // 5 and a dismiss code 9 delivers onDialogResult(5, …) first and then
                // onDialogResult(9, …) from onDismiss.
                builder.setPositiveButton(it) { _, _ ->
                    positiveButtonCallback?.let { code ->
                        callbackHost?.onDialogResult(code, positiveButtonData)
                    }
                }
            }

            negativeButtonText?.let {
                builder.setNegativeButton(it) { _, _ ->
                    negativeButtonCallback?.let { code ->
                        callbackHost?.onDialogResult(code, negativeButtonData)
                    }
                }
            }

            neutralButtonText?.let {
                builder.setNeutralButton(it) { _, _ ->
                    neutralButtonCallback?.let { code ->
                        callbackHost?.onDialogResult(code, neutralButtonData)
                    }
                }
            }

            return builder.create()
        }

        /**
         * Runs for every way the dialog closes, including after button presses and cancellation.
         */
        override fun onDismiss(dialog: DialogInterface) {
            // Nothing is sent when the activity is gone, is being recreated for a configuration
            // change, or does not implement Callback.
            dismissCallback?.let {
                // isChangingConfigurations is true while the activity is being rebuilt, and a
                // missing activity makes the check fail as well, so both cases skip the callback.
                if (activity?.isChangingConfigurations != true) {
                    (activity as? Callback)?.onDialogResult(it, dismissData)
                }
            }

            super.onDismiss(dialog)
        }

        /**
         * Dialog cancellation is followed by a dismissal, so with both codes set the cancel code
         * arrives first and the dismiss code second.
         */
        override fun onCancel(dialog: DialogInterface) {
            cancelCallback?.let {
                (activity as? Callback)?.onDialogResult(it, cancelData)
            }

            super.onCancel(dialog)
        }

        override fun onDestroyView() {
            // Only a retained fragment clears the dialog's dismiss message, so tearing down its
            // dialog along with the view does not reach onDismiss.
            if (dialog != null && retainInstance) {
                dialog?.setDismissMessage(null)
            }

            super.onDestroyView()
        }

        /**
         * Writes only non-null fields; an absent key restores as null for strings and Bundles and
         * as -1 for codes, which onCreateDialog maps back to null.
         */
        override fun onSaveInstanceState(outState: Bundle) {
            title?.let { outState.putString(TITLE, it) }
            message?.let { outState.putString(MESSAGE, it) }
            positiveButtonText?.let { outState.putString(POSITIVE_BUTTON_TEXT, it) }
            positiveButtonCallback?.let { outState.putInt(POSITIVE_BUTTON_CALLBACK, it) }
            positiveButtonData?.let { outState.putBundle(POSITIVE_BUTTON_DATA, it) }
            negativeButtonText?.let { outState.putString(NEGATIVE_BUTTON_TEXT, it) }
            negativeButtonCallback?.let { outState.putInt(NEGATIVE_BUTTON_CALLBACK, it) }
            negativeButtonData?.let { outState.putBundle(NEGATIVE_BUTTON_DATA, it) }
            neutralButtonText?.let { outState.putString(NEUTRAL_BUTTON_TEXT, it) }
            neutralButtonCallback?.let { outState.putInt(NEUTRAL_BUTTON_CALLBACK, it) }
            neutralButtonData?.let { outState.putBundle(NEUTRAL_BUTTON_DATA, it) }
            dismissCallback?.let { outState.putInt(DISMISS_CALLBACK, it) }
            dismissData?.let { outState.putBundle(DISMISS_DATA, it) }
            cancelCallback?.let { outState.putInt(CANCEL_CALLBACK, it) }
            cancelData?.let { outState.putBundle(CANCEL_DATA, it) }

            super.onSaveInstanceState(outState)
        }

        /**
         * Internal so the wrapper in the same module can fill these before show(); they are read
         * when the dialog is built and when a result is sent.
         */
        internal var title: String? = null
        internal var message: String? = null

        internal var positiveButtonText: String? = null
        internal var positiveButtonCallback: Int? = null
        internal var positiveButtonData: Bundle? = null

        internal var negativeButtonText: String? = null
        internal var negativeButtonCallback: Int? = null
        internal var negativeButtonData: Bundle? = null

        internal var neutralButtonText: String? = null
        internal var neutralButtonCallback: Int? = null
        internal var neutralButtonData: Bundle? = null

        internal var dismissCallback: Int? = null
        internal var dismissData: Bundle? = null

        internal var cancelCallback: Int? = null
        internal var cancelData: Bundle? = null

        companion object {
            /**
             * Keys for the saved-state bundle; each must be distinct and used identically by
             * onSaveInstanceState and onCreateDialog.
             */
            const val TITLE = "title"
            const val MESSAGE = "message"

            const val POSITIVE_BUTTON_TEXT = "pos_btn_text"
            const val POSITIVE_BUTTON_CALLBACK = "pos_btn_callback"
            const val POSITIVE_BUTTON_DATA = "pos_btn_data"

            const val NEGATIVE_BUTTON_TEXT = "neg_btn_text"
            const val NEGATIVE_BUTTON_CALLBACK = "neg_btn_callback"
            const val NEGATIVE_BUTTON_DATA = "neg_btn_data"

            const val NEUTRAL_BUTTON_TEXT = "neu_btn_text"
            const val NEUTRAL_BUTTON_CALLBACK = "neu_btn_callback"
            const val NEUTRAL_BUTTON_DATA = "neu_btn_data"

            const val DISMISS_CALLBACK = "dismiss_callback"
            const val DISMISS_DATA = "dismiss_data"

            const val CANCEL_CALLBACK = "cancel_callback"
            const val CANCEL_DATA = "cancel_data"
        }
    }

    companion object {
        /**
         * Every show() uses this one tag with the activity's fragment manager.
         */
        const val DIALOG_FRAGMENT_TAG = "dialog_fragment"
    }
}
