package com.telvinor.android.deprecateddata

/** An address found by the place search of older app versions, as their location history kept it. */
class NominatimResult {
    var country: String = ""
    var postalcode: String = ""
    var formattedAddress: String = ""
    var street: String = ""
    var housenumber: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var type: String? = null
}
