package com.telvinor.android.core.tipping.model

/**
 * A payment method offered for tips, by the label the backend gives it, with its banks.
 */
data class TippingPaymentMethod(val text: String, val value: String, val banks: List<TippingBank>)

data class TippingBank(val text: String, val value: String)

/**
 * A tipping payment method with its translated name and payment method id.
 */
data class ReadableTippingPaymentMethod(
    val text: String,
    val value: String,
    val selectedMethod: Int,
    val banks: List<ReadableTippingBank>
) {
    /** The tip screen's name for [selectedMethod]. */
    val paymentMethodId: Int get() = selectedMethod
}

data class ReadableTippingBank(val text: String, val value: String)
