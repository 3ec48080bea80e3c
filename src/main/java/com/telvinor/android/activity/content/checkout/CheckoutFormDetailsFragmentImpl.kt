/*
 * Injects itself from the order-flow component in onAttach, before the base fragment attaches. It
 * also forwards trackSignIn to its host activity.
 */
package com.telvinor.android.activity.content.checkout

import android.content.Context
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.ContactFormActivity
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsFragment

/** The checkout form (address and personal details) of [ContactFormActivity]'s navigation graph. */
class CheckoutFormDetailsFragmentImpl : CheckoutFormDetailsFragment() {

    override fun onAttach(context: Context) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onAttach(context)
    }

    /**
     * The host must be ContactFormActivity; any other host throws ClassCastException.
     */
    override fun trackSignIn() {
        (requireActivity() as ContactFormActivity).trackSignIn()
    }
}
