package maps

import com.google.android.gms.maps.GoogleMap

/** The map's look, as the map view's type. */
enum class MapType(val googleMapType: Int) { NORMAL(GoogleMap.MAP_TYPE_NORMAL), HYBRID(GoogleMap.MAP_TYPE_HYBRID) }
