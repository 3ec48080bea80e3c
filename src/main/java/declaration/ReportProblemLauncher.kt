/*
 * Shows the reviews declaration dialog for a restaurant and passes a tap on its primary button
 * back through the fragment manager as a fragment result. show builds the message from a string
 * the picker chooses, formatted with the restaurant name, and hands it to the dialog fragment in
 * its arguments. The fragment reads the message back from there when it builds the dialog, and the
 * screen listens for PRIMARY_BUTTON_RESULT.
 */
package declaration

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.renvalio.reviews.ui.R
import variantstrings.VariantStringPicker

/**
 * Shows the reviews declaration: how the restaurant's reviews are collected. Its primary button
 * hands the fragment result [PRIMARY_BUTTON_RESULT] to the screen, which opens the help article.
 */
class ReportProblemLauncher(private val activity: Activity, private val fragmentManager: FragmentManager) {

    fun show(restaurantName: String, variantStringPicker: VariantStringPicker) {
        // Nothing is shown while the activity is finishing, and a second call is ignored while a
        // dialog under TAG is still attached.
        if (activity.isFinishing || fragmentManager.findFragmentByTag(TAG) != null) return
        DeclarationDialogFragment().apply {
            arguments = Bundle().apply {
                // The restaurant name goes through String.format into the picked template, for
                // example in place of a %s in it.
                putString(ARG_MESSAGE, variantStringPicker.get(R.string.reviews_declaration_message).format(restaurantName))
            }
        }.show(fragmentManager, TAG)
    }

    class DeclarationDialogFragment : DialogFragment() {
        /**
         * Reading the message from the arguments lets a fragment recreated by the fragment manager
         * rebuild the same dialog.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.reviews_declaration_title)
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(R.string.reviews_declaration_learn_more) { _, _ ->
                    parentFragmentManager.setFragmentResult(PRIMARY_BUTTON_RESULT, Bundle())
                }
                .setNegativeButton(R.string.reviews_declaration_close, null)
                .create()
    }

    /**
     * PRIMARY_BUTTON_RESULT is public because the listening screen registers under that key; the
     * result bundle is always empty.
     */
    companion object {
        const val PRIMARY_BUTTON_RESULT = "DECLARATION_PRIMARY_BUTTON_REVIEWS_SCREEN"
        private const val TAG = "reviews_declaration"
        private const val ARG_MESSAGE = "message"
    }
}
