package com.telvinor.android.repositories.checkout.deliveryaddress.model

import androidx.room.Entity

/**
 * A delivery address kept per country and delivery area (table delivery_address).
 */
@Entity(tableName = "delivery_address", primaryKeys = ["countryIso", "deliveryAreaId"])
data class DeliveryAddressData(
    val countryIso: String,
    val deliveryAreaId: String,
    val userAddressId: String?,
    val streetNameAndHouseNumber: String?,
    val postcode: String?,
    val city: String?,
    val accessCode: String?,
    val apartmentName: String?,
    val door: String?,
    val entrance: String?,
    val flatNumber: String?,
    val floor: String?,
    val intercom: String?,
    val stock: String?,
    val companyName: String?
)
