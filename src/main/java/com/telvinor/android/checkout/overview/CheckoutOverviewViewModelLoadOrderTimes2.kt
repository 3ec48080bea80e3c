/*
 * Replaces the available order-time list with orderTimes, dropping any earlier entries.
 */
package com.telvinor.android.checkout.overview

internal suspend fun CheckoutOverviewViewModel.loadOrderTimes2(orderTimes: List<String>) {
    availableTimes.mutable().value = orderTimes
}
