package com.telvinor.android.repositories.favorite.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telvinor.android.domain.config.model.DeliveryArea

/**
 * A favourite restaurant with the location it was ordered to: a row of `favorites`. The polygon
 * status is the ordinal of PolygonStatus.
 */
@Entity(tableName = "favorites")
data class NewFavorite(
    @PrimaryKey val id: String,
    val name: String,
    @ColumnInfo(name = "polygon_status") val polygonStatus: Int,
    @ColumnInfo(name = "logo_url") val logoURL: String?,
    val address: String?,
    val postcode: String?,
    @ColumnInfo(name = "current_formatted_address") val currentFormattedAddress: String?,
    val latitude: Double,
    val longitude: Double,
    @ColumnInfo(name = "delivery_area_id") val deliveryAreaId: String?,
    val country: String,
    @ColumnInfo(name = "primary_slug") val primarySlug: String,
    @ColumnInfo(name = "date_added") val dateAdded: Long
) {
    val deliveryArea: DeliveryArea? get() = deliveryAreaId?.takeIf { it.isNotEmpty() }?.let(::DeliveryArea)
}
