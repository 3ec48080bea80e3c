package com.telvinor.android.repositories.orderhistory.mapper

import com.telvinor.android.repositories.addresses.AddressFormatter
import com.telvinor.android.repositories.location.model.PostcodeRestaurantListLocation
import com.telvinor.android.repositories.orderhistory.model.HistoryDeliveryOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryOrderData
import com.telvinor.android.repositories.orderhistory.model.HistoryPickupOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryWrongOrder
import com.telvinor.android.repositories.orderhistory.model.OrderHistoryResult
import java.util.Date
import javax.inject.Inject

/**
 * A past order of the web service's answer as the app's [HistoryOrder]: its mode picks the kind (a pickup order
 * that [isDineIn] knows by its number was eaten at the table), and its address becomes the customer's location,
 * written the way the country ([countryCode]) writes addresses.
 */
class OrderHistoryDataDomainMapper @Inject constructor(private val addressFormatter: AddressFormatter) {

    fun map(entry: OrderHistoryResult.Entry, countryCode: String, isDineIn: (String) -> Boolean): HistoryOrder {
        val address = addressFormatter(entry.street, entry.houseNumber, entry.city, countryCode)
        val data = HistoryOrderData(
            id = entry.orderId,
            orderNumber = entry.orderNumber,
            restaurantId = entry.restaurantId,
            restaurantName = entry.restaurantName,
            restaurantLogo = entry.restaurantLogo,
            foodTrackerUrl = entry.foodTracker?.takeIf { it.isNotEmpty() },
            customerLocation = entry.postcode?.let { PostcodeRestaurantListLocation(address, it) },
            postcode = entry.postcode,
            customerCity = entry.city.orEmpty(),
            deliveryAreaId = entry.deliveryAreaId,
            deliveryAreaName = entry.deliveryAreaName,
            restaurantLatitude = entry.restaurantLatitude,
            restaurantLongitude = entry.restaurantLongitude,
            date = Date(entry.date)
        )
        return when (entry.orderMode) {
            "DELIVERY" -> HistoryDeliveryOrder(data)
            "PICKUP" -> HistoryPickupOrder(data, isDineIn(entry.orderNumber))
            else -> HistoryWrongOrder(data)
        }
    }
}
