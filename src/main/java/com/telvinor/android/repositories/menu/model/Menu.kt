package com.telvinor.android.repositories.menu.model

import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract
import com.telvinor.android.repositories.menu.model.products.Addition
import com.telvinor.android.repositories.menu.model.products.AdditionGroup
import com.telvinor.android.repositories.menu.model.products.PlasticBag
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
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

    fun getProductSize(sizeId: String): ProductSize? =
        productGroups.asSequence().flatMap { it.sizes.asSequence() }.firstOrNull { it.id == sizeId }

    fun getProductGroupBySizeId(sizeId: String): ProductGroup? =
        productGroups.firstOrNull { group -> group.sizes.any { it.id == sizeId } }

    fun getAddition(additionId: String): Addition? = additions.firstOrNull { it.id == additionId }

    fun getAdditionGroup(additionGroupId: String): AdditionGroup? = additionGroups.firstOrNull { it.id == additionGroupId }
}
