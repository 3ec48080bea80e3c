package com.telvinor.android.repositories.googleplaces

import com.telvinor.android.repositories.googleplaces.model.ReverseGeocodeResult

/** The address at a pair of coordinates. */
interface ReverseGeocodeRepository {
    /** [useBackend] asks the web service instead of Google, whose [apiKey] is needed otherwise. */
    suspend fun reverseGeocode(latitude: Double, longitude: Double, language: String, useBackend: Boolean, apiKey: String): ReverseGeocodeResult?
}
