package actions

import com.renvalio.payments.paymentproviders.view.events.PaymentProviderUiEvent
import tracking.PaymentsEventTracker
import viewmodel.PaymentProvidersViewModel
import viewmodel.PaymentProvidersViewModelEvents

/** Hands the picker's events that stay on the screen (dismissal and choice end it) to [viewModel]. */
class PaymentProviderComposeActions(
    private val viewModel: PaymentProvidersViewModel,
    private val paymentsEventTracker: PaymentsEventTracker,
) {
    fun handle(event: PaymentProviderUiEvent) {
        if (event is PaymentProviderUiEvent.SavedPaymentMethodDeleteClicked) {
            viewModel.dispatchUiEvent(PaymentProvidersViewModelEvents.SavedPaymentMethodDeleted(event.paymentType, event.choiceId))
        }
    }
}
