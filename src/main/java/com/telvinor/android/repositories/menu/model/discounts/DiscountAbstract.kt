/*
 * Holds a discount's shared settings and the logic its subtypes inherit: converting a price by
 * calculationType, pricing a product's MOV part, and checking size rows, weekday and order mode.
 * The @Transient backing fields are skipped by Java serialization, so algorithmType is the only
 * instance field this class serializes.
 */
package com.telvinor.android.repositories.menu.model.discounts

import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.enums.OrderMode
import java.io.Serializable
import java.math.BigDecimal
import java.util.Calendar

abstract class DiscountAbstract(
    @Transient open val id: String,
    @Transient open val name: String,
    val algorithmType: AlgorithmType,
    @Transient open val description: String,
    @Transient open val calculationType: CalculationType,
    @Transient open val amount: BigDecimal = BigDecimal.ZERO,
    @Transient open val isAdditionIncluded: Boolean = false,
    @Transient open val orderMode: OrderMode,
    @Transient open val weekday: Int = ALL_WEEK,
    @Transient open val sizeIds2D: List<List<String>> = listOf(emptyList())
) : IDiscount, Serializable {
    enum class AlgorithmType(val type: Int) {
        PRODUCT(1),
        NTH(2),
        COMBINATION(3),
        ORDER(4);

        companion object {
            @JvmStatic
            fun getValue(id: Int): AlgorithmType {
                AlgorithmType.values().forEach {
                    if (it.type == id) {
                        return it
                    }
                }
                return PRODUCT
            }
        }
    }

    enum class CalculationType {
        SPECIAL_PRICE,
        AMOUNT,
        PERCENTAGE
    }

    /**
     * With price 20.00 and amount 5, SPECIAL_PRICE gives 15.00 (floored at zero), AMOUNT gives
     * 5.00 whatever the price, and PERCENTAGE gives 1.00. Every result is rounded half-up to two
     * decimals.
     */
    override fun calculateDiscount(price: BigDecimal): BigDecimal {
        return when (calculationType) {
            CalculationType.SPECIAL_PRICE -> price.subtract(amount).max(BigDecimal.ZERO)
            CalculationType.AMOUNT -> amount.max(BigDecimal.ZERO)
            CalculationType.PERCENTAGE -> (price * amount).divide(BigDecimal("100"))
            null -> BigDecimal.ZERO
        }.setScale(2, BigDecimal.ROUND_HALF_UP)
    }

    override fun calculateMovPrice(product: CartProduct, orderMode: OrderMode): BigDecimal {
        if (orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN)) return BigDecimal.ZERO
        val productMovPrice = product.getMovPrice(orderMode, isAdditionIncluded)
        // A zero MOV price is returned as it is, since AMOUNT would otherwise turn it into the
        // discount amount.
        if (productMovPrice.signum() == 0) return productMovPrice
        return calculateDiscount(productMovPrice)
    }

    override fun isSizeValid(sizeId: String, index: Int): Boolean {
        // Throws IndexOutOfBoundsException when index is not below the row count.
        return sizeIds2D[index].contains(sizeId)
    }

    override fun isSizeValid(sizeId: String) = isSizeValid(sizeId, index = 0)

    override fun isAvailable(calendar: Calendar, orderMode: OrderMode): Boolean {
        return isAvailable(calendar) && isOrderModeSupported(orderMode)
    }

    /**
     * ALL_WEEK (-1) matches any day; otherwise weekday must equal Calendar.DAY_OF_WEEK, which runs
     * from SUNDAY (1) to SATURDAY (7).
     */
    override fun isAvailable(calendar: Calendar): Boolean = weekday == ALL_WEEK || weekday == calendar.get(Calendar.DAY_OF_WEEK)

    override fun isOrderModeSupported(orderMode: OrderMode): Boolean = this.orderMode == OrderMode.DELIVERY_AND_PICKUP || this.orderMode == orderMode

    companion object {
        private const val serialVersionUID = -1L

        @JvmStatic
        val ALL_WEEK = -1
    }
}
