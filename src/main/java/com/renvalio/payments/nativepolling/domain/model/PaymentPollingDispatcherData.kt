package com.renvalio.payments.nativepolling.domain.model

/**
 * What the provider's redirect back to the app carries about the payment being polled.
 */
data class PaymentPollingDispatcherData(
    val paymentId: String?,
    val orderId: String?,
    val redirectResult: String?,
    val amazonCheckoutSessionId: String?,
    val amazonAction: String?,
)
