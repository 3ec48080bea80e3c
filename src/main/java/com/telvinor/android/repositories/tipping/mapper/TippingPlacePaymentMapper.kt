package com.telvinor.android.repositories.tipping.mapper

import com.telvinor.android.domain.tipping.payment.TipPayment
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentResult
import javax.inject.Inject

/** A placed tip without a payment page was paid at once. */
class TippingPlacePaymentMapper @Inject constructor() {
    fun map(result: TippingPlacePaymentResult): TipPayment = result.paymentUrl?.takeIf { it.isNotBlank() }
        ?.let { TipPayment.ByLink(result.invoiceKey, it) } ?: TipPayment.DirectPayment(result.invoiceKey)
}
