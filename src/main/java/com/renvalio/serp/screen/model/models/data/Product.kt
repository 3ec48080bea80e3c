/*
 * Holds one product decoded with kotlinx.serialization, each SerialName mapping a PascalCase input
 * key to a property.
 */
package com.renvalio.serp.screen.model.models.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must appear in the input,
 * even the nullable ones.
 */
@Serializable
data class Product(
    @SerialName("Id")
    val productId: String,
    @SerialName("FullName")
    val fullName: String,
    @SerialName("Price")
    val price: Long,
    @SerialName("ProductPrice")
    val productPrice: Price?,
    @SerialName("NumberOfServings")
    val numberOfServings: Servings?,
    @SerialName("EnergyContent")
    val energyContent: List<EnergyContent>,
    @SerialName("ImageUrl")
    val imageUrl: String?,
    @SerialName("CaloriesInfo")
    val caloriesInfo: String
)
