package com.renvalio.checkout.customerdetails.view.events

import com.google.android.gms.wallet.PaymentData
import com.renvalio.checkout.customerdetails.model.DisplayCustomerDetails
import com.renvalio.checkout.customerdetails.model.DisplayFulfilmentTime
import di0.PayPalPaymentsFacade

/**
 * What the checkout screen tells its view model.
 */
sealed interface UiEvent

/** The screen is up: the checkout is loaded. */
data object ScreenLoaded : UiEvent

/** The form as the customer edits it, before it is sent. */
data class DetailsEdited(val details: DisplayCustomerDetails) : UiEvent

/** The customer's name and phone number as typed. */
data class CustomerDetailsChanged(val firstName: String, val lastName: String, val phoneNumber: String) : UiEvent

/** The delivery address as typed. */
data class DeliveryAddressChanged(val lines: List<String>, val locality: String, val postalCode: String) : UiEvent

/** The customer chose when the order is fulfilled. */
data class FulfilmentTimeSelected(val time: DisplayFulfilmentTime) : UiEvent

/** The customer places the order with [paymentType] (cash, card...). */
data class PlaceOrderClicked(val paymentType: String) : UiEvent

/** The payment sheet was closed without paying. */
data object PaymentCancelled : UiEvent

/** The payment sheet failed with [code] and [message]. */
data class PaymentError(val code: String, val message: String) : UiEvent

/** The PayPal SDK the screen pays through. */
data class PayPalInitialised(val payPalPaymentsFacade: PayPalPaymentsFacade) : UiEvent

/** Google Pay's sheet paid: its [paymentData] pays the checkout. */
data class PaymentSuccess(val paymentData: PaymentData) : UiEvent

/** The customer asks to change the payment method. */
data object PaymentMethodClicked : UiEvent

/** The payment method picker chose [paymentType], shown as [displayName]. */
data class PaymentMethodSelected(val paymentType: String, val displayName: String) : UiEvent

/** The online payment (its page, then its polling) came back with the placed order [orderId]. */
data class OnlinePaymentCompleted(val orderId: String) : UiEvent
