package com.privomex.pie2.components

/**
 * How a dropdown selects: one option at a time, or several with a count label.
 */
sealed class DropdownSelectionType {
    abstract val onSelectionChange: (List<DropdownOption>) -> Unit

    class Single(
        override val onSelectionChange: (List<DropdownOption>) -> Unit,
    ) : DropdownSelectionType()

    class Multiple(
        override val onSelectionChange: (List<DropdownOption>) -> Unit,
        val selectionCountLabel: (Int) -> String,
    ) : DropdownSelectionType()
}
