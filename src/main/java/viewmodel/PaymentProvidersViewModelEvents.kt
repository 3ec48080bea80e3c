package viewmodel

import com.renvalio.payments.paymentproviders.model.DisplayPaymentSelection

/**
 * What the payment method picker tells its view model.
 */
sealed class PaymentProvidersViewModelEvents {
    /** The picker opens for the checkout [checkoutId] of [serviceType]: its payment options are loaded. */
    data class PaymentOptionsRequested(val partnerId: String, val serviceType: String, val checkoutId: String) :
        PaymentProvidersViewModelEvents()

    /** The customer removes a saved card ([choiceId]) of [paymentType]. */
    data class SavedPaymentMethodDeleted(val paymentType: String, val choiceId: String) : PaymentProvidersViewModelEvents()

    /** The picker opens with [displayPaymentSelection]: the options of its service type are loaded. */
    data class SelectionLoadedEvent(val displayPaymentSelection: DisplayPaymentSelection) : PaymentProvidersViewModelEvents()
}
