package geolocation

/** How exactly a delivery address was placed: not found, or pinned by the consumer on the map. */
enum class Accuracy { NOT_FOUND, PINNED }
