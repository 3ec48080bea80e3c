package com.telvinor.android.orderdetails

import com.telvinor.android.model.ProductDetails
import java.math.BigDecimal

/** The order summary of the order details screen: its lines and the amounts shown under them. */
data class OrderContentDetails(
    val products: List<ProductDetails>,
    val discount: BigDecimal,
    val takeawayPay: BigDecimal,
    val voucher: BigDecimal,
    val deliveryCost: BigDecimal,
    val transactionCost: BigDecimal,
    val paymentMethodReference: Int,
    val totalPrice: BigDecimal
)
