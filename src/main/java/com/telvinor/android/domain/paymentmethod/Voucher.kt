/*
 * Abstract voucher contract that subclasses fill with a code, a minimum amount, a name and a
 * validity window bounded by start and end dates.
 */
package com.telvinor.android.domain.paymentmethod

import java.math.BigDecimal
import java.util.Calendar

abstract class Voucher {
    abstract val voucherCode: String
    abstract val minimumAmount: BigDecimal
    abstract val name: String
    /**
     * Nullable, so a voucher may carry no required product id.
     */
    abstract val requiredProductId: String?
    abstract val voucherDescription: String?
    abstract val startDate: Calendar
    abstract val endDate: Calendar
}
