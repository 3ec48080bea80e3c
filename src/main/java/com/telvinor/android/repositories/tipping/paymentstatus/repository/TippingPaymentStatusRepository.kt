/*
 * Declares a suspending lookup of a tip invoice's state, from its invoice key and the optional
 * query the payment page returned.
 */
package com.telvinor.android.repositories.tipping.paymentstatus.repository

import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.tipping.paymentstatus.datasource.TippingPaymentStatusResult

interface TippingPaymentStatusRepository {
    suspend fun getPaymentStatus(invoiceKey: String, paymentQuery: String?): RequestResponse<TippingPaymentStatusResult>
}
