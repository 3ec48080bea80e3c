/*
 * A voucher giving a discount, which adds a fixed amount and an integer percentage to the shared
 * voucher fields it overrides; data-class equality covers all nine fields.
 */
package com.telvinor.android.domain.paymentmethod

import java.math.BigDecimal
import java.util.Calendar

data class DiscountVoucher(
    override val name: String,
    override val voucherCode: String,
    override val voucherDescription: String?,
    override val startDate: Calendar,
    override val endDate: Calendar,
    override val minimumAmount: BigDecimal,
    override val requiredProductId: String?,

    val discountAmount: BigDecimal,
    val discountPercentage: Int
) : Voucher()
