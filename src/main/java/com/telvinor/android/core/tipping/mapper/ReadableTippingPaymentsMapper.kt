/*
 * Turns tipping payment methods into display models by mapping each label string to a numeric
 * payment method id. It then resolves that id to localized text through PaymentMethod and
 * TextProvider. The same id is stored as selectedMethod, and each bank is rebuilt with its text
 * and value.
 */
package com.telvinor.android.core.tipping.mapper

import com.telvinor.android.common.TextProvider
import com.telvinor.android.core.tipping.model.ReadableTippingBank
import com.telvinor.android.core.tipping.model.ReadableTippingPaymentMethod
import com.telvinor.android.core.tipping.model.TippingBank
import com.telvinor.android.core.tipping.model.TippingPaymentMethod
import com.telvinor.android.domain.paymentmethod.PaymentMethod
import javax.inject.Inject

class ReadableTippingPaymentsMapper @Inject constructor() {

    fun map(payments: List<TippingPaymentMethod>): List<ReadableTippingPaymentMethod> =
        payments.map { payment -> map(payment) }

    /**
     * getPaymentMethod runs twice on the same text, and both results are equal because it is a
     * fixed lookup.
     */
    private fun map(payment: TippingPaymentMethod) =
        ReadableTippingPaymentMethod(
            text = getReadablePaymentMethod(getPaymentMethod(payment.text)),
            value = payment.value,
            selectedMethod = getPaymentMethod(payment.text),
            banks = mapBanks(payment.banks)
        )

    /**
     * Matching is exact and case-sensitive, so a label that is not listed, such as "paypal",
     * yields -1.
     */
    fun getPaymentMethod(text: String) = when (text) {
        "iDEAL" -> 3
        "Klarna/SOFORT" -> 15
        "Bancontact/MisterCash" -> 16
        "PayPal" -> 18
        "Creditcard" -> 6
        "Dotpayonlinebanking" -> 99
        "PayWithGoogle" -> 30
        else -> -1
    }

    fun getReadablePaymentMethod(paymentMethodId: Int): String {
        val payment = PaymentMethod.getName(paymentMethodId)
        return TextProvider.get(payment.first, payment.second, payment.third)
    }

    private fun mapBanks(banks: List<TippingBank>) =
        banks.map { ReadableTippingBank(it.text, it.value) }
}
