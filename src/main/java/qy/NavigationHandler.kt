/*
 * Maps each checkout navigation event to a screen opened for its result, or to a preference
 * change. The local open helper sets the destination on the chosen result launcher and then asks
 * the navigator to go, so the launcher carries that destination.
 */
package qy

import android.app.Activity
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel
import com.renvalio.navigation.destinations.checkout.OnlinePaymentDestination
import com.renvalio.navigation.destinations.checkout.PaymentPollingDestination
import com.renvalio.navigation.destinations.checkout.SelectPaymentMethodDestination
import navigation.Destination
import navigation.Navigator
import oy.NavigationEvent
import preferences.JustEatPreferences
import resultdestination.DestinationForResult

/**
 * Opens, for the checkout's navigation events, the screens whose results come back to the
 * checkout: the payment method picker, the provider's payment page and the payment's polling.
 * A placed order ends the checkout in progress.
 */
object NavigationHandler {
    /**
     * The launchers come in with each call, so this object holds no state between events.
     */
    @Suppress("LongParameterList", "UNUSED_PARAMETER")
    fun handle(
        event: NavigationEvent,
        activity: Activity,
        viewModel: CustomerDetailsViewModel,
        mapValidationDestinationForResult: DestinationForResult,
        paymentSelectionDestinationForResult: DestinationForResult,
        loginDestinationForResult: DestinationForResult,
        addressBookDestinationForResult: DestinationForResult,
        onlinePaymentFlowDestinationForResult: DestinationForResult,
        ageVerificationDestinationForResult: DestinationForResult,
        navigator: Navigator,
        preferences: JustEatPreferences,
    ) {
        fun open(forResult: DestinationForResult, destination: Destination) {
            // Set first so the launcher already holds this destination when the navigator receives
            // it.
            forResult.setDestination(destination)
            navigator.navigate(activity, forResult)
        }
        // Online payment and polling share one launcher, so both results come back through the
        // same path; an order confirmation opens nothing and only clears the checkout-in-progress
        // flag.
        when (event) {
            NavigationEvent.None -> Unit
            is NavigationEvent.OnlinePayment ->
                open(onlinePaymentFlowDestinationForResult, OnlinePaymentDestination(event.pspUrl, event.paymentId))
            is NavigationEvent.PaymentPolling ->
                open(onlinePaymentFlowDestinationForResult, PaymentPollingDestination(event.paymentId, event.orderId))
            is NavigationEvent.PaymentSelection -> open(
                paymentSelectionDestinationForResult,
                SelectPaymentMethodDestination(
                    SelectPaymentMethodDestination.PaymentSelectionParams(providerId = event.paymentType, serviceUsagePolicy = event.serviceType),
                ),
            )
            is NavigationEvent.OrderConfirmation -> preferences.setCheckoutInProgress(false)
        }
    }
}
