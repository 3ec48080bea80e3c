/*
 * Fetches a country's tipping payment methods through the Fastly Retrofit instance and turns the
 * parsed XML list into plain data models. The If-Modified-Since value comes from the caller, and
 * TippingPaymentRepositoryImpl keeps it.
 */
package com.telvinor.android.repositories.tipping

import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.service.fastly.FastlyRequestManager
import com.telvinor.android.repositories.tipping.model.TippingPaymentMethodDataModel
import com.telvinor.android.repositories.tipping.model.TippingPaymentMethodDataModelList
import javax.inject.Inject

/** The payment methods a tip can be paid with in a country, from the CDN; [ifModifiedSince] makes it a conditional request (304). */
class RemoteTippingPaymentDataSource @Inject constructor(private val fastlyRequestHelper: FastlyRequestHelper) : DataSourceAbstract {

    /**
     * The second lambda turns the parsed body into data models and gives null when the body is not
     * a TippingPaymentMethodDataModelList.
     */
    suspend fun request(countryInternalCode: String, ifModifiedSince: String): RequestResponse<List<TippingPaymentMethodDataModel>> = guardedCall({
        // The argument order is the If-Modified-Since value first, then the country code; an empty
        // value is passed when the caller holds nothing for that country.
        fastlyRequestHelper.retrofitTippingPaymentMethods.create(FastlyRequestManager::class.java)
            .getTippingPaymentMethods(ifModifiedSince, countryInternalCode).await()
    }) { (it as? TippingPaymentMethodDataModelList)?.toDataModels() }
}
