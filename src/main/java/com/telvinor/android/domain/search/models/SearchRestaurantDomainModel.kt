/*
 * Describes one restaurant in search results, with cuisines, rating, delivery terms, distance and
 * whether it takes discounts or stamp cards.
 */
package com.telvinor.android.domain.search.models

import java.math.BigDecimal

/**
 * Money is BigDecimal; only distanceMetres may be null.
 */
data class SearchRestaurantDomainModel(
    val id: String,
    val address: String,
    val branchName: String,
    val cuisineTypes: List<CuisineDomainModel>,
    val logoUrl: String,
    val name: String,
    val primarySlug: String,
    val isNew: Boolean,
    val rating: Double,
    val ratingCount: Int,
    val deliveryFeeDefault: BigDecimal,
    val distanceMetres: Int?,
    val duration: Int,
    val status: Status,
    val minOrderValue: BigDecimal,
    val supportsDiscounts: Boolean,
    val supportsStampCards: Boolean,
)
