package geolocation

/** How well a geocoded address matched what was asked (unknown for a pin set by hand). */
enum class MatchScore { UNKNOWN }
