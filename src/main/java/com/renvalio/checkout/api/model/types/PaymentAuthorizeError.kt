package com.renvalio.checkout.api.model.types

/**
 * Why authorising a payment failed: a fault the payment API reported, or an error without one.
 */
sealed class PaymentAuthorizeError {
    data class Fault(val errorCode: String? = null, val description: String? = null) : PaymentAuthorizeError()

    data class GenericError(val message: String?) : PaymentAuthorizeError()
}
