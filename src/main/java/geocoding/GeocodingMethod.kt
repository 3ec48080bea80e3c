package geocoding

/** How the address was geocoded before its pin is confirmed. */
enum class GeocodingMethod { FORWARD_GEOCODING }
