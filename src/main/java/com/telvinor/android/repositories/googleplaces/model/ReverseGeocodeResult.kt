package com.telvinor.android.repositories.googleplaces.model

/** The address found at a pair of coordinates: its country, postcode and written form. */
data class ReverseGeocodeResult(
    val countryIsoCode: String,
    val postcode: String?,
    val formattedAddress: String?,
    val latitude: Double,
    val longitude: Double
)
