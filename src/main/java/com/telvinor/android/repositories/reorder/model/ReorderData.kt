/*
 * Immutable values describing a past order to repeat: order and restaurant ids, customer location,
 * postcode, order mode and products.
 */
package com.telvinor.android.repositories.reorder.model

import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.location.model.RestaurantListLocation

data class ReorderData(
    val orderId: String,
    val restaurantId: String,
    val customerLocation: RestaurantListLocation,
    val postcode: String,
    val orderMode: OrderMode,
    val products: String
)
