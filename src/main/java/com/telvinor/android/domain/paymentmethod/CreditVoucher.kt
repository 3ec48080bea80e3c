/*
 * A voucher holding a credit balance, which adds current and initial credit amounts to the shared
 * voucher fields it overrides; data-class equality covers all nine fields.
 */
package com.telvinor.android.domain.paymentmethod

import java.math.BigDecimal
import java.util.Calendar

data class CreditVoucher(
    override val name: String,
    override val voucherCode: String,
    override val voucherDescription: String?,
    override val startDate: Calendar,
    override val endDate: Calendar,
    override val minimumAmount: BigDecimal,
    override val requiredProductId: String?,

    val currentCredit: BigDecimal,
    val initialCredit: BigDecimal
) : Voucher()
