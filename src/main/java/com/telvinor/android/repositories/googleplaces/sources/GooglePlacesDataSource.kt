package com.telvinor.android.repositories.googleplaces.sources

import com.telvinor.android.repositories.googleplaces.model.GeocodeApiResponse
import com.telvinor.android.repositories.googleplaces.model.ReverseGeocodeResult
import com.telvinor.android.repositories.service.google.GoogleRequestHelper
import retrofit2.http.GET
import retrofit2.http.Query

/** Google's geocoding API. */
class GooglePlacesDataSource(private val googleRequestHelper: GoogleRequestHelper) {

    interface GeocodeService {
        @GET("geocode/json")
        suspend fun reverseGeocode(
            @Query("latlng") latLng: String,
            @Query("key") key: String,
            @Query("language") language: String
        ): GeocodeApiResponse
    }

    /** The best address at the coordinates, or null when Google finds none. */
    suspend fun reverseGeocode(latitude: Double, longitude: Double, apiKey: String, language: String): ReverseGeocodeResult? {
        val response = googleRequestHelper.retrofitGooglePlacesInstance.create(GeocodeService::class.java)
            .reverseGeocode("$latitude,$longitude", apiKey, language)
        val result = response.results.firstOrNull()?.takeIf { response.status == "OK" } ?: return null
        return ReverseGeocodeResult(
            countryIsoCode = result.component("country")?.shortName?.lowercase().orEmpty(),
            postcode = result.component("postal_code")?.longName,
            formattedAddress = result.formattedAddress,
            latitude = latitude,
            longitude = longitude
        )
    }
}
