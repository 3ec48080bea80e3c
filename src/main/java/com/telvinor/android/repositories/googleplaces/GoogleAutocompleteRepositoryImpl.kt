/*
 * Forwards autocomplete to the Google places data source, moving the api key ahead of the language
 * as it expects. An unmatched input comes back as an empty list.
 */
package com.telvinor.android.repositories.googleplaces

import com.telvinor.android.repositories.googleplaces.sources.GooglePlacesDataSource
import javax.inject.Inject

/** Google's answer through its places data source. */
class GoogleAutocompleteRepositoryImpl @Inject constructor(
    private val googlePlacesDataSource: GooglePlacesDataSource
) : GoogleAutocompleteRepository {
    override suspend fun getPredictions(input: String, countryIsoCode: String, language: String, apiKey: String) =
        googlePlacesDataSource.autocomplete(input, countryIsoCode, apiKey, language)
}
