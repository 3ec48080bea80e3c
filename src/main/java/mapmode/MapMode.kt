package mapmode

/** The map's look when a pin was set: roads, or satellite with roads. */
enum class MapMode { NORMAL, HYBRID }
