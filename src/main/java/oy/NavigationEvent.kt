package oy

/**
 * Where the checkout screen goes next, handed out once through the view model's navigationState.
 */
sealed class NavigationEvent {
    data object None : NavigationEvent()

    /** The order is placed; its confirmation is shown. */
    data class OrderConfirmation(val orderId: String, val orderReference: String?) : NavigationEvent()

    /** The payment goes on at the provider's page [pspUrl]; [paymentId] cancels or polls it. */
    data class OnlinePayment(val pspUrl: String, val paymentId: String) : NavigationEvent()

    /** The payment [paymentId] came back from its page with [orderId]: it is polled until the order is there. */
    data class PaymentPolling(val paymentId: String, val orderId: String) : NavigationEvent()

    /** The payment method picker, for the checkout's [serviceType] with [paymentType] chosen so far. */
    data class PaymentSelection(val serviceType: String, val paymentType: String) : NavigationEvent()
}
