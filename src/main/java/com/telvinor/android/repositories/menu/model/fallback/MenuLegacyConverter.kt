/*
 * Converts the CDN's parsed menu XML into the app's Menu model. Each category's products become
 * product groups that share one Category object carrying that category's order times, so the
 * products come out flattened in category order. Comma-separated id lists are split into trimmed,
 * non-empty ids, and an order-mode number no entry matches falls back to delivery and pickup.
 */
package com.telvinor.android.repositories.menu.model.fallback

import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.products.Addition
import com.telvinor.android.repositories.menu.model.products.AdditionGroup
import com.telvinor.android.repositories.menu.model.products.Category
import com.telvinor.android.repositories.menu.model.products.PlasticBag
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
import com.telvinor.android.repositories.time.OpeningTime
import javax.inject.Inject

/** Turns the CDN's menu card into the app's [Menu]: products under their categories, additions, their groups and the bag. */
class MenuLegacyConverter @Inject constructor() {

    fun convert(result: MenuResultLegacy): Menu = Menu(
        productGroups = result.categories.flatMap { data ->
            val category = Category(data.id, data.name, orderTimes = data.times.map { OpeningTime(it.day, it.start, it.end) })
            data.products.map { product -> ProductGroup(product.id, product.name, category, product.sizes.map { it.toSize() }) }
        },
        additions = result.additions.map { Addition(it.id, it.name, it.deliveryPrice, it.pickupPrice, it.excludedFromMinCost) },
        additionGroups = result.additionGroups.map {
            // Matches "spinner" ignoring case; any other value, an empty one included, makes a
            // checkbox group.
            val type = if (it.type.equals("spinner", true)) AdditionGroup.LayoutType.SPINNER else AdditionGroup.LayoutType.CHECKBOX
            AdditionGroup(it.id, it.name, type, it.additionIds.ids())
        },
        plasticBag = result.plasticBag?.let { PlasticBag(it.id, it.name, it.deliveryPrice, it.pickupPrice, it.orderMode()) }
    )

    /**
     * An empty size name becomes null, as for a product with a single unnamed size.
     */
    private fun MenuResultLegacy.PriceData.toSize() =
        ProductSize(id, name.ifEmpty { null }, deliveryPrice, pickupPrice, orderMode(), excludedFromMinCost, additionGroupIds.ids())

    /**
     * For example, ordermode 3 picks the entry whose type is 3; a number no entry has gives
     * DELIVERY_AND_PICKUP.
     */
    private fun MenuResultLegacy.PriceData.orderMode() = OrderMode.values().firstOrNull { it.type == orderMode } ?: OrderMode.DELIVERY_AND_PICKUP

    /**
     * For example, " 12, ,7" becomes ["12", "7"], and an empty string gives an empty list.
     */
    private fun String.ids() = split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
