package com.telvinor.android.repositories.cart.model

import androidx.lifecycle.LiveData

/**
 * The carts of the session, one per restaurant id.
 */
interface CartRepository {
    fun setCart(restaurantId: String, cart: Cart)

    fun getCart(restaurantId: String): LiveData<Cart?>

    fun deleteCart(restaurantId: String): Boolean

    fun deleteAll()
}
