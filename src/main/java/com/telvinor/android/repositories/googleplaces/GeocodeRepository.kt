package com.telvinor.android.repositories.googleplaces

import com.telvinor.android.repositories.googleplaces.model.GoogleGeocodeResult

/** The place Google finds for a written address. */
interface GeocodeRepository {
    suspend fun geocode(address: String, language: String, apiKey: String): GoogleGeocodeResult?
}
