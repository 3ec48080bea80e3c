/*
 * Holds a company's takeaway pay allowance, with an adjustable amount.
 */
package com.telvinor.android.repositories.addresses.model

import java.math.BigDecimal

data class TakeawayPayAllowance(
    val id: String,
    var amount: BigDecimal,
    val companyName: String,
    val isAvailable: Boolean
)
