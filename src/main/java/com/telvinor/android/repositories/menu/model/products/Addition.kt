package com.telvinor.android.repositories.menu.model.products

import com.telvinor.android.repositories.enums.OrderMode
import java.math.BigDecimal

/**
 * A side dish or extra chosen with a product size.
 */
data class Addition(
    val id: String,
    val name: String,
    val deliveryPrice: BigDecimal,
    val pickupPrice: BigDecimal,
    val isExcludedFromMinCost: Boolean = false
) {
    fun getPrice(orderMode: OrderMode): BigDecimal =
        if (orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN)) pickupPrice else deliveryPrice
}
