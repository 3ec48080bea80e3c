/*
 * Holds one dish search result as the data layer receives it, with availability and restaurant
 * details; amounts use BigDecimal for exact decimals, and distanceMetres and nextAvailableHour may
 * be null.
 */
package com.telvinor.android.data.search.model

import java.math.BigDecimal

data class DishDataModel(
    val id: String,
    val imageUrl: String,
    val isAvailable: Boolean,
    val isAvailableForPreOrder: Boolean,
    val name: String,
    val nextAvailableHour: String?,
    val price: BigDecimal,
    val restaurantAddress: String,
    val restaurantBranchName: String,
    val restaurantId: String,
    val restaurantName: String,
    val primarySlug: String,
    val restaurantRating: Double,
    val restaurantRatingCount: Int,
    val distanceMetres: Int?,
    val duration: Int,
    val deliveryFeeDefault: BigDecimal,
    val minOrderValue: BigDecimal
)
