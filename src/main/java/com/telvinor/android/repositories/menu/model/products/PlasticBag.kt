package com.telvinor.android.repositories.menu.model.products

import com.telvinor.android.repositories.enums.OrderMode
import java.math.BigDecimal

/**
 * The bag a restaurant charges with each order of the modes it supports.
 */
data class PlasticBag(
    val id: String,
    val name: String,
    val deliveryPrice: BigDecimal,
    val pickupPrice: BigDecimal,
    val orderMode: OrderMode = OrderMode.DELIVERY_AND_PICKUP
) {
    fun getPrice(orderMode: OrderMode): BigDecimal =
        if (orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN)) pickupPrice else deliveryPrice

    fun isOrderModeSupported(orderMode: OrderMode): Boolean = orderMode.supports(this.orderMode)
}
