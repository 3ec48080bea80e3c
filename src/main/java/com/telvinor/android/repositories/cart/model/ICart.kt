/*
 * Contract for one restaurant's cart. Lines are CartProduct objects, earned discounts are
 * CartDiscount objects, and every money value is a BigDecimal. Methods that price products or the
 * bag take an OrderMode, because CartProduct and PlasticBag prices vary with it. update and
 * getUpdatedTotalPrice also take the menu and the server time.
 */
package com.telvinor.android.repositories.cart.model

import com.telvinor.android.repositories.cart.model.cartitems.CartDiscount
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.ProductStatus
import com.telvinor.android.repositories.enums.ReorderStatus
import com.telvinor.android.repositories.enums.SwitchOrderModeStatus
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract
import com.telvinor.android.repositories.menu.model.products.PlasticBag
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsProduct
import com.telvinor.android.repositories.payment.PaymentMethodAbstract
import com.telvinor.android.repositories.voucher.model.Voucher
import java.math.BigDecimal
import java.util.Calendar

/**
 * A restaurant's cart: its products, and the prices worked out from them by [update].
 */
interface ICart {
    /**
     * Both add overloads for a product report a ProductStatus; this one takes an explicit amount.
     */
    fun add(cartProduct: CartProduct, amount: Int): ProductStatus
    fun add(cartProduct: CartProduct): ProductStatus
    fun remove(cartProduct: CartProduct): Boolean
    fun setProductQuantity(cartProduct: CartProduct, quantity: Int): Boolean
    /**
     * The ById methods take a String. CartProduct has both id, which every size of a group shares,
     * and uniqueId, which differs per size and additions, so check which one an implementation
     * matches.
     */
    fun setProductQuantityById(productId: String, quantity: Int): Boolean
    fun decrementProductById(id: String): Boolean
    fun decrement(cartProduct: CartProduct): Boolean
    fun incrementProductById(id: String): Boolean
    fun increment(cartProduct: CartProduct): Boolean
    fun removeProductById(id: String): Boolean
    fun setProductRemark(product: CartProduct, remark: String): Boolean
    fun setProductRemarkById(id: String, remark: String): Boolean
    /**
     * Accepts null, unlike the other add overloads.
     */
    fun add(cartDiscount: CartDiscount?)
    fun remove(cartDiscount: CartDiscount)
    fun update(menu: Menu, orderMode: OrderMode, serverTime: Calendar)
    fun getBaseTotalPrice(orderMode: OrderMode): BigDecimal
    /**
     * Takes the same arguments as update and returns a total.
     */
    fun getUpdatedTotalPrice(menu: Menu, orderMode: OrderMode, serverTime: Calendar): BigDecimal
    fun getPlasticBagPrice(orderMode: OrderMode): BigDecimal
    fun calculatePlasticBag(price: BigDecimal, plasticBag: PlasticBag, orderMode: OrderMode): BigDecimal
    fun getDiscountTotalPrice(orderMode: OrderMode): BigDecimal
    fun calculateDiscounts(discounts: List<DiscountAbstract>, orderMode: OrderMode): List<CartDiscount>
    /**
     * Works from CartDiscount values such as those calculateDiscounts returns; their totalMovPrice
     * is movPrice times amount.
     */
    fun calculateMovPriceFromDiscounts(discounts: List<CartDiscount>, orderMode: OrderMode): BigDecimal
    fun setDeliveryArea(deliveryArea: DeliveryDetails)
    fun calculateDeliveryCosts(price: BigDecimal): BigDecimal
    fun calculateRequiredMinimumOrderValue(price: BigDecimal): BigDecimal
    /**
     * Minimum-order totals sit beside the plain totals. CartProduct.getMovPrice leaves out sizes
     * and additions that are excluded from minimum cost.
     */
    fun getMovTotalPrice(orderMode: OrderMode): BigDecimal
    fun add(paymentMethod: PaymentMethodAbstract)
    fun removePaymentMethod()
    fun calculateTransactionCosts(price: BigDecimal, paymentMethod: PaymentMethodAbstract): BigDecimal
    fun getTotalProducts(): Int
    fun getTotalMovProducts(): Int
    fun getTotalDiscounts(): Int
    fun validateMinimumOrderValue(price: BigDecimal, orderMode: OrderMode): Boolean
    fun validateOrderTime(time: Calendar): CartProduct?
    fun add(voucher: Voucher)
    fun removeVoucher()
    fun switchOrderMode(supportedOrderMode: OrderMode, orderMode: OrderMode, force: Boolean): SwitchOrderModeStatus
    fun reorder(menu: Menu, orderedProducts: List<OrderDetailsProduct>, orderMode: OrderMode): ReorderStatus
    fun clear()
    fun clearCalculation()
}
