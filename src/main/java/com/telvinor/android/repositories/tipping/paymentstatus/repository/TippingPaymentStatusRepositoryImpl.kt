/*
 * Passes each status lookup straight to TippingPaymentStatusDataSource. It sends the invoice key
 * and the query, or an empty string when the query is null, as method gettippaymentstatus.
 */
package com.telvinor.android.repositories.tipping.paymentstatus.repository

import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.tipping.paymentstatus.datasource.TippingPaymentStatusDataSource
import com.telvinor.android.repositories.tipping.paymentstatus.datasource.TippingPaymentStatusResult
import javax.inject.Inject

/** A status changes while it is polled, so each one is asked for anew. */
class TippingPaymentStatusRepositoryImpl @Inject constructor(
    private val tippingPaymentStatusDataSource: TippingPaymentStatusDataSource
) : TippingPaymentStatusRepository {
    /**
     * Returns the response unchanged, error responses included.
     */
    override suspend fun getPaymentStatus(invoiceKey: String, paymentQuery: String?): RequestResponse<TippingPaymentStatusResult> =
        tippingPaymentStatusDataSource.request(invoiceKey, paymentQuery)
}
