package com.renvalio.payments.paymentswebview.viewmodel

/**
 * What a URL the payment page loads means for the payment.
 */
sealed class ViewModelEvent {
    /** Nothing decided yet; the page goes on. */
    data object Initial : ViewModelEvent()

    data class Success(val orderId: String) : ViewModelEvent()

    data object Cancelled : ViewModelEvent()

    /** No URL, or one without a scheme. */
    data object MalformedUrl : ViewModelEvent()

    /** A URL the payment cannot go on with (another scheme, an opaque URI, a failed payment). */
    data object InvalidUrl : ViewModelEvent()
}
