package com.telvinor.android.domain.config.model

/**
 * How a restaurant's delivery area is drawn: by postcode only, or as a polygon (with or without
 * postcodes). Stored by ordinal, so the order of the values is fixed.
 */
enum class PolygonStatus {
    NO_POLYGON,
    POLYGON_WITH_POSTCODE,
    POLYGON_ONLY
}
