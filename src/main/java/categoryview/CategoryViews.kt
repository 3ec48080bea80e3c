/*
 * Declares what the menu category screen and its basket tray can show, and binds state to them.
 * BasketTrayViewBinder chooses one tray form from a DisplayBasketTray. CategoryViewBinder calls
 * the fragment's view methods directly. It expects configure with the header details first, then
 * bind each time the category's items arrive. bind ends the progress display and can replace the
 * offer text that configure set.
 */
package categoryview

import com.renvalio.menu.featureflags.MenuSearchBarProminenceFeature
import com.renvalio.menu.model.DisplayCategoryOfferMessage
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.ui.MenuCategoryFragment
import landingview.ResolveCategoryOfferText
import menudisplay.CategoryItems
import menuhelpers.CalorieIntakeMessageResolver
import menuresources.R
import menustate.DisplayBasketTray
import menustate.DisplayTopUpOverlay

/** What the category screen shows. */
interface MenuCategoryView {
    fun showCategoryTitle(title: String)
    fun showCategoryTitleText(title: String)
    fun showCategoryOffer(offerText: String)
    fun hideOfferText()
    fun showSearchMenuItem()
    fun showSearchBar()
    fun showDisplayItems(displayItems: List<DisplayItem>)
    fun showCategoryItems()
    fun showEmptyMessage(resourceId: Int)
    fun showErrorMessage(description: String)
    fun hideProgress()
}

/** The basket tray under the category's items. */
interface BasketTrayView {
    fun showBasketTray(displayBasketTray: DisplayBasketTray)
    fun showBasketTrayForGroup(displayBasketTray: DisplayBasketTray)
    fun showBasketTopUpOverlayBanner(displayTopUpOverlay: DisplayTopUpOverlay)
    fun hideBasketTray()
}

/** A group order shows the group tray; an empty basket shows no tray; one below the minimum order shows what is missing. */
class BasketTrayViewBinder {
    fun bind(basketTray: DisplayBasketTray, view: BasketTrayView) {
        val topUp = basketTray.topUpOverlay
        // The order of the cases matters. A group order shows the group tray even with no items,
        // and the top-up banner appears only for a non-empty basket.
        when {
            basketTray.groupOrderId != null -> view.showBasketTrayForGroup(basketTray)
            basketTray.itemCount == 0 -> view.hideBasketTray()
            topUp != null -> view.showBasketTopUpOverlayBanner(topUp)
            else -> view.showBasketTray(basketTray)
        }
    }
}

/** The category screen's header (title, description, offer, search) and its items. */
class CategoryViewBinder(
    private val fragment: MenuCategoryFragment,
    private val menuCalorieIntakeMessageResolver: CalorieIntakeMessageResolver,
    private val resolveCategoryOfferText: ResolveCategoryOfferText,
    private val menuSearchBarProminenceFeature: MenuSearchBarProminenceFeature,
) {
    fun configure(
        title: String,
        description: String,
        offerBogof: Boolean,
        offerBogohp: Boolean,
        offerMessage: DisplayCategoryOfferMessage,
    ) {
        val resources = fragment.resources
        fragment.showCategoryTitle(title)
        // Joins the title, description and calorie message one per line, skipping null or blank
        // parts. For example, title "Pizzas", an empty description and no calorie message give
        // just "Pizzas".
        fragment.showCategoryTitleText(
            listOfNotNull(title, description, menuCalorieIntakeMessageResolver.resolve(resources)).filter { it.isNotBlank() }.joinToString("\n"),
        )
        // offerBogof wins over offerBogohp. With neither set and a None message, the offer text is
        // hidden. Any other message leaves the offer area as it was.
        when {
            offerBogof -> fragment.showCategoryOffer(resources.getString(R.string.menu_offer_bogof))
            offerBogohp -> fragment.showCategoryOffer(resources.getString(R.string.menu_offer_bogohp))
            offerMessage == DisplayCategoryOfferMessage.None -> fragment.hideOfferText()
        }
        // The feature flag decides between a prominent search bar and a search menu item; exactly
        // one of them is shown.
        if (menuSearchBarProminenceFeature.isFeatureEnabled()) fragment.showSearchBar() else fragment.showSearchMenuItem()
        fragment.showCategoryItems()
    }

    fun bind(categoryItems: CategoryItems) {
        fragment.hideProgress()
        // Offer text is shown only when the items carry a category and the resolver returns a
        // non-null text.
        categoryItems.category?.let { resolveCategoryOfferText(fragment.resources, it) }?.let(fragment::showCategoryOffer)
        // An empty list shows the empty-category message instead of items.
        if (categoryItems.items.isEmpty()) {
            fragment.showEmptyMessage(R.string.menu_category_empty)
        } else {
            fragment.showDisplayItems(categoryItems.items)
        }
    }
}
