package displaymodel

import com.renvalio.menu.model.DisplayItem

/** The results of one menu search: the query and the matching items in the service's order ([isSearching] while it runs). */
data class DisplaySearchItems(val query: String, val items: List<SearchListItem>, val isSearching: Boolean = false)

/** One row of the menu search results. */
sealed interface SearchListItem {
    data class Item(val item: DisplayItem.ProductItem) : SearchListItem
}
