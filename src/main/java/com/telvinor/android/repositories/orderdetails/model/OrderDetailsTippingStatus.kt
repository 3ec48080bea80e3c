package com.telvinor.android.repositories.orderdetails.model

import java.math.BigDecimal

/** The tip of an order: the amount tipped so far, whether tipping is off, and whether it closed. */
data class OrderDetailsTippingStatus(
    val tippingCost: BigDecimal,
    val isDisabled: Boolean,
    val expired: Boolean = false
)
