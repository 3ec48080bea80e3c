package viewmodel

/**
 * What the payment method picker tells its view model.
 */
sealed class PaymentProvidersViewModelEvents {
    /** The picker opens for the checkout [checkoutId] of [serviceType]: its payment options are loaded. */
    data class PaymentOptionsRequested(val partnerId: String, val serviceType: String, val checkoutId: String) :
        PaymentProvidersViewModelEvents()

    /** The customer removes a saved card ([choiceId]) of [paymentType]. */
    data class SavedPaymentMethodDeleted(val paymentType: String, val choiceId: String) : PaymentProvidersViewModelEvents()
}
