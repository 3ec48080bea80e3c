package pollingnavigation

import paymentstatus.PaymentStatus

/**
 * Where the payment polling page goes once the payment's outcome is known.
 */
sealed class PaymentsPollingNavigationEvent {
    /** The payment went through and placed the order [orderId]. */
    data class Success(val orderId: String?, val paymentStatus: PaymentStatus) : PaymentsPollingNavigationEvent()

    /** The payment did not go through ([paymentStatus] says why). */
    data class Failed(val paymentStatus: PaymentStatus) : PaymentsPollingNavigationEvent()
}
