/*
 * The single test sets and clears banner kinds through CheckoutBannerLiveData.update and reads
 * value, the list of banners currently set, after each call.
 */
package com.telvinor.android.checkout.overview

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The overview's banners: one of each kind, set and cleared apart, the restaurant being closed shown before missing products. */
@RunWith(RobolectricTestRunner::class)
class CheckoutBannerTest {
    @Test
    fun eachKindIsSetAndClearedOnItsOwnAndTheHighestPriorityIsShown() {
        val banners = CheckoutBannerLiveData()
        val missing = CheckoutBanner.ProductNotAvailable(emptyList())
        // Named, because the first positional parameter is restaurantClosed, as the next call
        // shows.
        banners.update(productNotAvailable = missing)
        banners.update(CheckoutBanner.RestaurantClosed())
        assertEquals(2, banners.value!!.size)
        // The closed banner was added after the missing one yet wins, so priority does not follow
        // insertion order.
        assertTrue(banners.value!!.getHighestPriorityBanner() is CheckoutBanner.RestaurantClosed)

        banners.update(restaurantClosed = null)
        // Clearing the closed banner leaves the same missing-products instance in place.
        assertEquals(listOf<CheckoutBanner>(missing), banners.value)
        banners.update(productNotAvailable = null)
        assertTrue(banners.value!!.isEmpty())
    }
}
