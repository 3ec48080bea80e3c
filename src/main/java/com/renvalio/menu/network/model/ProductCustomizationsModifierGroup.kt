/*
 * Serializable modifier group pairing an id with its chosen modifier entries.
 */
package com.renvalio.menu.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class ProductCustomizationsModifierGroup(
    val id: String,
    val modifiers: List<ProductCustomizationsModifier>,
)
