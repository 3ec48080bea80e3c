/*
 * Takeaway pay allowance with an id, optional company name and mutable amount.
 */
package com.telvinor.android.domain.paymentmethod

import java.math.BigDecimal

data class TakeawayPayAllowance(
    val id: String,
    var amount: BigDecimal,
    val companyName: String?
)
