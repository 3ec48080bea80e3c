/*
 * Immutable value holding an order's restaurant, customer location, delivery area, order mode and
 * products, plus the restaurant's coordinates as separate latitude and longitude doubles.
 */
package com.telvinor.android.orderdetails

import com.telvinor.android.model.ProductDetails
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.location.model.RestaurantListLocation

data class ReorderData(
    val restaurantId: String,
    val customerLocation: RestaurantListLocation,
    val postcode: String,
    val deliveryAreaId: String,
    val deliveryAreaName: String,
    val orderMode: OrderMode,
    val orderProducts: List<ProductDetails>,
    val restaurantLatitude: Double,
    val restaurantLongitude: Double
)
