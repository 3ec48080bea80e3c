package geolocation

/** Who placed the address: unknown, or the map platform the pin was set on. */
enum class Provider { UNKNOWN, GOOGLE }
