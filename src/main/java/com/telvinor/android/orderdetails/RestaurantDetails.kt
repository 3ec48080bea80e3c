/*
 * Value type holding a restaurant's id, name and logo URL string.
 */
package com.telvinor.android.orderdetails

data class RestaurantDetails(
    val id: String,
    val name: String,
    val logoUrl: String
)
