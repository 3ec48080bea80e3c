/*
 * Sets the time-selection error flag and swaps the unavailable-products banner for one listing
 * itemsNotAvailable.
 */
package com.telvinor.android.checkout.overview

internal suspend fun CheckoutOverviewViewModel.isOrderTimeValid3(itemsNotAvailable: List<ProductNotAvailableForTime>) {
    timeSelectionError.mutable().value = true
    banners.mutable().update(productNotAvailable = CheckoutBanner.ProductNotAvailable(itemsNotAvailable))
}
