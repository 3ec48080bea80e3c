/*
 * Declares placing a tip payment as a suspending call that returns the web service's response
 * wrapping a TippingPlacePaymentResult.
 */
package com.telvinor.android.repositories.tipping

import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentParameters
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentResult

interface PlaceTippingPaymentRepository {
    suspend fun placeTipPayment(params: TippingPlacePaymentParameters): RequestResponse<TippingPlacePaymentResult>
}
