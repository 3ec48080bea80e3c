package geolocation

/** How the address's position was found: geocoded from its lines, or pinned on the map. */
enum class GeolocationMethod { FORWARD_GEOCODING, MAP_PIN }
