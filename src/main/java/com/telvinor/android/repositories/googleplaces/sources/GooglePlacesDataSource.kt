/*
 * Calls Google's geocoding and places endpoints through Retrofit and turns their JSON into the
 * app's result types. Each public method makes one request and keeps the answer only when its
 * status is OK; otherwise it returns null or an empty list. Request and parsing exceptions are not
 * caught here. Reverse geocoding and details share toAddress for country and postcode.
 */
package com.telvinor.android.repositories.googleplaces.sources

import com.telvinor.android.repositories.googleplaces.model.GeocodeApiResponse
import com.telvinor.android.repositories.googleplaces.model.GoogleGeocodeResult
import com.telvinor.android.repositories.googleplaces.model.GooglePrediction
import com.telvinor.android.repositories.googleplaces.model.PlacesApiResponse
import com.telvinor.android.repositories.googleplaces.model.ReverseGeocodeResult
import com.telvinor.android.repositories.service.google.GoogleRequestHelper
import retrofit2.http.GET
import retrofit2.http.Query

/** Google's geocoding and places (autocomplete, details) APIs. */
class GooglePlacesDataSource(private val googleRequestHelper: GoogleRequestHelper) {

    /**
     * Paths are relative to the base URL of the helper's Google Retrofit instance. Geocode and
     * reverse geocode share one endpoint and differ only in their query parameter.
     */
    interface GeocodeService {
        @GET("geocode/json")
        suspend fun reverseGeocode(
            @Query("latlng") latLng: String,
            @Query("key") key: String,
            @Query("language") language: String
        ): GeocodeApiResponse

        @GET("geocode/json")
        suspend fun geocode(
            @Query("address") address: String,
            @Query("key") key: String,
            @Query("language") language: String
        ): GeocodeApiResponse

        @GET("place/autocomplete/json")
        suspend fun autocomplete(
            @Query("input") input: String,
            @Query("components") components: String,
            @Query("key") key: String,
            @Query("language") language: String
        ): PlacesApiResponse

        @GET("place/details/json")
        suspend fun details(
            @Query("place_id") placeId: String,
            @Query("key") key: String,
            @Query("language") language: String
        ): PlacesApiResponse
    }

    /**
     * Being a getter, each access builds a new service proxy from the helper's current Google
     * Retrofit instance.
     */
    private val service get() = googleRequestHelper.retrofitGooglePlacesInstance.create(GeocodeService::class.java)

    /** The best address at the coordinates, or null when Google finds none. */
    suspend fun reverseGeocode(latitude: Double, longitude: Double, apiKey: String, language: String): ReverseGeocodeResult? {
        // Kotlin writes each Double with a dot, so 52.37 and 4.89 give "52.37,4.89", and the comma
        // separates the pair whatever the device locale.
        val response = service.reverseGeocode("$latitude,$longitude", apiKey, language)
        // Any status other than OK, such as ZERO_RESULTS, gives null even when results came back.
        return response.results.firstOrNull()?.takeIf { response.status == "OK" }?.toAddress(latitude, longitude)
    }

    /** The place that best matches a written address, or null when Google finds none. */
    suspend fun geocode(address: String, apiKey: String, language: String): GoogleGeocodeResult? {
        val response = service.geocode(address, apiKey, language)
        return response.results.firstOrNull()?.takeIf { response.status == "OK" }
            ?.let { GoogleGeocodeResult.Geocode(it.placeId, it.formattedAddress, it.geometry) }
    }

    /** The places Google suggests for what was typed, within a country; none for no match. */
    suspend fun autocomplete(input: String, countryIsoCode: String, apiKey: String, language: String): List<GooglePrediction> {
        // Limits suggestions to one country through Google's components filter, so "nl" becomes
        // "country:nl".
        val response = service.autocomplete(input, "country:$countryIsoCode", apiKey, language)
        // A status other than OK gives an empty list rather than an error.
        return response.predictions.takeIf { response.status == "OK" }.orEmpty().map { GooglePrediction(it.placeId, it.description) }
    }

    /** A suggested place's address and position, or null when Google does not know it. */
    suspend fun details(placeId: String, apiKey: String, language: String): ReverseGeocodeResult? {
        val response = service.details(placeId, apiKey, language)
        val result = response.result?.takeIf { response.status == "OK" } ?: return null
        // A place without a location gives null, since the result needs coordinates.
        val location = result.geometry?.location ?: return null
        return result.toAddress(location.lat, location.lng)
    }

    /**
     * The country is the component's short name lowercased, so "NL" gives "nl", and it is empty
     * when there is no country component. The postcode takes the long name and may be null.
     */
    private fun GeocodeApiResponse.Result.toAddress(latitude: Double, longitude: Double) = ReverseGeocodeResult(
        countryIsoCode = component("country")?.shortName?.lowercase().orEmpty(),
        postcode = component("postal_code")?.longName,
        formattedAddress = formattedAddress,
        latitude = latitude,
        longitude = longitude
    )
}
