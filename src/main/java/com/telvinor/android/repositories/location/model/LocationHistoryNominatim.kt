package com.telvinor.android.repositories.location.model

/**
 * A location the user searched restaurants from, as the location history keeps it; the delivery
 * area id is filled in for countries whose areas are parts of a postcode.
 */
class LocationHistoryNominatim(
    val formattedAddress: String,
    val countryIso: String,
    val latitude: Double,
    val longitude: Double
) {
    var postcode: String? = null
    var street: String? = null
    var houseNumber: String? = null
    var timestamp: Long = 0
    var deliveryAreaId: String? = null
}
