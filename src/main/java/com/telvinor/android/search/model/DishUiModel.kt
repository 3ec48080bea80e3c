/*
 * Carries one dish search result in display form: price and ratings are already text, and the
 * rating count may be null.
 */
package com.telvinor.android.search.model

data class DishUiModel(
    val id: String,
    val dishName: String,
    val restaurantId: String,
    val restaurantName: String,
    val price: String,
    val logoUrl: String,
    val restaurantRating: String,
    val restaurantTotalRatings: String?,
    val isFavorite: Boolean,
    val isNew: Boolean,
    val additionalInfo : List<AdditionalInfo>
)
