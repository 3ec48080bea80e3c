/*
 * Checks the cart price arithmetic of CartTools on carts built from one-size products. It covers
 * the order total with combination discount, bag, delivery, voucher, allowance and payment fees,
 * the split of allowances, delivery cost ranges, voucher discounts and the minimum order check.
 * The product and cart helpers build the inputs. The combo, bag, area, restaurant and location
 * fields are a fixed setting that several tests share. Each test calls CartTools directly and
 * compares BigDecimal results, so the expected values carry the scale the code returns.
 */
package com.telvinor.android.core.cart

import com.telvinor.android.deprecateddata.Cart
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.deprecateddata.ProductSize
import com.telvinor.android.deprecateddata.Voucher
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import com.telvinor.android.repositories.deliveryarea.DeliveryCostRange
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.discounts.CombinationDiscount
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract.CalculationType
import com.telvinor.android.repositories.menu.model.products.PlasticBag
import com.telvinor.android.repositories.payment.PaymentMethodAbstract
import com.telvinor.android.repositories.restaurant.model.Restaurant
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CartToolsTest {
    /**
     * Makes a product with a single size whose id equals the product id. Delivery and pickup
     * prices are the same, so the order mode never changes the price. excluded marks the size as
     * not counting towards the minimum order.
     */
    private fun product(sizeId: String, price: String, excluded: Boolean = false) = Product().apply {
        id = sizeId
        sizesList = arrayListOf(ProductSize().apply {
            sizeid = sizeId
            deliveryPrice = BigDecimal(price)
            pickupPrice = BigDecimal(price)
            isExcludedFromMinimum = excluded
        })
    }

    /**
     * Adds the products one at a time through addProductToCart. A repeated product becomes its own
     * entry in productList, as aRepeatedProductKeepsItsOwnRemark relies on.
     */
    private fun cart(vararg products: Product) = Cart().apply { products.forEach { addProductToCart(it) } }

    /**
     * A special-price combination: one size from the first list (pizza) and one from the second
     * (cola) together cost 9.00, for delivery and pickup. With 8.00 + 2.50 = 10.50, the discount
     * is 1.50.
     */
    private val combo = listOf(CombinationDiscount("d1", "Menu deal", "", CalculationType.SPECIAL_PRICE, BigDecimal("9.00"),
        orderMode = OrderMode.DELIVERY_AND_PICKUP, sizeIds2D = listOf(listOf("pizza"), listOf("cola"))))
    /**
     * A bag at 0.10 for both prices, which adds 0.10 to the total in the first test.
     */
    private val bag = PlasticBag("bag", "Bag", BigDecimal("0.10"), BigDecimal("0.10"))
    /**
     * Delivery costs 2.50 under 20.00 and nothing from 20.00 up, because that range has an open
     * maximum of 0. The last value, 10.00, is the minimum order the fourth test checks against.
     */
    private val area = DeliveryDetails(listOf(
        DeliveryCostRange(BigDecimal("0"), BigDecimal("20.00"), BigDecimal("2.50")),
        DeliveryCostRange(BigDecimal("20.00"), BigDecimal("0"), BigDecimal("0"))), BigDecimal("10.00"))
    /**
     * The restaurant delivers to area 1012 and has payment method 6, with fees of 0.25 fixed plus
     * 0.01 of the amount, as the expected 9.95 in the first test shows.
     */
    private val restaurant = Restaurant("r1", deliveryAreas = mapOf("1012" to area),
        paymentMethods = linkedMapOf(6 to object : PaymentMethodAbstract(6, BigDecimal("0.25"), BigDecimal("0.01")) {}))
    /**
     * Postcode 1012 selects the area above.
     */
    private val location = SelectedLocation.Postcode("1012")

    @Test
    fun orderTotalAndAllowanceSplitFollowDiscountBagDeliveryVoucherAllowanceAndFees() {
        // The subtotal is 8.00 + 2.50 + 8.00 = 18.50. One pizza pairs with the cola in the combo;
        // the other pizza stays at full price.
        val cart = cart(product("pizza", "8.00"), product("cola", "2.50"), product("pizza", "8.00"))
        // A type 1 voucher with 5.00 credit and no minimum, taken off in full.
        cart.voucher = Voucher().apply { type = "1"; currentCredit = BigDecimal("5.00"); minimumAmount = BigDecimal.ZERO }
        cart.takeawayPayAllowance = listOf(TakeawayPayAllowance("a", BigDecimal("5.00"), "Acme", true))

        // 18.50 + 0.10 bag - 1.50 combo + 2.50 delivery - 5.00 voucher = 14.60; - 5.00 allowance
        // = 9.60; + 0.25 fixed + 0.10 (1 percent) fees
        val total = CartTools.calculateOrderTotal(restaurant, location, cart, OrderMode.DELIVERY, combo, bag, true, 6)
        assertEquals(BigDecimal("9.95"), total)

        // A second allowance of 20.00 is added. The specification lists each allowance as
        // id,amount joined by semicolons: the first keeps its 5.00, and the second covers only the
        // 9.60 still owed, not its full 20.00.
        cart.takeawayPayAllowance = cart.takeawayPayAllowance!! + TakeawayPayAllowance("b", BigDecimal("20.00"), "Acme", true)
        assertEquals("a,5.00;b,9.60", CartTools.getTakeawayPayAllowanceSpecification(restaurant, location, cart, OrderMode.DELIVERY, combo, bag, true, 6))
    }

    @Test
    fun deliveryRangesAreMinimumInclusiveMaximumExclusiveWithOpenAndFlatRanges() {
        val ranges = listOf(
            DeliveryCostRange(BigDecimal("10.00"), BigDecimal("20.00"), BigDecimal("3.00")),
            DeliveryCostRange(BigDecimal("20.00"), BigDecimal("0"), BigDecimal("1.00")))
        // 9.99 is below every range's minimum, so no range matches and the cost is zero.
        assertEquals(BigDecimal.ZERO, CartTools.calculateDeliveryCosts(ranges, BigDecimal("9.99")))
        // 10.00 equals the first minimum and falls inside it. 20.00 lands in the second range, not
        // the first, so minimums are inclusive and maximums exclusive.
        assertEquals(BigDecimal("3.00"), CartTools.calculateDeliveryCosts(ranges, BigDecimal("10.00")))
        assertEquals(BigDecimal("1.00"), CartTools.calculateDeliveryCosts(ranges, BigDecimal("20.00")))
        // A maximum of 0 leaves the range open upwards, so 500 still matches.
        assertEquals(BigDecimal("1.00"), CartTools.calculateDeliveryCosts(ranges, BigDecimal("500")))
        // With both bounds 0, the range covers every amount, 99 included.
        val flat = listOf(DeliveryCostRange(BigDecimal("0"), BigDecimal("0"), BigDecimal("4.00")))
        assertEquals(BigDecimal("4.00"), CartTools.calculateDeliveryCosts(flat, BigDecimal("99")))
    }

    @Test
    fun percentageVoucherIsCappedAndProductVoucherNeedsItsProduct() {
        val cart = cart(product("pizza", "20.00"))
        val voucher = Voucher().apply {
            // Type 2 with a 10 percent discount, a discountAmount of 1.00 and a 15.00 minimum.
            type = "2"; discountPercentage = BigDecimal("10"); discountAmount = BigDecimal("1.00"); minimumAmount = BigDecimal("15.00")
        }
        assertEquals(BigDecimal("3.00"), CartTools.calculateVoucherDiscountAmount(voucher, cart, BigDecimal("20.00")))
        // 14.99 is below the 15.00 minimum, so the voucher gives nothing.
        assertEquals(BigDecimal.ZERO, CartTools.calculateVoucherDiscountAmount(voucher, cart, BigDecimal("14.99")))
        // Once the voucher names a product the cart lacks, it gives nothing, even above the
        // minimum.
        voucher.productId = "cola"
        assertEquals(BigDecimal.ZERO, CartTools.calculateVoucherDiscountAmount(voucher, cart, BigDecimal("20.00")))
    }

    @Test
    fun minimumOrderCountsDiscountsSkipsExcludedProductsAndRefusesAZeroTotal() {
        // Builds a new cart from the given products and checks it against the area's 10.00
        // minimum, with the combo and bag.
        fun reached(mode: OrderMode, vararg products: Product) =
            CartTools.isMinimumOrderValueReached(area, cart(*products), mode, combo, bag)

        // 10.50 less the 1.50 combo misses 10.00; a second cola reaches it
        assertFalse(reached(OrderMode.DELIVERY, product("pizza", "8.00"), product("cola", "2.50")))
        // With a second cola, the cart is 13.00; the combo applies once, and 13.00 - 1.50 = 11.50
        // reaches the minimum.
        assertTrue(reached(OrderMode.DELIVERY, product("pizza", "8.00"), product("cola", "2.50"), product("cola", "2.50")))
        // A product excluded from the minimum counts for nothing in delivery, so 15.00 of it still
        // misses 10.00. For pickup the same cart passes.
        assertFalse(reached(OrderMode.DELIVERY, product("deposit", "15.00", excluded = true)))
        assertTrue(reached(OrderMode.PICKUP, product("deposit", "15.00", excluded = true)))
        // a total of 0.00 is zero whatever its scale
        assertFalse(reached(OrderMode.PICKUP, product("water", "0.00")))
    }

    @Test
    fun aRepeatedProductKeepsItsOwnRemark() {
        // Two pizzas of the same size, with a remark on the second only. The remark stays on that
        // entry and the two are not merged.
        val cart = cart(product("pizza", "8.00"), product("pizza", "8.00").apply { remark = "no onions" })

        assertEquals("no onions", cart.productList[1].remark)
    }

    @Test
    fun aComboCheaperThanItsFixedPriceGetsNoDiscount() {
        // 5.00 + 2.00 is below the combo's 9.00: nothing is taken off, and nothing is added
        val discount = CartTools.calculateAllDiscounts(cart(product("pizza", "5.00"), product("cola", "2.00")), combo, null, OrderMode.DELIVERY, bag, false)

        // signum is compared instead of using equals, so 0 and 0.00 both count as no discount.
        assertEquals(0, discount.signum())
    }
}
