package com.telvinor.android.repositories.tipping

import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.tipping.model.TippingPaymentMethodDataModel

/** The payment methods a tip can be paid with, per country (internal code). */
interface TippingPaymentRepository {
    suspend fun getPaymentMethods(countryInternalCode: String): RequestResponse<List<TippingPaymentMethodDataModel>>
}
