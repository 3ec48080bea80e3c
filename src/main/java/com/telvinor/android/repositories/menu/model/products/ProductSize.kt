/*
 * Holds one size's delivery and pickup prices and the order modes it is sold for. getPrice picks
 * one of the two prices for a mode, and isOrderModeSupported checks a mode against the size's own.
 */
package com.telvinor.android.repositories.menu.model.products

import com.telvinor.android.repositories.enums.OrderMode
import java.math.BigDecimal

/**
 * One orderable size of a product group. Pickup and dine-in use the pickup price.
 */
data class ProductSize(
    val id: String,
    val name: String?,
    val deliveryPrice: BigDecimal,
    val pickupPrice: BigDecimal,
    val orderMode: OrderMode = OrderMode.DELIVERY_AND_PICKUP,
    val isExcludedFromMinCost: Boolean = false,
    val additionGroupIds: List<String> = emptyList()
) {
    /**
     * Every mode other than PICKUP or DINE_IN, including DELIVERY_AND_PICKUP, gets deliveryPrice.
     */
    fun getPrice(orderMode: OrderMode): BigDecimal =
        if (orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN)) pickupPrice else deliveryPrice

    /**
     * The requested mode is the receiver and the size's mode is the argument; swapping them may
     * change the answer.
     */
    fun isOrderModeSupported(orderMode: OrderMode): Boolean = orderMode.supports(this.orderMode)
}
