package com.telvinor.android.domain.tipping.payment

/**
 * A placed tip payment, known by its invoice: paid at once (e.g. with a Google Pay token), or to be
 * paid on the payment provider's page at [ByLink.url].
 */
sealed class TipPayment {
    abstract val invoiceKey: String

    data class DirectPayment(override val invoiceKey: String) : TipPayment()

    data class ByLink(override val invoiceKey: String, val url: String) : TipPayment()
}
