package com.telvinor.android.ui.util

/**
 * What the screen hosting the dish and restaurant search does with a picked result.
 */
interface SearchClickListener {

    fun onRestaurantItemClick(restaurantId: String)

    fun onDishItemClick(restaurantId: String, dishId: String)
}
