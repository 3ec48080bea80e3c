package com.telvinor.android.repositories.voucher.model

import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import java.math.BigDecimal

/**
 * A voucher worth [value], valid from [minimumAmount] (inclusive) and, when [requiredSizeId] is
 * set, only with that product size in the cart. The discount never exceeds the price.
 */
class Voucher(
    val code: String,
    private val value: BigDecimal,
    val minimumAmount: BigDecimal = BigDecimal.ZERO,
    val requiredSizeId: String? = null
) {
    var discount: BigDecimal = BigDecimal.ZERO
        private set
    var remainingPayment: BigDecimal = BigDecimal.ZERO

    fun validate(price: BigDecimal, products: Map<String, CartProduct>): Boolean {
        val isValid = price >= minimumAmount &&
            (requiredSizeId == null || products.values.any { it.sizeId == requiredSizeId })
        discount = if (isValid) value.min(price) else BigDecimal.ZERO
        remainingPayment = price.subtract(discount)
        return isValid
    }
}
