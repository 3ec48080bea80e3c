/*
 * Forwards a place id to the data source's details call, swapping key and language into its order.
 * The result is null when Google has no usable place or location.
 */
package com.telvinor.android.repositories.googleplaces

import com.telvinor.android.repositories.googleplaces.sources.GooglePlacesDataSource
import javax.inject.Inject

/** Google's answer through its places data source. */
class GoogleDetailsRepositoryImpl @Inject constructor(
    private val googlePlacesDataSource: GooglePlacesDataSource
) : GoogleDetailsRepository {
    override suspend fun getDetails(placeId: String, language: String, apiKey: String) =
        googlePlacesDataSource.details(placeId, apiKey, language)
}
