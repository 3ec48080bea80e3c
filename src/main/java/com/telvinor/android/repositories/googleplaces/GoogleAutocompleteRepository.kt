package com.telvinor.android.repositories.googleplaces

import com.telvinor.android.repositories.googleplaces.model.GooglePrediction

/** The places Google suggests for a typed address within a country. */
interface GoogleAutocompleteRepository {
    suspend fun getPredictions(input: String, countryIsoCode: String, language: String, apiKey: String): List<GooglePrediction>
}
