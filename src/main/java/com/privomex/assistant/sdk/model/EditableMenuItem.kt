/*
 * Holds one menu item being edited, with its price, quantity and lists of modifier and meal-part
 * groups, in a form kotlinx.serialization can encode.
 */
package com.privomex.assistant.sdk.model

import kotlinx.serialization.Serializable

/**
 * Only the two index fields are var; they start at meal-part group 0 and no modifier group (null).
 */
@Serializable
data class EditableMenuItem(
    val id: String,
    val name: String,
    val isOnline: Boolean,
    val variation: String? = null,
    val quantity: Int,
    val price: Double,
    val category: String,
    val type: String,
    val modifierGroups: List<EditableMenuItemModifierGroup>,
    val mealPartGroups: List<EditableMealPartGroup>,
    val imagePath: String?,
    var currentMealPartGroupIndex: Int = 0,
    var currentModifierGroupIndex: Int? = null,
)
