/*
 * Holds a shopping cart's products, discounts, plastic bag, voucher and payment method, and
 * recomputes the order total for a given order mode. Products are kept by unique id and edited
 * through the add, increment, decrement and quantity methods, while update rebuilds every derived
 * amount from scratch: it clears earlier results, re-applies menu discounts, checks the minimum
 * order value for delivery, then adds plastic bag, delivery and transaction costs and subtracts a
 * valid voucher. Callers must call update (or getUpdatedTotalPrice) after edits, because the price
 * fields are not recalculated on their own. The delivery area and payment method set here feed
 * those later steps.
 */
package com.telvinor.android.repositories.cart.model

import com.telvinor.android.repositories.cart.model.cartitems.CartDiscount
import com.telvinor.android.repositories.cart.model.cartitems.CartPlasticBag
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.ProductStatus
import com.telvinor.android.repositories.enums.ReorderStatus
import com.telvinor.android.repositories.enums.SwitchOrderModeStatus
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract
import com.telvinor.android.repositories.menu.model.products.Addition
import com.telvinor.android.repositories.menu.model.products.AdditionGroup
import com.telvinor.android.repositories.menu.model.products.PlasticBag
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsProduct
import com.telvinor.android.repositories.payment.PaymentMethodAbstract
import com.telvinor.android.repositories.voucher.model.Voucher

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

open class Cart(val id: String): ICart {

    /**
     * Only update and clearCalculation change this, so it reflects the last calculation rather
     * than the current product list.
     */
    var isCheckoutAllowed: Boolean = false
        private set

    /**
     * Keyed by CartProduct.uniqueId, so adding an equal product raises the stored amount instead
     * of creating a second entry.
     */
    val products: MutableMap<String, CartProduct> = mutableMapOf()
    val discounts: MutableList<CartDiscount> = mutableListOf()
    var plasticBag: CartPlasticBag? = null
        private set
    var deliveryCosts: BigDecimal = BigDecimal.ZERO
        private set
    var totalPrice: BigDecimal = BigDecimal.ZERO
        private set
    var totalMovPrice: BigDecimal = BigDecimal.ZERO
        private set
    var transactionCosts: BigDecimal = BigDecimal.ZERO
        private set
    var voucher: Voucher? = null
        private set
    var paymentMethod: PaymentMethodAbstract? = null
        private set
    /**
     * When false, add and reorder refuse new products, but existing entries can still be changed
     * through the increment, decrement and quantity methods.
     */
    var isEnabled: Boolean = true

    /**
     * Without an area, calculateDeliveryCosts returns zero and a delivery order never passes
     * validateMinimumOrderValue.
     */
    internal var deliveryArea: DeliveryDetails? = null

    /**
     * The checks run in order, so a disabled cart reports RESTAURANT_CLOSED even for a zero
     * amount. A new product stores the caller's instance with its amount overwritten; for a known
     * id the passed instance is dropped and only the stored amount grows, e.g. 2 stored plus 3
     * added gives 5.
     */
    override fun add(cartProduct: CartProduct, amount: Int): ProductStatus {
        return when {
            isEnabled.not() -> ProductStatus.RESTAURANT_CLOSED
            amount == 0 -> ProductStatus.ZERO_AMOUNT
            cartProduct.isAvailable().not() -> ProductStatus.CATEGORY_UNAVAILABLE
            products[cartProduct.uniqueId] == null -> {
                cartProduct.amount = amount
                products[cartProduct.uniqueId] = cartProduct
                ProductStatus.SUCCESS
            }
            else -> {
                products[cartProduct.uniqueId]?.amount = products[cartProduct.uniqueId]!!.amount + amount
                ProductStatus.SUCCESS
            }
        }
    }

    override fun add(cartProduct: CartProduct): ProductStatus {
        return add(cartProduct, 1)
    }

    override fun remove(cartProduct: CartProduct): Boolean {
        return products.remove(cartProduct.uniqueId) != null
    }

    override fun setProductQuantity(cartProduct: CartProduct, quantity: Int): Boolean {
        return setProductQuantityById(cartProduct.uniqueId, quantity)
    }

    override fun setProductQuantityById(productId: String, quantity: Int): Boolean {
        return products[productId]?.let {
            it.amount = quantity
            true
        } ?: false
    }

    /**
     * Stops at zero and returns false there; an entry at zero stays in the map and still counts as
     * present.
     */
    override fun decrementProductById(id: String): Boolean {
        return products[id]?.let {
            if (it.amount > 0) {
                it.amount--
                return true
            } else {
                return false
            }
        } ?: run {
            return false
        }
    }

    override fun decrement(cartProduct: CartProduct): Boolean {
        return decrementProductById(cartProduct.uniqueId)
    }

    override fun incrementProductById(id: String): Boolean {
        return products[id]?.let {
            it.amount++
            true
        } ?: false
    }

    override fun increment(cartProduct: CartProduct): Boolean {
        return incrementProductById(cartProduct.uniqueId)
    }

    override fun removeProductById(id: String): Boolean {
        return products.remove(id) != null
    }

    override fun setProductRemark(product: CartProduct, remark: String): Boolean {
        return setProductRemarkById(product.uniqueId, remark)
    }

    /**
     * The remark is passed to addComment on the stored product; the result only tells whether the
     * id was found.
     */
    override fun setProductRemarkById(id: String, remark: String): Boolean {
        return products[id]?.let {
            it.addComment(remark)
            true
        } ?: false
    }

    /**
     * A discount with the same id, price and movPrice as an existing one increases that entry's
     * amount instead of being listed twice, so applying one discount twice gives a single entry
     * with amount 2.
     */
    override fun add(cartDiscount: CartDiscount?) {
        cartDiscount?.let { newDiscount ->
            discounts.firstOrNull { discount ->
                discount.id == newDiscount.id && discount.price == newDiscount.price && discount.movPrice == newDiscount.movPrice
            }?.let {
                it.amount++
            } ?: discounts.add(newDiscount)
        }
    }

    override fun remove(cartDiscount: CartDiscount) {
        TODO("not implemented")
    }

    /**
     * The steps run in a fixed order that later steps depend on: discounts, minimum order check,
     * base minus discounts floored at zero, plastic bag, delivery costs, voucher, transaction
     * costs, rounding. E.g. base 20.00, discounts 5.00, bag 0.10, delivery 2.50 and a 5.00 voucher
     * give 12.60 before transaction costs.
     */
    override fun update(menu: Menu, orderMode: OrderMode, serverTime: Calendar) {
        if (orderMode == OrderMode.DELIVERY_AND_PICKUP) {
            println("Cart::update() wrong orderMode: $orderMode")
            totalPrice = BigDecimal("0.00")
            return
        }

        // Resetting first keeps discounts from the previous run from being merged again by
        // calculateDiscounts.
        clearCalculation()

        // An empty cart leaves every amount at 0.00 and checkout disallowed.
        if (getTotalProducts() == 0) return

        calculateDiscounts(menu.getDiscounts(serverTime, orderMode), orderMode)

        if (orderMode == OrderMode.DELIVERY) {
            // If every product is excluded from the minimum order cost, this block is skipped and
            // checkout stays disallowed from clearCalculation.
            if (getTotalMovProducts() > 0) {
                totalMovPrice = getMovTotalPrice(orderMode)
                totalMovPrice = totalMovPrice.subtract(calculateMovPriceFromDiscounts(discounts, orderMode))
                if (totalMovPrice < BigDecimal.ZERO) totalMovPrice = BigDecimal("0.00")

                isCheckoutAllowed = false
                if (validateMinimumOrderValue(totalMovPrice, orderMode)) {
                    isCheckoutAllowed = true
                }
            }
        } else {
            isCheckoutAllowed = true
        }

        var tempTotalPrice = getBaseTotalPrice(orderMode).subtract(getDiscountTotalPrice(orderMode))
        if (tempTotalPrice < BigDecimal.ZERO) tempTotalPrice = BigDecimal.ZERO

        menu.plasticBag?.let {
            tempTotalPrice = tempTotalPrice.add(calculatePlasticBag(tempTotalPrice, it, orderMode))
        }

        // Delivery cost brackets are chosen from the price after discounts and the plastic bag,
        // before any voucher.
        if (orderMode == OrderMode.DELIVERY) {
            deliveryCosts = calculateDeliveryCosts(tempTotalPrice).setScale(2, RoundingMode.HALF_UP)
            tempTotalPrice = tempTotalPrice.add(deliveryCosts)
        }

        voucher?.let {
            // The voucher decides from the running total and the products whether it applies; if
            // not, the total is left unchanged.
            if (it.validate(tempTotalPrice, products)) {
                val remainingPayment: BigDecimal = tempTotalPrice.subtract(it.discount)
                tempTotalPrice = remainingPayment
            }
        }

        // Transaction costs are only charged when something remains to pay after the voucher, and
        // they are also added to the voucher's remaining payment.
        if (tempTotalPrice > BigDecimal.ZERO) {
            paymentMethod?.let {

                transactionCosts = calculateTransactionCosts(tempTotalPrice, it)
                if (transactionCosts > BigDecimal.ZERO) {
                    tempTotalPrice = tempTotalPrice.add(transactionCosts)

                    voucher?.let {
                        val newRemain = it.remainingPayment.add(transactionCosts)
                        it.remainingPayment = newRemain
                    }
                }
            }
        }
        totalPrice = tempTotalPrice.setScale(2, RoundingMode.HALF_UP)
    }

    override fun getBaseTotalPrice(orderMode: OrderMode): BigDecimal {
        var total = BigDecimal.ZERO

        products.values.forEach { total = total.add(it.getTotalPrice(orderMode)) }

        return total
    }

    override fun getUpdatedTotalPrice(menu: Menu, orderMode: OrderMode, serverTime: Calendar): BigDecimal {
        update(menu, orderMode, serverTime)

        return totalPrice
    }

    override fun getPlasticBagPrice(orderMode: OrderMode): BigDecimal {
        var total: BigDecimal = BigDecimal.ZERO

        plasticBag?.run {
            total = total.add(getPrice(orderMode))
        }

        return total
    }

    /**
     * The bag is stored only when the menu bag supports this order mode; otherwise the field stays
     * null from clearCalculation and the returned price is zero.
     */
    override fun calculatePlasticBag(price: BigDecimal, plasticBag: PlasticBag, orderMode: OrderMode): BigDecimal {
        //TODO: verify why price is passed to this method

        if (plasticBag.isOrderModeSupported(orderMode)) {
            this.plasticBag = CartPlasticBag(plasticBag)
        }
        return getPlasticBagPrice(orderMode)
    }

    /**
     * Discounts tagged DELIVERY_AND_PICKUP count for every mode, in addition to those tagged with
     * the requested mode.
     */
    override fun getDiscountTotalPrice(orderMode: OrderMode): BigDecimal {
        var total = BigDecimal.ZERO

        discounts.forEach {
            if (it.orderMode == orderMode || it.orderMode == OrderMode.DELIVERY_AND_PICKUP) {
                total = total.add(it.totalPrice)
            }
        }

        return total
    }

    /**
     * Each supported menu discount decides itself which CartDiscounts this cart earns; they are
     * merged through add, so the returned list is the cart's own discount list.
     */
    override fun calculateDiscounts(discounts: List<DiscountAbstract>, orderMode: OrderMode): List<CartDiscount> {
        discounts.forEach { discount ->
            if (discount.isOrderModeSupported(orderMode)) {
                discount.validateDiscount(this, orderMode).forEach {
                    add(it)
                }
            }
        }

        return this.discounts
    }

    /**
     * Pickup and dine-in have no minimum order value, so discounts reduce it only for other modes.
     */
    override fun calculateMovPriceFromDiscounts(discounts: List<CartDiscount>, orderMode: OrderMode): BigDecimal {
        if (orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN)) return BigDecimal.ZERO

        var total = BigDecimal.ZERO
        discounts.forEach {
            total = total.add(it.totalMovPrice)
        }

        return total.setScale(2, RoundingMode.HALF_UP)
    }

    override fun setDeliveryArea(deliveryArea: DeliveryDetails) {
        this.deliveryArea = deliveryArea
    }

    /**
     * Every range is checked and the last matching one wins; a maximum of zero means no upper
     * bound. E.g. ranges 0 to 20 costing 3.00 and 20 to unbounded costing 1.00 give 1.00 for a
     * price of 25. A price of zero or less costs nothing.
     */
    override fun calculateDeliveryCosts(price: BigDecimal): BigDecimal {
        var costs = BigDecimal.ZERO

        if (price > BigDecimal.ZERO && this.deliveryArea != null && this.deliveryArea?.deliveryCostRanges != null) {
            this.deliveryArea?.deliveryCostRanges?.forEach {
                if (price >= it.minimumOrderValue && (price < it.maximumOrderValue || it.maximumOrderValue.compareTo(BigDecimal.ZERO) == 0)) {
                    costs = it.deliveryCost
                }
            }
        }

        return costs
    }

    /**
     * Returns the shortfall to the area minimum, e.g. minimum 15.00 and price 12.345 give 2.655,
     * rounded to 2.66; at or above the minimum, or without an area, it is 0.00.
     */
    override fun calculateRequiredMinimumOrderValue(price: BigDecimal): BigDecimal {
        deliveryArea?.let {
            if (price < it.minimumOrderCost) {
                return it.minimumOrderCost.subtract(price).setScale(2, RoundingMode.HALF_UP)
            }
        }
        return BigDecimal("0.00")
    }

    /**
     * For pickup and dine-in the full base total counts; otherwise products excluded from the
     * minimum cost are left out.
     */
    override fun getMovTotalPrice(orderMode: OrderMode): BigDecimal {
        if (orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN)) {
            return getBaseTotalPrice(orderMode)
        }

        var movPrice = BigDecimal.ZERO
        products.values.forEach {
            if (!it.isExcludedFromMinCost()) {
                movPrice = movPrice.add(it.getTotalMovPrice(orderMode, true))
            }
        }

        return movPrice
    }

    override fun add(paymentMethod: PaymentMethodAbstract) {
        this.paymentMethod = paymentMethod
    }

    override fun removePaymentMethod() {
        paymentMethod = null
    }

    override fun calculateTransactionCosts(price: BigDecimal, paymentMethod: PaymentMethodAbstract): BigDecimal {
        return paymentMethod.calculateTransactionCosts(price)
    }

    override fun getTotalProducts(): Int {
        return products.values.sumBy { it.amount }
    }

    override fun getTotalMovProducts(): Int {
        return products.values.filterNot { it.isExcludedFromMinCost() }.sumBy { it.amount }
    }

    override fun getTotalDiscounts(): Int {
        return discounts.sumBy { it.amount }
    }

    /**
     * Order modes other than pickup and dine-in, including DELIVERY_AND_PICKUP, need a delivery
     * area whose minimum cost the price reaches.
     */
    override fun validateMinimumOrderValue(price: BigDecimal, orderMode: OrderMode): Boolean {
        if (getTotalProducts() == 0) return false

        if (orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN)) return true

        deliveryArea?.let {
            if (price >= it.minimumOrderCost) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first product whose opening status at the given time is not OPEN, or null when
     * all are open or the cart is empty.
     */
    override fun validateOrderTime(time: Calendar): CartProduct? {
        return products.values.firstOrNull { it.getOpeningStatus(time) != OpeningStatus.OPEN }
    }

    override fun add(voucher: Voucher) {
        this.voucher = voucher
    }

    override fun removeVoucher() {
        voucher = null
    }

    /**
     * A switch is only possible when the restaurant supports both delivery and pickup and the
     * target mode differs from that value; force skips the per-product check.
     */
    override fun switchOrderMode(supportedOrderMode: OrderMode, orderMode: OrderMode, force: Boolean): SwitchOrderModeStatus {
        return when {
            supportedOrderMode != OrderMode.DELIVERY_AND_PICKUP ||
            supportedOrderMode == orderMode ->
                SwitchOrderModeStatus.ORDER_MODE_UNSUPPORTED
            force -> SwitchOrderModeStatus.SUCCESS
            products.values.all { it.isOrderModeSupported(orderMode) } -> SwitchOrderModeStatus.SUCCESS
            else -> SwitchOrderModeStatus.PRODUCT_UNAVAILABLE
        }
    }

    /**
     * The cart is cleared first, then each ordered product is rebuilt from the current menu. Any
     * product that cannot be rebuilt sets success to false and is skipped while the loop goes on,
     * so a partial cart can result together with PRODUCT_UNAVAILABLE.
     */
    override fun reorder(menu: Menu, orderedProducts: List<OrderDetailsProduct>, orderMode: OrderMode): ReorderStatus {
        if (!isEnabled) {
            return ReorderStatus.RESTAURANT_CLOSED
        }

        var success = true
        clear()
        orderedProducts.forEach { product ->
            menu.plasticBag?.let { bag ->
                if (bag.id == product.productId) {
                    return@forEach
                }
            }

            menu.getProductSize(product.productId)?.let { size ->
                if (!size.isOrderModeSupported(orderMode)) {
                    success = false
                    return@forEach
                }

                menu.getProductGroupBySizeId(size.id)?.let { group ->
                    if (group.category.openingStatus != OpeningStatus.CLOSED) {
                        val additions = product.additions
                        // Ordered additions are looked up again in the menu; one missing addition
                        // drops the whole product. With no additions, a size that has a spinner
                        // addition group is rejected, because a spinner choice would have been
                        // stored.
                        val chosenAdditions: MutableList<Addition>? = if (additions.isNotEmpty()) {
                            val chosen = mutableListOf<Addition>()
                            for (addition in additions) {
                                menu.getAddition(addition.additionId)?.let {
                                    chosen.add(it)
                                } ?: run {
                                    success = false
                                    return@forEach
                                }
                            }
                            chosen
                        } else {
                            for (additionGroupId in size.additionGroupIds) {
                                menu.getAdditionGroup(additionGroupId)?.let {
                                    if (it.type == AdditionGroup.LayoutType.SPINNER) {
                                        success = false
                                        return@forEach
                                    }
                                }
                            }
                            null
                        }
                        add(CartProduct(group, size, chosenAdditions?.toList()))
                        // Reached only after a successful add; every other path falls through to
                        // the failure flag below, which covers a missing size, a missing group or
                        // a closed category.
                        return@forEach
                    }
                }
            }
            success = false
        }

        return if (success) {
            ReorderStatus.SUCCESS
        } else {
            ReorderStatus.PRODUCT_UNAVAILABLE
        }
    }

    /**
     * Drops products and voucher as well as calculated values; the payment method and delivery
     * area are kept.
     */
    override fun clear() {
        products.clear()
        removeVoucher()
        clearCalculation()
    }

    /**
     * Resets every derived value, including discounts and the plastic bag that update rebuilds.
     */
    override fun clearCalculation() {
        isCheckoutAllowed = false
        discounts.clear()
        plasticBag = null
        deliveryCosts = BigDecimal("0.00")
        totalPrice = BigDecimal("0.00")
        totalMovPrice = BigDecimal("0.00")
        transactionCosts = BigDecimal("0.00")
    }
}
