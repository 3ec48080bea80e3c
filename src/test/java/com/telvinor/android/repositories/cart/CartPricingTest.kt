/*
 * Tests Cart pricing against a Menu, covering combination discounts, the plastic bag, delivery
 * cost ranges, the minimum order value, vouchers and payment fees. It also tests
 * CombinationDiscount on its own. group() makes a product group with one size whose id, name and
 * size id all equal the given id, which is what a discount's sizeIds2D lists. cart() builds a cart
 * for r1 with the delivery area set and one line per group. Each test that checks totals or
 * isCheckoutAllowed first calls update(menu, mode, now).
 */
package com.telvinor.android.repositories.cart

import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.deliveryarea.DeliveryCostRange
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.discounts.CombinationDiscount
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract.CalculationType
import com.telvinor.android.repositories.menu.model.products.Addition
import com.telvinor.android.repositories.menu.model.products.Category
import com.telvinor.android.repositories.menu.model.products.PlasticBag
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
import com.telvinor.android.repositories.payment.PaymentMethodAbstract
import com.telvinor.android.repositories.voucher.model.Voucher
import java.math.BigDecimal
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CartPricingTest {
    private val now: Calendar = Calendar.getInstance()
    private val category = Category("c", "Mains")

    /**
     * Both size prices get the same amount. excluded marks the size as not counting toward the
     * minimum order cost.
     */
    private fun group(id: String, price: String, excluded: Boolean = false) =
        ProductGroup(id, id, category, listOf(ProductSize(id, null, BigDecimal(price), BigDecimal(price), isExcludedFromMinCost = excluded)))

    private val pizza = group("pizza", "8.00")
    private val cola = group("cola", "2.50")

    /**
     * By default this is a special price of 9.00 for one pizza plus one cola, which cost 10.50 on
     * their own, so 1.50 comes off.
     */
    private fun combo(weekday: Int = -1, mode: OrderMode = OrderMode.DELIVERY_AND_PICKUP, type: CalculationType = CalculationType.SPECIAL_PRICE, amount: String = "9.00") =
        CombinationDiscount("d1", "Menu deal", "", type, BigDecimal(amount), orderMode = mode, weekday = weekday, sizeIds2D = listOf(listOf("pizza"), listOf("cola")))

    /**
     * Delivery costs 2.50 below 20.00 and nothing from 20.00 up, and the minimum order is 10.00.
     */
    private val area = DeliveryDetails(
        listOf(
            DeliveryCostRange(BigDecimal("0"), BigDecimal("20.00"), BigDecimal("2.50")),
            DeliveryCostRange(BigDecimal("20.00"), BigDecimal("0"), BigDecimal("0"))
        ),
        minimumOrderCost = BigDecimal("10.00")
    )

    private fun cart(vararg groups: ProductGroup) = Cart("r1").apply {
        setDeliveryArea(area)
        groups.forEach { add(CartProduct(it, it.sizes[0])) }
    }

    @Test
    fun deliveryTotalAppliesDiscountBagDeliveryVoucherAndFeesInOrder() {
        val menu = Menu(listOf(pizza, cola), discounts = listOf(combo()),
            plasticBag = PlasticBag("bag", "Bag", BigDecimal("0.10"), BigDecimal("0.10")))
        // The lines add up to 8.00 + 2.50 + 8.00 = 18.50. The combo takes one pizza and the cola
        // from 10.50 down to 9.00.
        val cart = cart(pizza, cola, pizza)
        cart.add(Voucher("V", BigDecimal("5.00")))
        // The 0.15 in the comment below is 0.01 × 14.60 = 0.146, rounded to cents.
        cart.add(object : PaymentMethodAbstract(6, BigDecimal("0.25"), BigDecimal("0.01")) {})

        cart.update(menu, OrderMode.DELIVERY, now)

        // 18.50 - 1.50 combo + 0.10 bag + 2.50 delivery - 5.00 voucher = 14.60, + 0.25 + 0.15 fees
        assertEquals(BigDecimal("15.00"), cart.totalPrice)
        // The subtotal stays below 20.00 whether or not the discount is counted, so the first
        // range's 2.50 applies.
        assertEquals(BigDecimal("2.50"), cart.deliveryCosts)
        // Allowed because the 10.00 minimum is met.
        assertTrue(cart.isCheckoutAllowed)
    }

    @Test
    fun deliveryRangeMinimumIsInclusiveAndMaximumExclusive() {
        val cart = cart()
        // 19.99 is below the first range's upper bound of 20.00, which the range excludes. 20.00
        // itself falls in the free range.
        assertEquals(BigDecimal("2.50"), cart.calculateDeliveryCosts(BigDecimal("19.99")))
        assertEquals(BigDecimal("0"), cart.calculateDeliveryCosts(BigDecimal("20.00")))
    }

    @Test
    fun minimumOrderCountsDiscountedPriceAndSkipsExcludedProductsForDeliveryOnly() {
        val menu = Menu(listOf(pizza, cola), discounts = listOf(combo()))
        val cart = cart(pizza, cola)
        cart.update(menu, OrderMode.DELIVERY, now)
        // 10.50 reaches 10.00 but the combo takes 1.50 off the minimum value
        assertFalse(cart.isCheckoutAllowed)
        // 10.50 − 1.50 = 9.00 counts toward the minimum, so 10.00 − 9.00 = 1.00 is still required.
        assertEquals(BigDecimal("1.00"), cart.calculateRequiredMinimumOrderValue(cart.totalMovPrice))

        // The 15.00 deposit is excluded from the minimum, so for delivery nothing counts toward
        // the 10.00 and checkout is refused. For pickup the test expects checkout to be allowed.
        val excludedOnly = cart(group("deposit", "15.00", excluded = true))
        excludedOnly.update(menu, OrderMode.DELIVERY, now)
        assertFalse(excludedOnly.isCheckoutAllowed)
        excludedOnly.update(menu, OrderMode.PICKUP, now)
        assertTrue(excludedOnly.isCheckoutAllowed)
    }

    @Test
    fun discountOfAnotherWeekdayIsNotAppliedEvenWhenItsModeMatches() {
        // DAY_OF_WEEK runs from 1 to 7, so this picks the next day with wrap-around. For example,
        // Saturday 7 gives 7 % 7 + 1 = 1, Sunday, and Tuesday 3 gives 4.
        val otherDay = now.get(Calendar.DAY_OF_WEEK) % 7 + 1
        val cart = cart(pizza, cola)
        cart.update(Menu(listOf(pizza, cola), discounts = listOf(combo(weekday = otherDay, mode = OrderMode.DELIVERY))), OrderMode.DELIVERY, now)

        // With no deal and no bag, the total is 8.00 + 2.50 + 2.50 delivery = 13.00.
        assertEquals(BigDecimal("13.00"), cart.totalPrice)
    }

    @Test
    fun aZeroPricedProductTakesNothingOffTheMinimumValue() {
        val free = group("pizza", "0.00")
        val discount = combo(type = CalculationType.AMOUNT, amount = "2.00")

        // Taking 2.00 off a 0.00 product would go below zero, but the minimum-value share is
        // expected to be exactly zero.
        assertEquals(0, discount.calculateMovPrice(CartProduct(free, free.sizes[0]), OrderMode.DELIVERY).signum())
    }

    @Test
    fun decrementStopsAtZero() {
        val cart = cart(pizza)
        val id = cart.products.keys.single()

        // The first decrement takes away the only unit and returns true. The second finds 0,
        // returns false and leaves the amount at 0, and the line stays in products.
        assertTrue(cart.decrementProductById(id))
        assertFalse(cart.decrementProductById(id))
        assertEquals(0, cart.products.getValue(id).amount)
    }

    @Test
    fun aTwoPizzaDealPairsTheTwoPizzasPastAProductBetweenThem() {
        val deal = CombinationDiscount("d2", "Two pizzas", "", CalculationType.SPECIAL_PRICE, BigDecimal("12.00"),
            orderMode = OrderMode.DELIVERY_AND_PICKUP, sizeIds2D = listOf(listOf("pizza"), listOf("pizza")))
        val cart = cart(pizza, cola)
        // A pizza with an addition is a line of its own, added after the cola.
        cart.add(CartProduct(pizza, pizza.sizes[0], listOf(Addition("cheese", "Cheese", BigDecimal("1.00"), BigDecimal("1.00")))))

        // Exactly one match is expected, even though the cola sits between the two plain pizzas.
        val found = deal.validateDiscount(cart, OrderMode.DELIVERY).single()

        // 8.00 + 8.00 for 12.00
        assertEquals(listOf("pizza", "pizza"), found.productNames.toList())
        // The price is the saving of 16.00 − 12.00 = 4.00, so the cheese addition's 1.00 is not
        // part of it.
        assertEquals(BigDecimal("4.00"), found.price)
    }
}
