/*
 * Immutable value describing one placed order: restaurant, products, delivery data, BigDecimal
 * price parts, tracking links and tipping state; product edits go through changeProducts, which
 * returns a copy.
 */
package com.telvinor.android.repositories.orderdetails.model

import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import java.math.BigDecimal
import java.util.Date

data class OrderDetails(
    val orderId: String,
    val orderNumber: String,
    val orderInformation: String?,
    val restaurantId: String,
    val restaurantName: String,
    val restaurantLogoUrl: String,
    val products: List<OrderDetailsProduct>,
    val deliveryNote: String,
    val deliveryAddress: DeliveryAddress?,
    val discount: BigDecimal,
    val takeawayPay: BigDecimal,
    val voucher: BigDecimal,
    val deliveryCost: BigDecimal,
    val transactionCost: BigDecimal,
    val totalPrice: BigDecimal,
    val paymentMethodReference: Int,
    val foodTrackerUrl: String,
    val foodTrackerSharableUrl: String,
    val orderMode: OrderMode,
    val tippingStatus: OrderDetailsTippingStatus,
    val tipDistributionPolicy: TipDistributionPolicy,
    val date: Date
) {

    /**
     * Passes a mutable copy of products to change and returns a new OrderDetails holding the
     * edited list; this instance is left unchanged.
     */
    fun changeProducts(change: (MutableList<OrderDetailsProduct>) -> Unit): OrderDetails {
        // toMutableList copies first, so edits never touch the original list.
        return products.toMutableList().also(change).let { mutableProducts ->
            copy(products = mutableProducts)
        }
    }
}
