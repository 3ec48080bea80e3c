/*
 * Holds one restaurant search result for display, with ratings and cuisines as text; the rating
 * count and badge may be null.
 */
package com.telvinor.android.search.model

data class RestaurantUiModel(
    val id: String,
    val name: String,
    val logoUrl: String,
    val restaurantRating: String,
    val totalRatings: String?,
    val isFavorite: Boolean,
    val badgeText: String?,
    val additionalInfo : List<AdditionalInfo>,
    val cuisines: String,
)
