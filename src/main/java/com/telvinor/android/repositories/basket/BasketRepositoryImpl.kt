package com.telvinor.android.repositories.basket

import com.telvinor.android.deprecateddata.Cart

import javax.inject.Inject

/**
 * basket repository which uses [BasketDataSource].
 */
class BasketRepositoryImpl @Inject constructor(
    private val basketDataSource: BasketDataSource
) : BasketRepository {

    /**
     * Never returns null despite the interface's nullable type: on a miss it creates an empty
     * cart, stores it under the id, and returns that same instance.
     */
    override fun getBasket(restaurantId: String): Cart =
        basketDataSource.get(restaurantId)
            ?: Cart().apply {
                basketDataSource.set(restaurantId, this)
            }

    override fun getBaskets(): Map<String, Cart> = basketDataSource.get()

    override fun setBasket(restaurantId: String, cart: Cart) {
        basketDataSource.set(restaurantId, cart)
    }

    /**
     * Reports true only when a cart was stored under the id before removal.
     */
    override fun deleteBasket(restaurantId: String): Boolean =
        basketDataSource.remove(restaurantId) != null

    override fun clearBaskets() {
        basketDataSource.clear()
    }
}
