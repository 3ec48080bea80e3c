package landingadapter

import android.content.Intent
import com.renvalio.experiment.fullstack.ColophonFeature
import com.renvalio.menu.featureflags.MenuEnablePharmacyCardFeature
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.DisplayMenu
import com.renvalio.restaurantinfo.model.DisplayColophon
import menustate.RatingsData
import stampcards.StampCardDetails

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
    /**
     * The restaurant's name and description, and where the menu has them its rating, delivery
     * fees, group ordering and stamp card.
     */
    data class Header(
        val restaurantName: String,
        val description: String,
        val subtitle: String,
        val ratings: RatingsData? = null,
        val deliveryFees: DisplayDeliveryFees? = null,
        val isGroupOrderingEnabled: Boolean = false,
        val stampCard: StampCardDetails? = null,
    ) : LandingPageItem()

    /** The offer running at the restaurant, until it is dismissed. */
    data class Banner(val message: String) : LandingPageItem()

    /** The menu's showcase: its popular dishes as a carousel. */
    data class Showcase(val items: List<DisplayItem.ProductItem.MenuShowcaseItem>) : LandingPageItem()

    /** A category as one row or tile. */
    data class Category(val category: DisplayCategory) : LandingPageItem()

    /** A category's title and its items. */
    data class ItemsList(val category: DisplayCategory, val items: List<DisplayItem.ProductItem>) : LandingPageItem()

    /**
     * The allergens link, the colophon (the restaurant's legal details, its website and its
     * colophon page), the report link and the pharmacy licence below the menu.
     */
    data class Footer(
        val showColophon: Boolean,
        val showPharmacyCard: Boolean,
        val colophon: DisplayColophon? = null,
        val websiteUrl: String? = null,
        val colophonUrl: String? = null,
        val reportUrl: String? = null,
    ) : LandingPageItem()
}

/**
 * The landing page's rows for [displayMenu]: the header, the offer's banner, the showcase, the
 * categories in menu order (with their items in the items-list layout) and, when
 * [hasFooterCategory], the footer. The menu opened to show one product ("product_action" extra)
 * keeps the same rows.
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
        displayMenu.ratings,
        displayMenu.deliveryFees,
        displayMenu.isGroupOrderingEnabled,
        displayMenu.stampCard,
    )
    val banner = listOfNotNull(displayMenu.banner?.let { LandingPageItem.Banner(it) })
    val showcase = listOfNotNull(displayMenu.showcase.takeIf { it.isNotEmpty() }?.let { LandingPageItem.Showcase(it) })
    val itemsById = displayMenu.items.associateBy { it.id }
    val categories = displayMenu.categories.filter { it.quantity > 0 }.map { category ->
        when (LandingPageLayout.of(displayMenu)) {
            LandingPageLayout.ITEMS_LIST -> LandingPageItem.ItemsList(category, category.itemIds.mapNotNull { itemsById[it] })
            else -> LandingPageItem.Category(category)
        }
    }
    val footer = if (hasFooterCategory) {
        listOf(
            LandingPageItem.Footer(
                colophonFeature.isFeatureEnabled(), menuEnablePharmacyCardFeature.isFeatureEnabled(),
                displayMenu.colophon, displayMenu.websiteUrl, displayMenu.colophonUrl, displayMenu.reportUrl,
            ),
        )
    } else {
        emptyList()
    }
    return listOf(header) + banner + showcase + categories + footer
}
