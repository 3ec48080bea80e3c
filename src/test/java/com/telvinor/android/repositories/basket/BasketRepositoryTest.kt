/*
 * Checks that getBasket in BasketRepositoryImpl creates one basket per restaurant id and returns
 * the same instance when asked again. It also checks that getBaskets is keyed by those ids and
 * that deleteBasket returns true only when a basket was there.
 */
package com.telvinor.android.repositories.basket

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class BasketRepositoryTest {
    @Test
    fun eachRestaurantKeepsItsOwnBasketUntilDeleted() {
        val baskets = BasketRepositoryImpl(BasketDataSource())
        val first = baskets.getBasket("r1")

        assertSame(first, baskets.getBasket("r1"))
        baskets.getBasket("r2")
        assertEquals(setOf("r1", "r2"), baskets.getBaskets().keys)
        assertTrue(baskets.deleteBasket("r1"))
        assertFalse(baskets.deleteBasket("r1"))
        assertEquals(setOf("r2"), baskets.getBaskets().keys)
    }
}
