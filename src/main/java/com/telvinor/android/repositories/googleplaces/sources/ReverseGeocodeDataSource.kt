/*
 * Asks the web service, not Google, for the address at a coordinate pair, and maps its XML answer
 * to the same result type that the Google path returns.
 */
package com.telvinor.android.repositories.googleplaces.sources

import com.telvinor.android.repositories.googleplaces.model.ReverseGeocodeResult
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.api.ApiRequestManager
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/** The web service's own reverse geocoding (method getaddressfromlocation), for the countries that use it. */
class ReverseGeocodeDataSource(private val requestHelper: RequestHelper) : DataSourceAbstract {

    /**
     * Lenient parsing ignores unknown elements. A missing country stays empty, which the check
     * below treats as no address.
     */
    @Root(name = "location", strict = false)
    class ReverseGeocodeResultLegacy : RequestResult() {
        @field:Element(name = "country", required = false) var country: String = ""
        @field:Element(name = "postcode", required = false) var postcode: String? = null
        @field:Element(name = "address", required = false) var address: String? = null
    }

    /** The address at the coordinates, or null when the service finds none or fails. */
    suspend fun reverseGeocode(latitude: Double, longitude: Double, language: String): ReverseGeocodeResult? {
        // The coordinates follow the method name as their Double strings. Awaiting the deferred
        // suspends until the answer arrives.
        val response = requestHelper.webService(
            ReverseGeocodeResultLegacy::class.java, language, "getaddressfromlocation", latitude.toString(), longitude.toString()
        ).create(ApiRequestManager::class.java).deferred.await()
        // A missing body, or one of another type, gives null.
        val body = response.body() as? ReverseGeocodeResultLegacy ?: return null
        // An error reported inside the body, or an empty country, means no usable address.
        if (body.requestError != null || body.country.isEmpty()) return null
        // The country is lowercased like on the Google path, so "GB" becomes "gb".
        return ReverseGeocodeResult(body.country.lowercase(), body.postcode, body.address, latitude, longitude)
    }
}
