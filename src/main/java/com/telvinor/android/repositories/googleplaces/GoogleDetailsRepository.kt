package com.telvinor.android.repositories.googleplaces

import com.telvinor.android.repositories.googleplaces.model.ReverseGeocodeResult

/** A suggested place's address (country, postcode, written form) and position. */
interface GoogleDetailsRepository {
    suspend fun getDetails(placeId: String, language: String, apiKey: String): ReverseGeocodeResult?
}
