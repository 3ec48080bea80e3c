/*
 * Drives DropdownComponentState through single selection, multiple selection and a parcel round
 * trip. Each selection type carries a callback; record stores the ids of the options selected
 * after every change, so seen holds the selection history in order. The constructor's list is the
 * initial selection.
 */
package com.privomex.pie2.components

import android.os.Parcel
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DropdownComponentStateTest {
    private val apple = DropdownOption("Apple")
    private val pear = DropdownOption("Pear", "Green")
    private val seen = mutableListOf<List<String>>()
    private val record: (List<DropdownOption>) -> Unit = { list -> seen += list.map { it.id } }

    @Test
    fun singleReplacesClosesAndClearsTextMultipleTogglesAndStaysOpen() {
        val state = DropdownComponentState(listOf(apple))
        val single = DropdownSelectionType.Single(record)
        state.isExpanded = true
        state.setTextFieldValue(TextFieldValue("pe"))
        // Single selection replaces the initial Apple with Pear, collapses the list and empties
        // the filter text typed before.
        state.selectOption(pear, single)
        assertEquals("Pear", state.getSelectedLabel(single))
        assertFalse(state.isExpanded)
        assertEquals("", state.getTextFieldValue().text)

        val multiple = DropdownSelectionType.Multiple(record) { "$it selected" }
        state.isExpanded = true
        // Multiple selection toggles: from [Pear], Apple is added, then Pear is removed, leaving
        // one option, hence the label "1 selected", and the list stays open.
        state.selectOption(apple, multiple)
        state.selectOption(pear, multiple)
        assertEquals("1 selected", state.getSelectedLabel(multiple))
        assertTrue(state.isExpanded)
        // One entry per change: [Pear] from the single step, then [Pear, Apple] and [Apple] from
        // the two toggles.
        assertEquals(listOf(listOf("Pear"), listOf("Pear", "Apple"), listOf("Apple")), seen)

        // Clearing reports an empty list through the callback and leaves an empty label.
        state.clearSelection(single)
        assertEquals("", state.getSelectedLabel(single))
        assertEquals(emptyList<String>(), seen.last())
    }

    @Test
    fun parcelKeepsOnlyTheInitialSelection() {
        val state = DropdownComponentState(listOf(apple, pear))
        // Toggling Apple off leaves only Pear selected, yet the restored state below still holds
        // both Apple and Pear from the constructor.
        state.selectOption(apple, DropdownSelectionType.Multiple(record) { "$it" })
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // Rewinds so the creator reads from the start of what was written.
        parcel.setDataPosition(0)
        val restored = DropdownComponentState.CREATOR.createFromParcel(parcel)
        assertEquals(listOf(apple, pear), restored.selectedOptions.toList())
    }
}
