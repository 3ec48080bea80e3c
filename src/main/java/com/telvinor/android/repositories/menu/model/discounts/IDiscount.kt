package com.telvinor.android.repositories.menu.model.discounts

import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.repositories.cart.model.cartitems.CartDiscount
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.enums.OrderMode
import java.math.BigDecimal
import java.util.Calendar

/**
 * A menu discount: when it applies, and what it takes off a cart.
 */
interface IDiscount {
    fun calculateDiscount(price: BigDecimal): BigDecimal

    fun calculateMovPrice(product: CartProduct, orderMode: OrderMode): BigDecimal

    fun isSizeValid(sizeId: String, index: Int): Boolean

    fun isSizeValid(sizeId: String): Boolean

    fun isAvailable(calendar: Calendar, orderMode: OrderMode): Boolean

    fun isAvailable(calendar: Calendar): Boolean

    fun isOrderModeSupported(orderMode: OrderMode): Boolean

    /**
     * The discounts this cart earns, one entry per time it applies.
     */
    fun validateDiscount(cart: Cart, orderMode: OrderMode): ArrayList<CartDiscount>
}
