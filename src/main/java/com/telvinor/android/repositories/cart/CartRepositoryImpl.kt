/*
 * Keeps one in-memory MutableLiveData per restaurant id, so observers of a cart see later sets and
 * deletions. getCart creates an entry lazily, holding an empty Cart. Values are posted, so they
 * reach observers asynchronously.
 */
package com.telvinor.android.repositories.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.repositories.cart.model.CartRepository

open class CartRepositoryImpl :
    CartRepository {
    private val carts: MutableMap<String, MutableLiveData<Cart?>> = mutableMapOf()
    override fun setCart(
        restaurantId: String,
        cart: Cart
    ) {
        // When no LiveData exists yet, a new one is stored with the cart posted to it.
        carts[restaurantId]?.postValue(cart) ?: carts.put(
            restaurantId,
            MutableLiveData<Cart?>().apply {
                this.postValue(cart)
            }
        )
    }

    override fun getCart(restaurantId: String): LiveData<Cart?> =
        carts[restaurantId] ?: run {
            MutableLiveData<Cart?>().apply {
                this.postValue(Cart(restaurantId))
                carts[restaurantId] = this
            }
        }

    /**
     * Returns whether a cart was present before null is posted. value can still lag behind a
     * pending postValue.
     */
    override fun deleteCart(restaurantId: String) =
        (carts[restaurantId]?.value != null)
            .also { carts[restaurantId]?.postValue(null) }

    override fun deleteAll() {
        carts.onEach { (_, value) -> value.postValue(null) }
    }
}
