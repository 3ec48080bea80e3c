package uifactories

import android.content.res.Resources
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.model.DisplayItem
import javax.inject.Inject
import menuresources.R

/** The "in basket" line of an item the basket holds; none for an item not in it. */
class ProductInBasketUiFactory @Inject constructor() {
    fun inBasketText(resources: Resources, item: DisplayItem): String? =
        item.basketQuantity.takeIf { it > 0 }?.let { resources.getQuantityString(R.plurals.menu_in_basket, it, it) }
}

/** The item count under a category's name in the category list. */
class ItemCategoryUiFactory @Inject constructor() {
    fun itemCountText(resources: Resources, category: DisplayCategory): String =
        resources.getQuantityString(R.plurals.menu_category_item_count, category.quantity, category.quantity)
}
