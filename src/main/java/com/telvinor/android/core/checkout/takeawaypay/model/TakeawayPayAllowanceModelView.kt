/*
 * Display model for one takeaway allowance, where only isChecked can change after construction.
 */
package com.telvinor.android.core.checkout.takeawaypay.model

import java.math.BigDecimal

data class TakeawayPayAllowanceModelView (
    val id: String,
    val amount: BigDecimal,
    val companyName: String,
    var isChecked: Boolean = false,
    val isAvailable: Boolean
)
