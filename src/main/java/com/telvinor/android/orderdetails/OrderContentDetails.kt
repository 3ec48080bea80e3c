package com.telvinor.android.orderdetails

import com.telvinor.android.orderdetails.uimodel.ReceiptItemUiModel
import java.math.BigDecimal

/** The order summary of the order details screen: its lines and the amounts shown under them. */
data class OrderContentDetails(
    val products: List<ReceiptItemUiModel>,
    val discount: BigDecimal,
    val takeawayPay: BigDecimal,
    val voucher: BigDecimal,
    val deliveryCost: BigDecimal,
    val transactionCost: BigDecimal,
    val paymentMethodReference: Int,
    val totalPrice: BigDecimal
)
