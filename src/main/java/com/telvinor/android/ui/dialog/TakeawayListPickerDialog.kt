/*
 * A DialogFragment with a title, a single-choice list and two buttons, all taken from the
 * arguments that newInstance stores. The current choice lives in pickedIndex. It comes from saved
 * state when the dialog is recreated, otherwise from the arguments. It is updated on each tap and
 * saved again in onSaveInstanceState. The positive button reports the choice, together with the
 * type number, to the parent fragment or else to the activity, whichever implements
 * OnDialogItemClickedListener. The negative button only closes the dialog.
 */
package com.telvinor.android.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A single-choice list. On the positive button the chosen index goes, with the dialog's [type],
 * to the listener: the parent fragment if it is one, else the activity.
 */
class TakeawayListPickerDialog : DialogFragment() {

    interface OnDialogItemClickedListener {
        fun onDialogListItemClicked(itemIndex: Int, callerIdentification: Int)
    }

    private var pickedIndex = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Saved state takes precedence, so a choice made before recreation is kept. A first show
        // starts from pickedItemIndex, where -1 leaves every row unchecked.
        pickedIndex = savedInstanceState?.getInt(ARG_PICKED_INDEX) ?: args.getInt(ARG_PICKED_INDEX)
        // Missing items give an empty list rather than failing.
        val items = args.getStringArrayList(ARG_ITEMS).orEmpty().toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setSingleChoiceItems(items, pickedIndex) { _, which -> pickedIndex = which }
            .setNegativeButton(args.getString(ARG_NEGATIVE_TEXT), null)
            .setPositiveButton(args.getString(ARG_POSITIVE_TEXT)) { _, _ ->
                if (pickedIndex >= 0) {
                    // This is reached only once a row has been chosen. The parent fragment is
                    // asked first. When neither it nor the activity implements the listener, the
                    // choice is dropped silently.
                    val listener = parentFragment as? OnDialogItemClickedListener
                        ?: activity as? OnDialogItemClickedListener
                    // The type number from newInstance goes back as callerIdentification, so the
                    // listener can tell which picker the index belongs to.
                    listener?.onDialogListItemClicked(pickedIndex, args.getInt(ARG_TYPE))
                }
            }
            .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_PICKED_INDEX, pickedIndex)
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_TITLE = "title"
        private const val ARG_ITEMS = "items"
        private const val ARG_NEGATIVE_TEXT = "negative_text"
        private const val ARG_POSITIVE_TEXT = "positive_text"
        private const val ARG_PICKED_INDEX = "picked_index"

        @JvmStatic
        fun newInstance(
            type: Int,
            title: String,
            items: List<String>,
            negativeButtonText: String,
            positiveButtonText: String,
            pickedItemIndex: Int
        ): TakeawayListPickerDialog = TakeawayListPickerDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_TYPE, type)
                putString(ARG_TITLE, title)
                putStringArrayList(ARG_ITEMS, ArrayList(items))
                putString(ARG_NEGATIVE_TEXT, negativeButtonText)
                putString(ARG_POSITIVE_TEXT, positiveButtonText)
                putInt(ARG_PICKED_INDEX, pickedItemIndex)
            }
        }
    }
}
