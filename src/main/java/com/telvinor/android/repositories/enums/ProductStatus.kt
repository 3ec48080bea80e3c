package com.telvinor.android.repositories.enums

/**
 * The outcome of adding a product to the cart.
 */
enum class ProductStatus {
    SUCCESS,
    ZERO_AMOUNT,
    CATEGORY_UNAVAILABLE,
    RESTAURANT_CLOSED
}
