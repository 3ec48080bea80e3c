package geocoding

/** The platform that geocoded the address. */
enum class GeocodingProvider { GOOGLE }
