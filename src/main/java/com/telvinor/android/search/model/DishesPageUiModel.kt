package com.telvinor.android.search.model

/**
 * One page of dish results. The dish search knows no restaurant total, so restaurantCount is null
 * here.
 */
data class DishesPageUiModel(
    val restaurantCount: Int?,
    val dishesCount: Int,
    val dishes: List<DishUiModel>,
)
