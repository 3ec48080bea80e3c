/*
 * Serializable variation with an id and quantity. Both group lists default to null, so input may
 * omit them, and deal groups hold further variations.
 */
package com.renvalio.menu.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class ProductCustomizationsVariation(
    val id: String,
    val quantity: Int,
    val modifierGroups: List<ProductCustomizationsModifierGroup>? = null,
    val dealGroups: List<ProductCustomizationsDealGroup>? = null,
)
