/*
 * Fills the intent that opens the online payment page with two string extras, the provider URL and
 * the payment id.
 */
package com.renvalio.navigation.destinations.checkout

import android.content.Context
import android.content.Intent
import navigation.IntentDestination

/** The provider's payment page [pspUrl] of the payment [paymentId] (InitiateOnlinePaymentWebViewActivity). */
data class OnlinePaymentDestination(private val pspUrl: String, private val paymentId: String) : IntentDestination("online-payment") {
    override fun populateIntent(context: Context, intent: Intent) {
        // Both keys carry a package prefix, so the receiving screen must read these exact strings.
        intent.putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_PSP_URL", pspUrl)
        intent.putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_ID", paymentId)
    }
}
