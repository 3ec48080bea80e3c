/*
 * Describes a placed order and, through a sealed payment status, what must happen next to settle
 * payment: nothing online, an online payment through a URL (optionally in an external browser), or
 * Google Pay verification. Every status exposes a payment method id, a recurring-payment flag and
 * an invoice key, so callers can read these without matching the subtype.
 */
package com.telvinor.android.domain.placeorder

import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import java.util.Date

data class Order(
    val orderId: String?,
    val orderNumber: String,
    val orderInformation: String,
    val foodTrackerUrl: String,
    val foodTrackerShareUrl: String,
    val clientId: String,
    val adjustClientId: String,
    val restaurantId: String,
    val payment: Order.PaymentStatus?,
    val deliveryAddress: DeliveryAddress?,
    val date: Date? = null,
) {
    sealed class PaymentStatus {
        abstract val paymentMethodId: Int
        abstract val isSuccessfulRecurringPayment: Boolean
        abstract val invoiceKey: String?

        data class NoOnlinePaymentRequired(
            override val paymentMethodId: Int,
            override val isSuccessfulRecurringPayment: Boolean
        ) : Order.PaymentStatus() {
            // With no online payment there is no invoice, so the key is fixed to null.
            override val invoiceKey: String? = null
        }

        data class OnlinePaymentRequired(
            override val paymentMethodId: Int,
            override val isSuccessfulRecurringPayment: Boolean,
            override val invoiceKey: String,
            val paymentUrl: String,
            val useExternalBrowser: Boolean
        ) : Order.PaymentStatus()

        /**
         * Only the invoice key is supplied; the method id and recurring flag are constant.
         */
        data class GooglePayVerificationRequired(override val invoiceKey: String) : Order.PaymentStatus() {
            override val paymentMethodId: Int = 30
            override val isSuccessfulRecurringPayment: Boolean = false
        }
    }
}
