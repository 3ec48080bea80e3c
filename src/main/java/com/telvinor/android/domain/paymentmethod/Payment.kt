/*
 * Bundles an order's payment choices and derives one method id, taking the selected method first,
 * then allowance, then voucher, else null.
 */
package com.telvinor.android.domain.paymentmethod

data class Payment(val paymentMethod: SelectedPaymentMethod? = null, val allowance: TakeawayPayAllowance? = null, val voucher: Voucher? = null) {
    val paymentMethodId: Int?
        get() = when {
            paymentMethod != null -> paymentMethod.id
            allowance != null -> PaymentMethod.PAYMENT_TAKEAWAY_PAY
            voucher != null -> PaymentMethod.PAYMENT_VOUCHER
            else -> null
        }
}
