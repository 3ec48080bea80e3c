/*
 * Puts the checkout parameters into the intent that opens the checkout screen, under a single
 * extra key that the screen reads back.
 */
package com.renvalio.navigation.destinations.checkout

import android.content.Context
import android.content.Intent
import navigation.IntentDestination

/** The checkout (CustomerDetailsActivity) of the basket in [checkoutParams]. */
data class CheckoutDestination(private val checkoutParams: CheckoutDispatcherData) : IntentDestination("checkout") {
    override fun populateIntent(context: Context, intent: Intent) {
        intent.putExtra("EXTRA_DISPATCHER_PARAMS", checkoutParams)
    }
}
