/*
 * Room entity keyed by the whole address text: city, postcode and the four address lines. Saving
 * the same address again therefore targets the same row, even if its position differs.
 * Coordinates, zoom, map mode, insertion time and tenant are ordinary columns.
 */
package com.renvalio.location.api.db.pinnedconsumeraddress

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One address pinned on the map: a row of `pinned_consumer_address`.
 */
@Entity(
    tableName = "pinned_consumer_address",
    primaryKeys = ["city", "postcode", "address_line1", "address_line2", "address_line3", "address_line4"],
)
/**
 * Fields without ColumnInfo use their Kotlin name as the column name, for example zoomLevel.
 */
data class PinnedConsumerAddressEntity(
    val city: String,
    val postcode: String,
    val latitude: Double,
    val longitude: Double,
    @ColumnInfo(name = "address_line1") val addressLine1: String,
    @ColumnInfo(name = "address_line2") val addressLine2: String,
    @ColumnInfo(name = "address_line3") val addressLine3: String,
    @ColumnInfo(name = "address_line4") val addressLine4: String,
    val inserted: Long,
    val zoomLevel: Float,
    val mapMode: String,
    val tenant: String?,
)
