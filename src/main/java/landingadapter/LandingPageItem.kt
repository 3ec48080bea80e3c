package landingadapter

import android.content.Intent
import com.renvalio.experiment.fullstack.ColophonFeature
import com.renvalio.menu.featureflags.MenuEnablePharmacyCardFeature
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.DisplayMenu

/** How the landing page lays out the menu's categories. */
enum class LandingPageLayout {
    /** Each category's title followed by its items (with the category bar). */
    ITEMS_LIST,

    /** One row a category; its items open on the category page. */
    CATEGORY_LIST,

    /** The categories as image tiles. */
    CATEGORY_GRID;

    companion object {
        /** Image tiles when every category has an image, else the items under their categories. */
        fun of(displayMenu: DisplayMenu): LandingPageLayout = when {
            displayMenu.categories.isNotEmpty() && displayMenu.categories.all { it.images.isNotEmpty() } -> CATEGORY_GRID
            else -> ITEMS_LIST
        }
    }
}

/** One row of the landing page's list. */
sealed class LandingPageItem {
    /** The restaurant's name and description. */
    data class Header(val restaurantName: String, val description: String, val subtitle: String) : LandingPageItem()

    /** A category as one row or tile. */
    data class Category(val category: DisplayCategory) : LandingPageItem()

    /** A category's title and its items. */
    data class ItemsList(val category: DisplayCategory, val items: List<DisplayItem.ProductItem>) : LandingPageItem()

    /** The allergens link, the colophon and the pharmacy licence below the menu. */
    data class Footer(val showColophon: Boolean, val showPharmacyCard: Boolean) : LandingPageItem()
}

/**
 * The landing page's rows for [displayMenu]: the header, the categories in menu order (with their
 * items in the items-list layout) and, when [hasFooterCategory], the footer. The menu opened to
 * show one product ("product_action" extra) keeps the same rows.
 */
fun buildLandingPageItems(
    displayMenu: DisplayMenu,
    intent: Intent,
    hasFooterCategory: Boolean,
    colophonFeature: ColophonFeature,
    menuEnablePharmacyCardFeature: MenuEnablePharmacyCardFeature,
): List<LandingPageItem> {
    val header = LandingPageItem.Header(
        displayMenu.restaurantName.ifEmpty { intent.getStringExtra("restaurant_name").orEmpty() },
        displayMenu.description,
        displayMenu.subtitle,
    )
    val itemsById = displayMenu.items.associateBy { it.id }
    val categories = displayMenu.categories.filter { it.quantity > 0 }.map { category ->
        when (LandingPageLayout.of(displayMenu)) {
            LandingPageLayout.ITEMS_LIST -> LandingPageItem.ItemsList(category, category.itemIds.mapNotNull { itemsById[it] })
            else -> LandingPageItem.Category(category)
        }
    }
    val footer = if (hasFooterCategory) {
        listOf(LandingPageItem.Footer(colophonFeature.isFeatureEnabled(), menuEnablePharmacyCardFeature.isFeatureEnabled()))
    } else {
        emptyList()
    }
    return listOf(header) + categories + footer
}
