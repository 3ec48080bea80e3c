package com.renvalio.payments.paymentproviders.view.events

import com.renvalio.payments.paymentproviders.model.DisplayPaymentSelection

/** What the customer does on the payment method picker. */
sealed class PaymentProviderUiEvent {
    /** The picker is closed; [isDeleted] when a saved card was removed meanwhile. */
    data class PaymentProviderDismissed(val isDeleted: Boolean) : PaymentProviderUiEvent()

    /** A payment method is chosen. */
    data class PaymentProviderSelectionConfirmed(val selection: DisplayPaymentSelection) : PaymentProviderUiEvent()

    /** The saved card [choiceId] of [paymentType] is removed. */
    data class SavedPaymentMethodDeleteClicked(val paymentType: String, val choiceId: String) : PaymentProviderUiEvent()
}
