package events

import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.ItemActions

/** What the menu's category, search and basket screens tell their view model (here and in menuevents). */
interface MenuUiEvent

/** The search screen is up: it shows the last query's results again. */
data object ScreenLoaded : MenuUiEvent

/** The search box holds [text]; the menu is searched for it. */
data class SearchTextChanged(val text: String) : MenuUiEvent

/** Add an item (quick add from a list) to the basket. */
data class AddItemToBasketEvent(val itemActions: ItemActions) : MenuUiEvent

/** Where the menu's screens are sent by their view model. */
interface NavigationEvent

/**
 * The item has several variations: the item selector sheet picks one. [parentCategory] names the
 * menu the item's category belongs to (its restaurant's SEO name); the sheet opens expanded.
 */
data class ShowItemSelectorSheet(
    val itemOfMenu: DisplayItem.ProductItem,
    val shouldRequestFocusOnAddToBasketButton: Boolean = false,
    val bottomSheetState: Int = 3,
    val parentCategory: String = "",
    val shouldShowAffirmInstallmentsCTA: Boolean = false,
    val shouldShowAffirmModal: Boolean = false,
    val shouldShowModal: Boolean = false,
    val shouldShowVariantGroupImage: Boolean = false,
) : NavigationEvent

/** The customer confirmed their age on the age verification sheet. */
data object ContinueClicked : MenuUiEvent

/** Back on the drone delivery information screen. */
data object BackEvent : MenuUiEvent

/** The drone delivery information screen's close button. */
data object CloseEvent : MenuUiEvent

/** The menu flow's screens above the landing page are left (back to the "root_fragment" entry). */
data object PopToRootEvent : NavigationEvent

/** The menu of the restaurant [restaurantSeoName] is opened. */
data class NavigateToRestaurantEvent(val restaurantSeoName: String) : NavigationEvent

/** The category [id] was picked; [source] says where. */
data class CategorySelected(val id: String, val source: model.CategorySelectionSource) : MenuUiEvent
