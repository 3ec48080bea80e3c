package com.telvinor.android.repositories.enums

/**
 * The outcome of rebuilding a cart from an earlier order.
 */
enum class ReorderStatus {
    SUCCESS,
    PRODUCT_UNAVAILABLE,
    RESTAURANT_CLOSED
}
