/*
 * Converts tipping payment data models from the repository layer into domain models one to one.
 * Each keeps its text and value and gets a rebuilt bank list.
 */
package com.telvinor.android.core.tipping.mapper

import com.telvinor.android.core.tipping.model.TippingBank
import com.telvinor.android.core.tipping.model.TippingPaymentMethod
import com.telvinor.android.repositories.tipping.model.TippingBankDataModel
import com.telvinor.android.repositories.tipping.model.TippingPaymentMethodDataModel
import javax.inject.Inject

class TippingPaymentMethodMapper @Inject constructor() {

    fun map(paymentMethodsData: List<TippingPaymentMethodDataModel>): List<TippingPaymentMethod> =
        paymentMethodsData.map { paymentMethod -> mapPaymentMethod(paymentMethod) }

    private fun mapPaymentMethod(paymentMethodData: TippingPaymentMethodDataModel) =
        TippingPaymentMethod(
            text = paymentMethodData.text,
            value = paymentMethodData.value,
            banks = paymentMethodData.banks
                .filterNot { it.text.isBlank() || it.value.isBlank() }
                .map { mapBank(it) }
        )

    private fun mapBank(paymentBankData: TippingBankDataModel) =
        TippingBank(
            text = paymentBankData.text,
            value = paymentBankData.value
        )
}
