/*
 * Chooses the reverse-geocoding source on each call: the web service when useBackend is set,
 * otherwise Google with the api key. Both paths give the same result type, so callers need not
 * know which one answered.
 */
package com.telvinor.android.repositories.googleplaces

import com.telvinor.android.repositories.googleplaces.model.ReverseGeocodeResult
import com.telvinor.android.repositories.googleplaces.sources.GooglePlacesDataSource
import com.telvinor.android.repositories.googleplaces.sources.ReverseGeocodeDataSource
import javax.inject.Inject

class ReverseGeocodeRepositoryImpl @Inject constructor(
    private val googlePlacesDataSource: GooglePlacesDataSource,
    private val reverseGeocodeDataSource: ReverseGeocodeDataSource
) : ReverseGeocodeRepository {
    /**
     * On the backend path the api key goes unused, while the language is passed on both paths.
     */
    override suspend fun reverseGeocode(
        latitude: Double, longitude: Double, language: String, useBackend: Boolean, apiKey: String
    ): ReverseGeocodeResult? =
        if (useBackend) reverseGeocodeDataSource.reverseGeocode(latitude, longitude, language)
        else googlePlacesDataSource.reverseGeocode(latitude, longitude, apiKey, language)
}
