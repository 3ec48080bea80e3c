package com.telvinor.android.repositories.orderdetails.model

import java.math.BigDecimal

/**
 * A product line of a placed order.
 */
data class OrderDetailsProduct(
    val productId: String,
    val name: String?,
    val price: BigDecimal,
    val remark: String?,
    val additions: List<OrderDetailsProductAddition>
) {
    /** The line's price with its additions. */
    val totalPrice: BigDecimal
        get() = additions.fold(price) { sum, addition -> sum + addition.price }
}

data class OrderDetailsProductAddition(
    val additionId: String,
    val name: String?,
    val price: BigDecimal
)
