/*
 * Wraps a menu PlasticBag as a cart item; its price per order mode comes straight from the bag.
 */
package com.telvinor.android.repositories.cart.model.cartitems

import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.products.PlasticBag
import java.math.BigDecimal

/**
 * The bag charged with the cart.
 */
class CartPlasticBag(val plasticBag: PlasticBag) {
    fun getPrice(orderMode: OrderMode): BigDecimal = plasticBag.getPrice(orderMode)
}
