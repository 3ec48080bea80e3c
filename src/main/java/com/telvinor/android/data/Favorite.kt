package com.telvinor.android.data

import com.telvinor.android.domain.config.model.PolygonStatus
import java.io.Serializable

/**
 * A favourite restaurant as the app kept it before the favourites database: a map of these, by
 * restaurant id, was Java-serialized to the file "favoriterestv4.dat". Read only to migrate it.
 */
class Favorite(
    var id: String,
    var name: String,
    var polygonStatus: PolygonStatus,
    var logoURL: String?,
    var address: String?,
    var postcode: String?,
    var currentFormattedAddress: String?,
    var latitude: Double,
    var longitude: Double,
    var deliveryArea: String?,
    var country: String,
    var dateAdded: Long
) : Serializable {
    private companion object {
        private const val serialVersionUID = 1L
    }
}
