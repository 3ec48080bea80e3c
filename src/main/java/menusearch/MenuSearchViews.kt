package menusearch

import displaymodel.DisplaySearchItems
import displaymodel.SearchListItem
import menustate.DisplayBasketTray
import menustate.DisplayTopUpOverlay

/** What the menu search shows. */
interface MenuSearchView {
    fun refreshSearchAdapter()
    fun showProgress()
    fun hideProgress()
    fun showEmptyState()
    fun hideEmptyState()
    fun showSearchResults(displayItems: List<SearchListItem>)
    fun dismissFragment()
}

/** The basket tray under the search results. */
interface BasketTrayListener {
    fun showBasketTray(displayBasketTray: DisplayBasketTray)
    fun showGroupBasketTray(displayBasketTray: DisplayBasketTray)
    fun showTopUpOverlay(displayTopUpOverlay: DisplayTopUpOverlay)
    fun hideBasketTray()
}

/** A group order shows the group tray; an empty basket shows no tray; one below the minimum order shows what is missing. */
class BasketTrayViewBinder {
    fun bind(basketTray: DisplayBasketTray, listener: BasketTrayListener) {
        val topUp = basketTray.topUpOverlay
        when {
            basketTray.groupOrderId != null -> listener.showGroupBasketTray(basketTray)
            basketTray.itemCount == 0 -> listener.hideBasketTray()
            topUp != null -> listener.showTopUpOverlay(topUp)
            else -> listener.showBasketTray(basketTray)
        }
    }
}

/** A query's results: the progress while it runs, then the items found, or the empty state when a query finds none. */
class ViewBinder(private val view: MenuSearchView) {
    fun bind(displaySearchItems: DisplaySearchItems) {
        if (displaySearchItems.isSearching) return view.showProgress()
        view.hideProgress()
        if (displaySearchItems.query.isNotBlank() && displaySearchItems.items.isEmpty()) view.showEmptyState() else view.hideEmptyState()
        view.showSearchResults(displaySearchItems.items)
    }
}
