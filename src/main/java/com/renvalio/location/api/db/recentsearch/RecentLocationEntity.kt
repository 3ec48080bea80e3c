/*
 * Room entity for a recent search, keyed by street, street number, city, postcode and three
 * address lines. Two searches for the same address share one key, while coordinates, admin area,
 * type and the other fields are ordinary columns. The last four fields have Kotlin defaults
 * (false, 0, 0 and an empty string), so callers can build an entity without them.
 */
package com.renvalio.location.api.db.recentsearch

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One recent search location: a row of `recent_search` (the schema LocationDatabase_Impl checks).
 */
@Entity(
    tableName = "recent_search",
    primaryKeys = ["street", "street_number", "city", "postcode", "address_line1", "address_line2", "address_line3"],
)
/**
 * There is no fourth address line here, unlike the pinned address table. tenant is the only
 * nullable column.
 */
data class RecentLocationEntity(
    val street: String,
    @ColumnInfo(name = "street_number") val streetNumber: String,
    val city: String,
    val postcode: String,
    val latitude: Double,
    val longitude: Double,
    @ColumnInfo(name = "admin_area") val adminArea: String,
    val inserted: Long,
    @ColumnInfo(name = "address_line1") val addressLine1: String,
    @ColumnInfo(name = "address_line2") val addressLine2: String,
    @ColumnInfo(name = "address_line3") val addressLine3: String,
    @ColumnInfo(name = "address_type") val addressType: String,
    val tenant: String?,
    @ColumnInfo(name = "is_approximate") val isApproximate: Boolean = false,
    @ColumnInfo(name = "last_used_delivery_address_id") val lastUsedDeliveryAddressId: Long = 0,
    val accuracy: Int = 0,
    @ColumnInfo(name = "external_address_id") val externalAddressId: String = "",
)
