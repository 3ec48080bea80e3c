package com.telvinor.android.checkout.overview

sealed class CheckoutBanner {
    abstract val priority: Int

    /**
     * Ranked above ProductNotAvailable, whose priority is 500.
     */
    class RestaurantClosed: CheckoutBanner() { override val priority: Int = 1000 }

    data class ProductNotAvailable(val unavailableProducts: List<ProductNotAvailableForTime>): CheckoutBanner() {override val priority: Int = 500 }
}

/** The banner the screen shows out of several: the one of the highest priority. */
fun List<CheckoutBanner>.getHighestPriorityBanner(): CheckoutBanner = maxBy { it.priority }
