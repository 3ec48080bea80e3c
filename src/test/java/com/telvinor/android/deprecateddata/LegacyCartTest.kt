/*
 * Checks that Cart.productIdsForGTM is empty when the first product's id alone is one character
 * longer than MAX_CHAR_PER_PARAM_LIST.
 */
package com.telvinor.android.deprecateddata

import org.junit.Assert.assertEquals
import org.junit.Test

class LegacyCartTest {

    private fun product(sizeId: String) = Product().apply {
        id = sizeId
        sizesList = arrayListOf(ProductSize().apply { sizeid = sizeId })
    }

    @Test
    fun gtmIdsAreEmptyWhenTheFirstIdIsTooLong() {
        val cart = Cart()
        cart.addProductToCart(product("x".repeat(Cart.MAX_CHAR_PER_PARAM_LIST + 1)))

        assertEquals("", cart.productIdsForGTM)
    }
}
