package com.telvinor.android.domain.orderdetails

/** Where an order's details were opened from: right after checkout, a notification or the history. */
enum class OrderDetailsReferralScreen {
    CHECKOUT,
    NOTIFICATION,
    ORDER_HISTORY
}
