package com.telvinor.android.repositories.database.searchhistory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One location the older order flow searched from: a row of `location_history`.
 */
@Entity(tableName = "location_history")
data class LocationHistoryEntity(
    @PrimaryKey @ColumnInfo(name = "formatted_address") val formattedAddress: String,
    @ColumnInfo(name = "country_iso_code") val countryIsoCode: String,
    val latitude: Double,
    val longitude: Double,
    val postcode: String,
    val street: String,
    @ColumnInfo(name = "house_number") val houseNumber: String,
    val timestamp: Long,
    @ColumnInfo(name = "delivery_area_id") val deliveryAreaId: String? = null,
)
