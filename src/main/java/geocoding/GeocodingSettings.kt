package geocoding

/** Where the map's first position came from (null when the opener did not say). */
data class GeocodingSettings(val geocodingProvider: GeocodingProvider?, val geocodingMethod: GeocodingMethod?)
