/*
 * Shows a title, a message and buttons taken from fragment arguments, and routes each button or
 * cancel through report. That goes to a listener fragment's matching callback when one is found,
 * and otherwise to a fragment result. show writes every setting into the arguments, so the dialog
 * rebuilds the same way after recreation, and report reads the listener and payload back from them
 * each time.
 */
package menudialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dialogresults.DialogResultListener
import dialogs.DialogListener

/**
 * A menu dialog: a title, a message and up to three buttons. Each button reaches the
 * [DialogResultListener] or [DialogListener] fragment it was shown for (found again after
 * recreation) with the dialog's tag and payload, or, without one, is posted as the fragment result
 * named for it.
 */
class MenuDialog : DialogFragment() {

    /**
     * Read from the arguments on each use; null when show got no payload.
     */
    private val payload: Bundle? get() = requireArguments().getBundle(KEY_PAYLOAD)

    /** The fragment the dialog reports to: a [DialogResultListener] or a [DialogListener]. */
    private val listener: Fragment?
        get() = requireArguments().getString(KEY_LISTENER_TAG)?.let { parentFragmentManager.findFragmentByTag(it) }
            ?: parentFragmentManager.fragments.lastOrNull {
                // The fallback scan runs only when show was given a listener. It picks the parent
                // manager's last fragment that implements one of the three listener interfaces,
                // for example when the listener was not a fragment or had no tag.
                requireArguments().getBoolean(KEY_HAS_LISTENER) &&
                    (it is DialogResultListener || it is DialogListener || it is basketdialogs.DialogListener)
            }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(args.getString(KEY_MESSAGE))
            .apply {
                // A button is added only when its text is set, so a null text leaves it out.
                args.getString(KEY_POSITIVE)?.let { setPositiveButton(it) { _, _ -> report(KEY_POSITIVE) } }
                args.getString(KEY_NEGATIVE)?.let { setNegativeButton(it) { _, _ -> report(KEY_NEGATIVE) } }
                args.getString(KEY_NEUTRAL)?.let { setNeutralButton(it) { _, _ -> report(KEY_NEUTRAL) } }
            }
            .create()
    }

    /**
     * Back-press and an outside touch arrive here; button clicks dismiss without calling onCancel,
     * so they are not reported twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        report(KEY_CANCEL)
    }

    private fun report(button: String) {
        // The listener's type decides the callbacks, and a fragment implementing several
        // interfaces gets the first match. With no listener, the button name plus "_result" (e.g.
        // "positive_result") finds the key to post under, and nothing is posted when that key is
        // null.
        when (val listener = listener) {
            is DialogResultListener -> when (button) {
                KEY_POSITIVE -> listener.onDialogPositiveAction(tag, payload)
                KEY_NEGATIVE -> listener.onDialogNegativeAction(tag, payload)
                KEY_NEUTRAL -> listener.onDialogNeutralAction(tag, payload)
                else -> listener.onDialogCancelled(tag, payload)
            }
            is DialogListener -> when (button) {
                // DialogListener gets positive and cancel with the tag, but negative and neutral
                // through onDialogAction with the button key, for example "negative".
                KEY_POSITIVE -> listener.onDialogResult(tag.orEmpty(), payload ?: Bundle())
                KEY_CANCEL -> listener.onDialogCancelled(tag.orEmpty(), payload ?: Bundle())
                else -> listener.onDialogAction(button, payload ?: Bundle())
            }
            is basketdialogs.DialogListener -> when (button) {
                KEY_POSITIVE -> listener.onDialogPrimaryButtonClick(tag.orEmpty(), payload)
                KEY_CANCEL -> listener.onDialogCancelled(tag.orEmpty(), payload)
                else -> listener.onDialogButtonAction(tag.orEmpty(), payload)
            }
            else -> requireArguments().getString(button + KEY_RESULT)?.let { parentFragmentManager.setFragmentResult(it, payload ?: Bundle()) }
        }
    }

    /** The texts of a dialog and, where nothing listens, the result keys its buttons post. */
    data class Content(
        val title: String,
        val message: String,
        val positive: String? = null,
        val negative: String? = null,
        val neutral: String? = null,
        val positiveResult: String? = null,
        val negativeResult: String? = null,
        val cancelResult: String? = null,
    )

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_POSITIVE = "positive"
        private const val KEY_NEGATIVE = "negative"
        private const val KEY_NEUTRAL = "neutral"
        private const val KEY_CANCEL = "cancel"
        /**
         * Joined to a button name to store that button's result key, as in "cancel" + "_result".
         */
        private const val KEY_RESULT = "_result"
        private const val KEY_PAYLOAD = "payload"
        private const val KEY_LISTENER_TAG = "listener_tag"
        private const val KEY_HAS_LISTENER = "has_listener"

        /** Shows [content] under [tag] unless a dialog with that tag is up already. */
        fun show(fragmentManager: FragmentManager, tag: String, content: Content, listener: Any? = null, payload: Bundle? = null) {
            // Tags are fixed per kind of dialog, so a repeat call while one is shown is dropped
            // together with its content and payload.
            if (fragmentManager.findFragmentByTag(tag) != null) return
            MenuDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, content.title)
                    putString(KEY_MESSAGE, content.message)
                    putString(KEY_POSITIVE, content.positive)
                    putString(KEY_NEGATIVE, content.negative)
                    putString(KEY_NEUTRAL, content.neutral)
                    putString(KEY_POSITIVE + KEY_RESULT, content.positiveResult)
                    putString(KEY_NEGATIVE + KEY_RESULT, content.negativeResult)
                    putString(KEY_CANCEL + KEY_RESULT, content.cancelResult)
                    putBundle(KEY_PAYLOAD, payload)
                    // Only a fragment's tag can be stored; any other listener leaves it null and
                    // relies on the has_listener fallback scan.
                    putString(KEY_LISTENER_TAG, (listener as? Fragment)?.tag)
                    putBoolean(KEY_HAS_LISTENER, listener != null)
                }
            }.show(fragmentManager, tag)
        }
    }
}
