/*
 * Shows a bottom sheet with a text field and a Save button, both built in code. The field starts
 * with the note passed to newInstance. On Save, the trimmed text is posted to the parent fragment
 * manager as a fragment result: RESULT_KEY names the result and RESULT_NOTE holds the text. The
 * sheet then closes. Dismissing the sheet any other way posts nothing.
 */
package com.renvalio.menu.ui.baskenotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import menuresources.R

/** The note to the restaurant for the basket; "Save" posts it as the [RESULT_KEY] result. */
class BasketNotesBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val note = EditText(context).apply {
            hint = getString(R.string.menu_basket_note_hint)
            // requireArguments throws if the sheet was created without arguments. A null note
            // leaves the field empty.
            setText(requireArguments().getString(ARG_NOTE))
        }
        val save = Button(context).apply {
            text = getString(R.string.menu_basket_note_save)
            setOnClickListener {
                // The text is trimmed, so a note of only spaces comes back as an empty string.
                parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_NOTE to note.text.toString().trim()))
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(note)
            addView(save)
        }
    }

    companion object {
        const val RESULT_KEY = "key_basket_note"
        const val RESULT_NOTE = "note"
        private const val ARG_NOTE = "ARG_NOTE"

        /**
         * bundleOf keeps a null note as a null value under ARG_NOTE.
         */
        fun newInstance(note: String?) = BasketNotesBottomSheetFragment().apply { arguments = bundleOf(ARG_NOTE to note) }
    }
}
