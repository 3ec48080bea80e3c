/*
 * Holds a list of price changes together with a list of availability changes.
 */
package com.telvinor.android.activity.basket

data class PickupWarningMessage(
    val productPriceChanges: List<ProductPriceChange>,
    val productAvailabilityChanges: List<ProductAvailabilityChange>
)
