/*
 * Turns an order mode into the lowercase label that analytics records as the delivery type.
 */
package com.telvinor.android.analytics

import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.OrderMode.DELIVERY
import com.telvinor.android.repositories.enums.OrderMode.DINE_IN
import com.telvinor.android.repositories.enums.OrderMode.PICKUP
import javax.inject.Inject

class AnalyticsDeliveryTypeMapper @Inject constructor() {

    fun map(orderMode: OrderMode): String {
        // Only DELIVERY, PICKUP and DINE_IN have labels; any other mode throws
        // IllegalArgumentException, so callers must screen it out before calling.
        return when (orderMode) {
            DELIVERY -> "delivery"
            PICKUP -> "pickup"
            DINE_IN -> "dinein"
            else -> throw IllegalArgumentException("Order mode can not be DELIVERY_AND_PICKUP")
        }
    }
}
