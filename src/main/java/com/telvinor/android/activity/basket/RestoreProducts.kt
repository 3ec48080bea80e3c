package com.telvinor.android.activity.basket

/**
 * Puts the products of [undoable] back into the basket and tracks each re-addition.
 */
internal suspend fun BasketViewModel.restoreProducts(undoable: Undoable) {
    val (product, starting, existingCount) = undoable

    basket = basket.copy().apply {
        repeat(existingCount) {
            // Clamping keeps an old index valid after the list shrinks; for example, 5 on a 3-item
            // list inserts at 3.
            productList.add(starting.coerceIn(0,productList.size), product)
            trackAddToCartEvent(product, existingCount, this)
        }
    }

    updateBasket()
}
