package com.telvinor.android.data.search.model

import java.math.BigDecimal

/**
 * A found restaurant with its shipping details flattened in; nextOpeningHour and distanceMetres
 * may be absent.
 */
data class SearchRestaurantDataModel(
    val id: String,
    val address: String,
    val branchName: String,
    val cuisineTypes: List<CuisineDataModel>,
    val logoUrl: String,
    val name: String,
    val primarySlug: String,
    val isNew: Boolean,
    val rating: Double,
    val ratingCount: Int,
    val deliveryFeeDefault: BigDecimal,
    val distanceMetres: Int?,
    val duration: Int,
    val isOpenForOrder: Boolean,
    val isOpenForPreorder: Boolean,
    val nextOpeningHour: String?,
    val minOrderValue: BigDecimal,
    val supportsDiscounts: Boolean,
    val supportsStampCards: Boolean,
)
