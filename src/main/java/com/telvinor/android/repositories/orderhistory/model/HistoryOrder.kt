package com.telvinor.android.repositories.orderhistory.model

import com.telvinor.android.repositories.location.model.RestaurantListLocation
import java.util.Date

/** What every past order of the history carries. */
data class HistoryOrderData(
    val id: String,
    val orderNumber: String,
    val restaurantId: String,
    val restaurantName: String?,
    val restaurantLogo: String?,
    val foodTrackerUrl: String?,
    val customerLocation: RestaurantListLocation?,
    val postcode: String?,
    val customerCity: String,
    val deliveryAreaId: String?,
    val deliveryAreaName: String?,
    val restaurantLatitude: Double?,
    val restaurantLongitude: Double?,
    val date: Date
)

/** A past order of the user's history: delivered, picked up (or eaten at the table), or of a mode the app does not know. */
sealed class HistoryOrder(data: HistoryOrderData) {
    val id = data.id
    val orderNumber = data.orderNumber
    val restaurantId = data.restaurantId
    val restaurantName = data.restaurantName
    val restaurantLogo = data.restaurantLogo
    val foodTrackerUrl = data.foodTrackerUrl
    val customerLocation = data.customerLocation
    val postcode = data.postcode
    val customerCity = data.customerCity
    val deliveryAreaId = data.deliveryAreaId
    val deliveryAreaName = data.deliveryAreaName
    val restaurantLatitude = data.restaurantLatitude
    val restaurantLongitude = data.restaurantLongitude
    val date = data.date
}

class HistoryDeliveryOrder(data: HistoryOrderData) : HistoryOrder(data)

class HistoryPickupOrder(data: HistoryOrderData, val isOrderDineIn: Boolean) : HistoryOrder(data)

class HistoryWrongOrder(data: HistoryOrderData) : HistoryOrder(data)
