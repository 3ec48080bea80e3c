package com.telvinor.android.repositories.enums

/**
 * The outcome of switching a cart to another order mode.
 */
enum class SwitchOrderModeStatus {
    SUCCESS,
    PRODUCT_UNAVAILABLE,
    ORDER_MODE_UNSUPPORTED
}
