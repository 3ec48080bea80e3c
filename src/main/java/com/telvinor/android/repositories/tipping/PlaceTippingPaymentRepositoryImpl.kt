/*
 * Passes each tip payment to TippingPlacePaymentDataSource, which posts it to the XML web service
 * as method placetippayment in the current language.
 */
package com.telvinor.android.repositories.tipping

import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentDataSource
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentParameters
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentResult
import javax.inject.Inject

/** Every tip is placed anew: nothing is kept. */
class PlaceTippingPaymentRepositoryImpl @Inject constructor(
    private val tippingPlacePaymentDataSource: TippingPlacePaymentDataSource
) : PlaceTippingPaymentRepository {
    /**
     * Returns the data source's response as it comes, whether an error or a success.
     */
    override suspend fun placeTipPayment(params: TippingPlacePaymentParameters): RequestResponse<TippingPlacePaymentResult> =
        tippingPlacePaymentDataSource.request(params)
}
