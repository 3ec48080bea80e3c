/*
 * Serializable leaf entry pairing a modifier id with its chosen quantity.
 */
package com.renvalio.menu.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class ProductCustomizationsModifier(
    val id: String,
    val quantity: Int,
)
