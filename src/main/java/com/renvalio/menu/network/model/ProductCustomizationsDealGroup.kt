/*
 * Serializable deal group pairing an id with its variation choices, which can nest further groups.
 */
package com.renvalio.menu.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class ProductCustomizationsDealGroup(
    val id: String,
    val variations: List<ProductCustomizationsVariation>,
)
