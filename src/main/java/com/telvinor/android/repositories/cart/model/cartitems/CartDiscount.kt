package com.telvinor.android.repositories.cart.model.cartitems

import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract
import java.math.BigDecimal

/**
 * A discount the cart earned: [price] off the total and [movPrice] off the minimum order value,
 * [amount] times.
 */
class CartDiscount(
    val discount: DiscountAbstract,
    val price: BigDecimal,
    val movPrice: BigDecimal,
    val productNames: Array<String?>
) {
    var amount: Int = 1

    val id: String get() = discount.id
    val name: String get() = discount.name
    val orderMode: OrderMode get() = discount.orderMode
    val totalPrice: BigDecimal get() = price.multiply(BigDecimal(amount))
    val totalMovPrice: BigDecimal get() = movPrice.multiply(BigDecimal(amount))
}
