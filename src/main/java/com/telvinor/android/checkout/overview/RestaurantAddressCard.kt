/*
 * Holds a restaurant address and whether its card is visible.
 */
package com.telvinor.android.checkout.overview

data class RestaurantAddressCard(
    val visible: Boolean,
    val address: String
)
