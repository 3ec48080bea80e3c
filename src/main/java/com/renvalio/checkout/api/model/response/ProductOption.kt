/*
 * Serializable product option whose JSON keys "id" and "notes" map to renamed properties.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Options nest recursively; JSON missing name, quantity or preferences fails to decode, as those
 * have no defaults.
 */
@Serializable
data class ProductOption(
    @SerialName("id")
    val productId: String? = null,
    val name: String,
    val variation: String? = null,
    val quantity: Int,
    val options: List<ProductOption>? = null,
    @SerialName("notes")
    val itemLevelNotes: List<ItemLevelNotes>? = null,
    val preferences: Preference,
    val attributes: List<Attribute>? = null,
)
