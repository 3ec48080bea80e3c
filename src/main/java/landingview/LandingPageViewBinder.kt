package landingview

import android.content.Intent
import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.model.DisplayCategoryOfferMessage
import com.renvalio.menu.model.DisplayMenu
import javax.inject.Inject
import landingadapter.LandingPageLayout
import menustate.DisplayBasketTray
import menustate.DisplayTopUpOverlay

/** What the landing page binder drives on the menu landing page. */
interface MenuLandingPageView {
    fun checkGroupOrder()
    fun showBasketTray(displayBasketTray: DisplayBasketTray)
    fun showCompactBasketTray(displayBasketTray: DisplayBasketTray)
    fun showTopUpOverlay(displayTopUpOverlay: DisplayTopUpOverlay)
    fun clearBasketTray()
    fun showCategoryList(hasFooterCategory: Boolean, displayMenu: DisplayMenu)
    fun showItemsList(hasFooterCategory: Boolean, displayMenu: DisplayMenu)
    fun showCategoryGrid(hasFooterCategory: Boolean, displayMenu: DisplayMenu)
    fun refreshLandingPage()
    fun setNavigationIcon(@DrawableRes iconRes: Int)
    fun removeNavigationIcon()
    fun observeFavouriteItems()
    fun openBasketFromReorder()
}

/** A view that hosts the landing page's list header (the landing page itself). */
interface RecyclerViewHeaderListener

/**
 * Decides what the landing page shows: the back arrow unless the menu is the deep link's first
 * screen, a group order to join, the basket a reorder rebuilt, the menu's layout and the basket
 * tray.
 */
class LandingPageViewBinder @Inject constructor() {

    fun bindIntent(intent: Intent, view: MenuLandingPageView) {
        if (intent.getBooleanExtra(EXTRA_DEEP_LINK, false)) {
            view.removeNavigationIcon()
        } else {
            view.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        }
        view.checkGroupOrder()
        // Only a reorder opens the menu with the menu id of the order it rebuilt.
        if (intent.data?.getQueryParameter(QUERY_REORDER_MENU_ID) != null) {
            view.openBasketFromReorder()
        }
    }

    fun bindMenu(displayMenu: DisplayMenu, view: MenuLandingPageView) {
        when (LandingPageLayout.of(displayMenu)) {
            LandingPageLayout.ITEMS_LIST -> view.showItemsList(true, displayMenu)
            LandingPageLayout.CATEGORY_LIST -> view.showCategoryList(true, displayMenu)
            LandingPageLayout.CATEGORY_GRID -> view.showCategoryGrid(true, displayMenu)
        }
        view.observeFavouriteItems()
    }

    /** An empty basket has no tray; below the minimum order value the top-up overlay shows. */
    fun bindBasketTray(displayBasketTray: DisplayBasketTray, view: MenuLandingPageView) {
        when {
            displayBasketTray.itemCount == 0 -> view.clearBasketTray()
            displayBasketTray.topUpOverlay != null -> view.showTopUpOverlay(displayBasketTray.topUpOverlay)
            displayBasketTray.isCompact -> view.showCompactBasketTray(displayBasketTray)
            else -> view.showBasketTray(displayBasketTray)
        }
    }

    private companion object {
        const val EXTRA_DEEP_LINK = "Dispatcher.DeepLink"
        const val QUERY_REORDER_MENU_ID = "restaurantMenuId"
    }
}

/** The offer line under a category's title, or null when its items carry no offer. */
class ResolveCategoryOfferText @Inject constructor() {
    operator fun invoke(resources: Resources, category: DisplayCategory): String? = when (val offer = category.offerMessage) {
        DisplayCategoryOfferMessage.None -> null
        DisplayCategoryOfferMessage.CategoryHasItemWithOffer -> resources.getString(menuresources.R.string.menu_offer_items)
        is DisplayCategoryOfferMessage.Bogof -> resources.getString(menuresources.R.string.menu_offer_bogof)
        is DisplayCategoryOfferMessage.FreeItem -> resources.getString(menuresources.R.string.menu_offer_free_item)
        is DisplayCategoryOfferMessage.ItemLevelDiscountWithPercentOff ->
            resources.getString(menuresources.R.string.menu_offer_percent_off, offer.discountPercentage)
        is DisplayCategoryOfferMessage.ItemLevelDiscountWithValueOff -> resources.getString(menuresources.R.string.menu_offer_items)
        else -> null
    }
}
