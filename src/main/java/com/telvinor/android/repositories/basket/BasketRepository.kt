/*
 * Declares the basket operations, one cart per restaurant id, that callers use instead of the
 * underlying storage.
 */
package com.telvinor.android.repositories.basket

import com.telvinor.android.deprecateddata.Cart

interface BasketRepository {
    fun getBasket(restaurantId: String): Cart?
    fun getBaskets(): Map<String, Cart>
    fun setBasket(restaurantId: String, cart: Cart)
    fun deleteBasket(restaurantId: String): Boolean
    fun clearBaskets()
}
