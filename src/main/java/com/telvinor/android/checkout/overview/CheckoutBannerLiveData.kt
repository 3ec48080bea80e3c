package com.telvinor.android.checkout.overview

import androidx.lifecycle.MutableLiveData

/**
 * The banners of the checkout overview: at most one of each kind. [update] sets or (with null)
 * removes a kind and keeps the others as they stand; the list is ordered by priority, highest first.
 */
class CheckoutBannerLiveData : MutableLiveData<List<CheckoutBanner>>(emptyList()) {

    fun update(
        restaurantClosed: CheckoutBanner.RestaurantClosed? = current(),
        productNotAvailable: CheckoutBanner.ProductNotAvailable? = current()
    ) {
        value = listOfNotNull(restaurantClosed, productNotAvailable).sortedByDescending { it.priority }
    }

    private inline fun <reified T : CheckoutBanner> current(): T? = value.orEmpty().filterIsInstance<T>().firstOrNull()
}
