/*
 * Holds one editable modifier group of a menu item, with its choice bounds and its modifiers, as a
 * serializable immutable value.
 */
package com.privomex.assistant.sdk.model

import com.privomex.assistant.sdk.core.entities.DisplayMenuItemModifierGroup
import kotlinx.serialization.Serializable

/**
 * For kotlinx.serialization to generate a serializer here, both the OptionType field and the
 * EditableMenuItemModifier elements must also be serializable.
 */
@Serializable
data class EditableMenuItemModifierGroup(
    val id: String,
    val name: String,
    val isRequired: Boolean,
    val optionType: DisplayMenuItemModifierGroup.OptionType,
    val minChoices: Int,
    val maxChoices: Int,
    val modifiers: List<EditableMenuItemModifier>,
)
