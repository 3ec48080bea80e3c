package com.renvalio.navigation.destinations.checkout

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import navigation.IntentDestination

/** The payment method picker (PaymentProvidersActivity), opened with what the checkout allows ([params]). */
data class SelectPaymentMethodDestination(private val params: PaymentSelectionParams) : IntentDestination("select-payment-method") {
    override fun populateIntent(context: Context, intent: Intent) {
        intent.putExtra("com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS", params)
    }

    /**
     * The current payment choice ([providerId], its [displayName]) and how each kind of payment may
     * be used; [serviceUsagePolicy] is the service type (delivery, collection) the options are for.
     */
    @Parcelize
    data class PaymentSelectionParams(
        val cardUsagePolicy: String? = null,
        val cashUsagePolicy: String? = null,
        val applePayUsagePolicy: String? = null,
        val googlePayUsagePolicy: String? = null,
        val loyaltyUsagePolicy: String? = null,
        val providerId: String? = null,
        val voucherUsagePolicy: String? = null,
        val flowEntryPoint: String? = null,
        val cashInfoMessages: List<String> = emptyList(),
        val isSurchargeApplied: Boolean = false,
        val displayName: String? = null,
        val logoUri: String? = null,
        val cardInstrumentId: String? = null,
        val paybyBankUsagePolicy: String? = null,
        val serviceUsagePolicy: String? = null,
        val cashComposition: CashCompositionParams? = null,
    ) : Parcelable

    /** Cash handed over ([tenderedAmount]) and the change due on [totalAmount]. */
    @Parcelize
    data class CashCompositionParams(val tenderedAmount: Double, val changeAmount: Double, val totalAmount: Double) : Parcelable
}
