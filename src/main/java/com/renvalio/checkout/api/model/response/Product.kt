/*
 * Describes one product entry for kotlinx.serialization, mapping the JSON keys id and notes onto
 * productId and itemLevelNotes.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with no default (name, quantity, price, preferences) must be present, or decoding fails
 * with a missing-field error.
 */
@Serializable
public data class Product(
    @SerialName("id") val productId: String? = null,
    val name: String,
    val variation: String? = null,
    val quantity: Int,
    val price: PurchasePrice,
    val options: List<ProductOption>? = null,
    @SerialName("notes") val itemLevelNotes: List<ItemLevelNotes>? = null,
    val preferences: Preference,
    val attributes: List<Attribute>? = null
)
