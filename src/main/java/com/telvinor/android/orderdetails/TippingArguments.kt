/*
 * Bundles a required order id and product list with a nullable restaurant id, information text,
 * discount and order number.
 */
package com.telvinor.android.orderdetails

import com.telvinor.android.model.ProductDetails
import java.math.BigDecimal

data class TippingArguments(
    val orderId: String,
    val orderInformation: String?,
    val restaurantId: String?,
    val products: List<ProductDetails>,
    val discount: BigDecimal?,
    val orderNumber: String?
)
