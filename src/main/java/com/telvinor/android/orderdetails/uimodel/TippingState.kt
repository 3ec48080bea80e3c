package com.telvinor.android.orderdetails.uimodel

/** Where the tip of an order stands: not placed yet (IDLE), paid, waiting for its payment, or ended (retryable or not). */
enum class TippingState {
    IDLE,
    SUCCESS,
    PENDING,
    CANCELLED,
    FAILED,
    TIMEOUT,
    ERROR_NO_RETRY
}
