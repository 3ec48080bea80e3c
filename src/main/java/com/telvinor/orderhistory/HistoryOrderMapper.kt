/*
 * Converts order-history records into two target models: a placed-order model and reorder data.
 * Delivery records get an address built from the customer location, postcode and city. Pickup
 * records get no address, and every other record kind maps to null. Reorder data is produced only
 * when both customer location and postcode are present, and its order mode comes from the record's
 * subtype. The mapper holds no state, so its two methods can be called in any order.
 */
package com.telvinor.orderhistory

import com.telvinor.android.domain.checkoutform.deliveryaddress.City
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.checkoutform.deliveryaddress.Postcode
import com.telvinor.android.domain.checkoutform.deliveryaddress.StreetNameAndHouseNumber
import com.telvinor.android.domain.placeorder.Order
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.orderhistory.model.HistoryDeliveryOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryPickupOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryWrongOrder
import com.telvinor.android.repositories.reorder.model.ReorderData
import javax.inject.Inject

class HistoryOrderMapper @Inject constructor() {

    fun mapHistoryOrderToOrder(historyOrder: HistoryOrder): Order? =
        when (historyOrder) {
            is HistoryDeliveryOrder -> {
                // History records lack order information, share URL, client ids and payment, so
                // these are filled with empty strings or null. A missing tracker URL, formatted
                // address or postcode becomes an empty string rather than null.
                Order(
                    orderId = historyOrder.id,
                    orderNumber = historyOrder.orderNumber,
                    orderInformation = "",
                    foodTrackerUrl = historyOrder.foodTrackerUrl ?: "",
                    foodTrackerShareUrl = "",
                    clientId = "",
                    adjustClientId = "",
                    restaurantId = historyOrder.restaurantId,
                    payment = null,
                    deliveryAddress = DeliveryAddress(
                        streetNameAndHouseNumber = StreetNameAndHouseNumber(
                            historyOrder.customerLocation?.formattedAddress ?: ""
                        ),
                        postcode = Postcode(historyOrder.postcode ?: ""),
                        city = City(historyOrder.customerCity)
                    )
                )
            }
            is HistoryPickupOrder -> {
                // Mirrors the delivery branch but leaves deliveryAddress null, because a pickup
                // has no destination.
                Order(
                    orderId = historyOrder.id,
                    orderNumber = historyOrder.orderNumber,
                    orderInformation = "",
                    foodTrackerUrl = historyOrder.foodTrackerUrl ?: "",
                    foodTrackerShareUrl = "",
                    clientId = "",
                    adjustClientId = "",
                    restaurantId = historyOrder.restaurantId,
                    payment = null,
                    deliveryAddress = null,
                )
            }
            else -> {
                // This branch catches HistoryWrongOrder and any other subtype, so callers must
                // handle a null result.
                null
            }
        }

    /**
     * The takeIf gate checks the same record that the !! assertions below read. For example, a
     * pickup record with isOrderDineIn true and both fields set yields DINE_IN, while a null
     * postcode yields null.
     */
    fun mapHistoryOrderToReorderData(historyOrder: HistoryOrder): ReorderData? =
        historyOrder.takeIf { it.customerLocation != null && it.postcode != null }?.let { order ->
            ReorderData(
                orderId = order.id,
                restaurantId = order.restaurantId,
                customerLocation = order.customerLocation!!,
                postcode = order.postcode!!,
                orderMode = when (order) {
                    is HistoryDeliveryOrder -> OrderMode.DELIVERY
                    is HistoryPickupOrder -> if (order.isOrderDineIn) OrderMode.DINE_IN else OrderMode.PICKUP
                    is HistoryWrongOrder -> OrderMode.PICKUP
                },
                products = "",
            )
        }
}
