package com.telvinor.android.repositories.order.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A placed order kept until it is completed (table current_orders).
 */
@Entity(tableName = "current_orders")
data class OrderData(
    val orderId: String?,
    @PrimaryKey val orderNumber: String,
    val orderInformation: String?,
    val foodTrackerUrl: String?,
    val foodTrackerShareUrl: String?,
    val clientId: String?,
    val adjustClientId: String?,
    val restaurantId: String?,
    val paymentMethodId: Int,
    val isSavedPayment: Boolean,
    val userAddressId: String?,
    val streetAndHouseNumber: String?,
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
    val companyName: String?,
    val date: Long?,
    val timestamp: Long
)
