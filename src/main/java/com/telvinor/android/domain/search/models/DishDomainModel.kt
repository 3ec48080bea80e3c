/*
 * Carries one dish search hit along with its restaurant's address, rating, delivery fee, minimum
 * order and distance.
 */
package com.telvinor.android.domain.search.models

import java.math.BigDecimal

/**
 * Money fields use BigDecimal; distanceMetres is nullable, unlike duration.
 */
data class DishDomainModel(
    val id: String,
    val imageUrl: String,
    val name: String,
    val price: BigDecimal,
    val restaurantAddress: String,
    val restaurantBranchName: String,
    val restaurantId: String,
    val restaurantName: String,
    val status: Status,
    val primarySlug: String,
    val restaurantRating: Double,
    val restaurantRatingCount: Int,
    val distanceMetres: Int?,
    val duration: Int,
    val deliveryFeeDefault: BigDecimal,
    val minOrderValue: BigDecimal,
)
