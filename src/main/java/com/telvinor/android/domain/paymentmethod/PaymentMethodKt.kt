/*
 * Int extension helpers over PaymentMethod ids, exposed to Java as PaymentMethodKt.
 */
@file:JvmName("PaymentMethodKt")

package com.telvinor.android.domain.paymentmethod

fun Int.getPaymentMethodName(): Triple<String, String, String> = PaymentMethod.getName(this)

/**
 * Only PayPal returns false; any other Int, including unknown ids, returns true.
 */
fun Int.doesPaymentMethodSupportCustomTabs(): Boolean = this != PaymentMethod.PAYMENT_PAYPAL

fun Int.isOnlinePayment() = when (this) {
    // Cash, pin, cheque and unknown ids return false.
    PaymentMethod.PAYMENT_IDEAL,
    PaymentMethod.PAYMENT_PAYPAL,
    PaymentMethod.PAYMENT_CREDITCARD,
    PaymentMethod.PAYMENT_BANCONTACT,
    PaymentMethod.PAYMENT_KLARNA,
    PaymentMethod.PAYMENT_POST_FINANCE,
    PaymentMethod.PAYMENT_GOOGLE_PAY,
    PaymentMethod.PAYMENT_PAYU,
    PaymentMethod.PAYMENT_TAKEAWAY_PAY,
    PaymentMethod.PAYMENT_VOUCHER -> true
    else -> false
}
