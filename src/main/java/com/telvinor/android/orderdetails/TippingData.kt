/*
 * Models tipping as exactly two variants, keyed either by an order id or by a restaurant id with
 * optional information text.
 */
package com.telvinor.android.orderdetails

import java.math.BigDecimal

sealed class TippingData {

    data class OrderBased(
        val orderId: String,
        override val orderTotal: BigDecimal,
        override val orderNumber: String?
    ) : TippingData()

    data class RestaurantBased(
        val restaurantId: String,
        val orderInformation: String?,
        override val orderTotal: BigDecimal,
        override val orderNumber: String?
    ) : TippingData()

    /**
     * Both variants override these two, so callers can read the total and number without checking
     * which variant they hold.
     */
    abstract val orderTotal: BigDecimal
    abstract val orderNumber: String?
}
