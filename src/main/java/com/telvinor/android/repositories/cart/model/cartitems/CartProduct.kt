/*
 * Holds one cart line and prices it per order mode from its size and additions. getPrice and
 * getMovPrice give unit prices, and the total methods multiply them by amount. The minimum-order
 * variants leave out any size or addition flagged as excluded from minimum cost.
 */
package com.telvinor.android.repositories.cart.model.cartitems

import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.products.Addition
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
import java.math.BigDecimal
import java.util.Calendar

/**
 * A cart line: one size of a product with its additions, [amount] times. Lines with the same
 * size and additions share [uniqueId].
 */
class CartProduct(
    val group: ProductGroup,
    val size: ProductSize,
    val additions: List<Addition>? = null
) {
    /**
     * Starts at 1 and is used as it stands by the totals, so 0 gives a zero total.
     */
    var amount: Int = 1
    var comment: String? = null
        private set

    /**
     * This is the group's id, which every size of the product shares; uniqueId tells the lines
     * apart.
     */
    val id: String get() = group.id
    val name: String get() = group.name
    val categoryName: String get() = group.category.name
    val sizeId: String get() = size.id
    /**
     * Fixed at construction: size s1 with additions a1 and a2 gives "s1-a1-a2", while the reverse
     * addition order gives a different id.
     */
    val uniqueId: String = (listOf(size.id) + additions.orEmpty().map { it.id }).joinToString("-")

    fun addComment(remark: String) {
        comment = remark
    }

    fun isAvailable(): Boolean = group.category.openingStatus != OpeningStatus.CLOSED

    fun getOpeningStatus(time: Calendar): OpeningStatus = group.category.openingStatus

    fun isOrderModeSupported(orderMode: OrderMode): Boolean = size.isOrderModeSupported(orderMode)

    fun isExcludedFromMinCost(): Boolean = size.isExcludedFromMinCost

    /**
     * The price of one unit.
     */
    fun getPrice(orderMode: OrderMode, isAdditionIncluded: Boolean): BigDecimal {
        var price = size.getPrice(orderMode)
        if (isAdditionIncluded) additions?.forEach { price = price.add(it.getPrice(orderMode)) }
        return price
    }

    /**
     * The part of one unit's price that counts towards the minimum order value.
     */
    fun getMovPrice(orderMode: OrderMode, isAdditionIncluded: Boolean): BigDecimal {
        // Example: an excluded size at 5.00 with additions of 1.00 and an excluded 0.50 gives 1.00
        // here, where getPrice gives 6.50.
        var price = if (size.isExcludedFromMinCost) BigDecimal.ZERO else size.getPrice(orderMode)
        if (isAdditionIncluded) {
            additions?.filterNot { it.isExcludedFromMinCost }?.forEach { price = price.add(it.getPrice(orderMode)) }
        }
        return price
    }

    /**
     * Additions are always included, so three of that example line cost 19.50.
     */
    fun getTotalPrice(orderMode: OrderMode): BigDecimal = getPrice(orderMode, true).multiply(BigDecimal(amount))

    fun getTotalMovPrice(orderMode: OrderMode, isAdditionIncluded: Boolean): BigDecimal =
        getMovPrice(orderMode, isAdditionIncluded).multiply(BigDecimal(amount))
}
