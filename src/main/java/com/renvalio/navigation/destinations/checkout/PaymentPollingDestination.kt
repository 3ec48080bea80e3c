package com.renvalio.navigation.destinations.checkout

import android.content.Context
import android.content.Intent
import navigation.IntentDestination

/** The page that polls the payment [paymentId] until its order [orderId] is placed (PaymentsNativePollingPageActivity). */
data class PaymentPollingDestination(private val paymentId: String, private val orderId: String?) : IntentDestination("payment-polling") {
    override fun populateIntent(context: Context, intent: Intent) {
        intent.putExtra("paymentId", paymentId)
        intent.putExtra("orderId", orderId)
    }
}
