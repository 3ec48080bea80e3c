package com.telvinor.android.search.model

/**
 * One page of restaurant results. The restaurant search knows no dish total, so dishesCount is
 * null here.
 */
data class RestaurantPageUiModel(
    val restaurantCount: Int,
    val dishesCount: Int?,
    val restaurants: List<RestaurantUiModel>,
)
