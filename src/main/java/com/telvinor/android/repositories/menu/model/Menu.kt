package com.telvinor.android.repositories.menu.model

import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract
import com.telvinor.android.repositories.menu.model.products.Addition
import com.telvinor.android.repositories.menu.model.products.AdditionGroup
import com.telvinor.android.repositories.menu.model.products.PlasticBag
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
import com.telvinor.android.repositories.time.OpeningTime
import java.util.Calendar

/**
 * A restaurant's menu: its products, additions, discounts and bag.
 */
class Menu(
    val productGroups: List<ProductGroup>,
    val additions: List<Addition> = emptyList(),
    val additionGroups: List<AdditionGroup> = emptyList(),
    val discounts: List<DiscountAbstract> = emptyList(),
    val plasticBag: PlasticBag? = null
) {
    /**
     * The discounts valid on the weekday of [time].
     */
    fun getDiscounts(time: Calendar): List<DiscountAbstract> = discounts.filter { it.isAvailable(time) }

    /**
     * The discounts valid on the weekday of [time] for [orderMode].
     */
    fun getDiscounts(time: Calendar, orderMode: OrderMode): List<DiscountAbstract> =
        discounts.filter { it.isAvailable(time, orderMode) }

    /**
     * Opens each category that has order times at [time] if one of them holds it, and closes it
     * otherwise; later today's times make it a preorder.
     */
    fun validateCategoriesOrderTime(time: Calendar) {
        productGroups.map { it.category }.distinct().filter { it.orderTimes.isNotEmpty() }.forEach { category ->
            val minute = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE)
            category.openingStatus = when {
                category.orderTimes.any { it.contains(time) } -> OpeningStatus.OPEN
                category.orderTimes.any { it.day == time.get(Calendar.DAY_OF_WEEK) && it.startMinute() > minute } -> OpeningStatus.PREORDER
                else -> OpeningStatus.CLOSED
            }
        }
    }

    private fun OpeningTime.startMinute() = start.substringBefore(':').toInt() * 60 + start.substringAfter(':').toInt()

    fun getProductSize(sizeId: String): ProductSize? =
        productGroups.asSequence().flatMap { it.sizes.asSequence() }.firstOrNull { it.id == sizeId }

    fun getProductGroupBySizeId(sizeId: String): ProductGroup? =
        productGroups.firstOrNull { group -> group.sizes.any { it.id == sizeId } }

    fun getAddition(additionId: String): Addition? = additions.firstOrNull { it.id == additionId }

    /** The menu card's product groups that can be ordered for [orderMode], in the menu's order (the card's own "popular" section is not part of it). */
    fun getMenuListWithoutPopular(orderMode: OrderMode): List<ProductGroup> =
        productGroups.filter { group -> group.sizes.any { it.isOrderModeSupported(orderMode) } }

    fun getAdditionGroup(additionGroupId: String): AdditionGroup? = additionGroups.firstOrNull { it.id == additionGroupId }
}
