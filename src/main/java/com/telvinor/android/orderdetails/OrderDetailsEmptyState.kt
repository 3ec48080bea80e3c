package com.telvinor.android.orderdetails

/** What the order details screen shows instead of the order: an error with its message and a retry. */
sealed class OrderDetailsEmptyState {
    data class Error(val message: String?, val retry: () -> Unit) : OrderDetailsEmptyState()
}
