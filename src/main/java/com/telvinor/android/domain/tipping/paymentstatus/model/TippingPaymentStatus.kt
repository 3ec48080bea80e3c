package com.telvinor.android.domain.tipping.paymentstatus.model

/** The state of a tip payment's invoice at the payment provider. */
data class TippingPaymentStatus(val status: TippingPaymentStatusEnum)

/** PENDING: not paid yet (the payment page is still open, or the provider has not answered). */
enum class TippingPaymentStatusEnum {
    SUCCESS,
    PENDING,
    FAILED,
    CANCELLED
}
