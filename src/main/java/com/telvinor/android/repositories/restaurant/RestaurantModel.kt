package com.telvinor.android.repositories.restaurant

import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode

/**
 * A restaurant's opening status per fulfilment method.
 */
interface RestaurantModel {
    val deliveryOpeningStatus: OpeningStatus
    val pickupOpeningStatus: OpeningStatus

    /**
     * Delivery reads the delivery status, pickup and dine-in the pickup status; a restaurant that
     * does both is as open as the better of the two.
     */
    fun getOpeningStatus(orderMode: OrderMode): OpeningStatus = when (orderMode) {
        OrderMode.DELIVERY -> deliveryOpeningStatus
        OrderMode.PICKUP, OrderMode.DINE_IN -> pickupOpeningStatus
        OrderMode.DELIVERY_AND_PICKUP -> minOf(deliveryOpeningStatus, pickupOpeningStatus)
    }
}
