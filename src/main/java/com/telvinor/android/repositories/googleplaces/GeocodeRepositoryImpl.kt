/*
 * Forwards geocoding to the Google places data source. That source takes the api key before the
 * language, the reverse of this interface's parameter order.
 */
package com.telvinor.android.repositories.googleplaces

import com.telvinor.android.repositories.googleplaces.sources.GooglePlacesDataSource
import javax.inject.Inject

/** Google's answer through its places data source. */
class GeocodeRepositoryImpl @Inject constructor(
    private val googlePlacesDataSource: GooglePlacesDataSource
) : GeocodeRepository {
    override suspend fun geocode(address: String, language: String, apiKey: String) =
        googlePlacesDataSource.geocode(address, apiKey, language)
}
