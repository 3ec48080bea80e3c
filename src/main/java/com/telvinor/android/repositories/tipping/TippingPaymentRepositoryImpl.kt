/*
 * Keeps an in-memory map per instance from each country code to its last Last-Modified value and
 * method list. It sends that value with every request and answers a 304 from the map.
 */
package com.telvinor.android.repositories.tipping

import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.tipping.model.TippingPaymentMethodDataModel
import javax.inject.Inject

/** Keeps each country's last answer with its Last-Modified date, and asks the CDN again only whether it changed. */
class TippingPaymentRepositoryImpl @Inject constructor(
    private val remoteTippingPaymentDataSource: RemoteTippingPaymentDataSource
) : TippingPaymentRepository {

    /**
     * The key is the country's internal code; the value is the Last-Modified header and the list
     * it came with.
     */
    private val cache = HashMap<String, Pair<String, List<TippingPaymentMethodDataModel>>>()

    override suspend fun getPaymentMethods(countryInternalCode: String): RequestResponse<List<TippingPaymentMethodDataModel>> {
        val cached = cache[countryInternalCode]
        // On a first request for a country, an empty string is sent as the If-Modified-Since
        // value.
        val response = remoteTippingPaymentDataSource.request(countryInternalCode, cached?.first.orEmpty())
        // A 304 with nothing kept for the country is returned as it came.
        if (response.statusCode == 304 && cached != null) return RequestResponse(200, cached.second)
        // Only a success body replaces the entry; when there is no Last-Modified header, an empty
        // string is stored and the next request is sent without a date.
        response.successBody?.let { cache[countryInternalCode] = response.headers?.get("Last-Modified").orEmpty() to it }
        return response
    }
}
