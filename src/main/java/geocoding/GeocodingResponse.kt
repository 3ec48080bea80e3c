package geocoding

/** Where an address was found: its coordinates. */
data class GeocodingResponse(val result: Result?) {
    data class Result(val location: Location)
    data class Location(val latitude: Double, val longitude: Double)
}
