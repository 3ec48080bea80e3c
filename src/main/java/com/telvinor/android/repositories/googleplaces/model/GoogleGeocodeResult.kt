package com.telvinor.android.repositories.googleplaces.model

/** What Google's geocoding finds for a written address. */
sealed class GoogleGeocodeResult {
    /** The place found: its id, address and position. */
    data class Geocode(
        val placeId: String?,
        val formattedAddress: String?,
        val geometry: GeocodeApiResponse.Geometry?
    ) : GoogleGeocodeResult()
}
