/*
 * Clears the time-selection error flag and drops the unavailable-products banner.
 */
package com.telvinor.android.checkout.overview

internal suspend fun CheckoutOverviewViewModel.isOrderTimeValid2() {
    timeSelectionError.mutable().value = false
    banners.mutable().update(productNotAvailable = null)
}
