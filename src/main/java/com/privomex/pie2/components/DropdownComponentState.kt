package com.privomex.pie2.components

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.Composable

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/**
 * State holder for dropdown components that manages the selected options, the text field value
 * and the expansion state.
 *
 * @property initialSelection The options selected when the state is created.
 */
internal class DropdownComponentState(
    private val initialSelection: List<DropdownOption>
) : Parcelable {

    /**
     * Currently selected options, kept in a snapshot state list.
     *
     * When using selection modes that only support single selection, this list will contain
     * at most one element.
     */
    val selectedOptions = mutableStateListOf<DropdownOption>().apply {
        addAll(initialSelection)
    }

    /**
     * Current text input value in the dropdown's text field.
     *
     * It is cleared after a single selection.
     */
    private val textFieldValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())

    /**
     * Current expansion state of the dropdown menu.
     *
     * This private state indicates whether the dropdown options list is currently visible
     * and available for user interaction.
     */
    private val expanded: MutableState<Boolean> = mutableStateOf(false)

    var isExpanded: Boolean
        /**
         * Public getter for menu expansion state. Returns true if the dropdown is expanded.
         */
        get() = expanded.value
        /**
         * Public setter to control menu expansion state.
         */
        set(value) {
            expanded.value = value
        }

    /**
     * Public getter for the text field value state.
     */
    fun getTextFieldValue() = textFieldValue.value

    /**
     * Updates the text field value. Typically used to listen to user text input.
     * @param value The new value from the text field.
     */
    fun setTextFieldValue(value: TextFieldValue) {
        textFieldValue.value = value
    }

    /**
     * Clears the text input field.
     */
    fun resetTextFieldValue() {
        setTextFieldValue(TextFieldValue())
    }

    /**
     * Clears all active selections and the text input field.
     *
     * The selection callback of [selectionType] is then notified with an empty selection.
     *
     * @param selectionType The selection type whose callback receives the empty selection.
     */
    fun clearSelection(selectionType: DropdownSelectionType) {
        // State is cleared before the callback runs, so the callback sees an empty selection and
        // empty text.
        selectedOptions.clear()
        resetTextFieldValue()

        selectionType.onSelectionChange.invoke(emptyList())
    }

    /**
     * Animated chevron rotation for visual feedback during open/close transitions.
     *
     * Provides smooth 180-degree rotation animation to indicate dropdown state changes.
     */
    @Composable
    fun getChevronRotation(): State<Float> = animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        ),
        label = "chevronRotation"
    )

    override fun describeContents(): Int = 0

    /**
     * Only initialSelection is written. The current selection, text and expansion are not, so a
     * restored state starts from the initial options, collapsed, with empty text.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many options follow; the order must
        // match.
        dest.writeInt(initialSelection.size)
        initialSelection.forEach { option ->
            option.writeToParcel(dest, flags)
        }
    }

    /**
     * Determines the text to display in [DropdownDisplaySlot], based on the dropdown type and state.
     */
    fun getSelectedLabel(selectionType: DropdownSelectionType): String {
        return when (selectionType) {
            is DropdownSelectionType.Single -> {
                // Returns an empty string when nothing is selected.
                selectedOptions.firstOrNull()?.primaryText ?: ""
            }

            is DropdownSelectionType.Multiple -> {
                // The label comes from the count alone; for example, three selected options pass
                // 3.
                selectionType.selectionCountLabel.invoke(selectedOptions.size)
            }
        }
    }

    /**
     * Updates the selection state based on the selection type and the user's choice.
     *
     * This is the core logic for both Single and Multiple selection behaviors.
     */
    fun selectOption(
        option: DropdownOption,
        selectionType: DropdownSelectionType,
    ) {
        when (selectionType) {
            is DropdownSelectionType.Single -> {
                // Clearing first keeps at most one option. Picking the already-selected option
                // still fires the callback.
                selectedOptions.clear()
                selectedOptions.add(option)

                // toList hands the callback a copy, not the live list.
                selectionType.onSelectionChange.invoke(selectedOptions.toList())

                // A single pick closes the menu and clears the typed text.
                isExpanded = false
                resetTextFieldValue()
            }

            is DropdownSelectionType.Multiple -> {
                // Toggles membership. contains uses DropdownOption.equals, so options with equal
                // texts and id count as the same.
                if (selectedOptions.contains(option)) {
                    selectedOptions.remove(option)
                } else {
                    selectedOptions.add(option)
                }

                // Unlike single selection, the menu stays open and the text is kept.
                selectionType.onSelectionChange.invoke(selectedOptions.toList())
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DropdownComponentState> {

        /**
         * See [Parcelable.Creator.createFromParcel].
         */
        override fun createFromParcel(parcel: Parcel): DropdownComponentState = DropdownComponentState(
            initialSelection = mutableListOf<DropdownOption>().apply {
                // Reads the count written before the options; a count of zero yields an empty
                // initial selection.
                val optionCount = parcel.readInt()
                repeat(times = optionCount) {
                    add(DropdownOption.CREATOR.createFromParcel(parcel))
                }
            }
        )

        /**
         * See [Parcelable.Creator.newArray].
         */
        override fun newArray(size: Int): Array<DropdownComponentState?> = arrayOfNulls(size)
    }

}
