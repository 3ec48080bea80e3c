package menuevents

import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.ItemActions
import com.renvalio.utilities.text.TextResource
import events.MenuUiEvent
import events.NavigationEvent
import events.SnackBarEvent

/** The category screen's "add" button. */
data object AddClicked : MenuUiEvent

/** The grid restaurants' allow set is to be updated. */
data object AllowSetUpdate

/** The basket was closed: its snackbar goes. */
data object BasketClosed : SnackBarEvent

/** The sensitive information consent dialog was answered without opening the consent settings. */
data object ConsentDismissed : MenuUiEvent

/** The error dialog was answered; [refreshMenuRequired] when the menu is to be read again. */
data class ErrorDialogHandled(val refreshMenuRequired: Boolean) : MenuUiEvent

/** The group basket tray was tapped. */
data object GroupBasketClicked : MenuUiEvent

/** [item] was taken out of the basket (its snackbar offers an undo). */
data class ItemRemoved(val item: DisplayItem) : SnackBarEvent

/** The undo of taking [item] out of the basket. */
data class ItemRemovedUi(val item: DisplayItem) : MenuUiEvent

/** Back to the basket the screen was opened from. */
data object NavigateBack : NavigationEvent

/** The address autocomplete for the delivery address. */
data object OpenAddress : NavigationEvent

/** The map of the delivery area. */
data class OpenMap(val areaId: String, val latitude: Double, val longitude: Double) : NavigationEvent

/** The customer's profile. */
data object OpenProfile : NavigationEvent

/** The menu search of the restaurant [restaurantId]. */
data class OpenSearch(val restaurantId: String) : NavigationEvent

/** The "postcode not deliverable" dialog was answered. */
data object PostcodeDialogHandled : MenuUiEvent

/** The customer asked to change the delivery address. */
class RequestAddressChange : MenuUiEvent

/** The search of the restaurant [restaurantId] was tapped. */
data class SearchClicked(val restaurantId: String) : MenuUiEvent

/** The consent for an item with sensitive information ([message]: the item's actions, replayed once accepted). */
data class ShowBasketTopUp(val message: ItemActions?) : NavigationEvent

/** The item selector for the menu's item [itemId]; [menuLocation] names the menu (the restaurant's SEO name). */
data class ShowMenuItem(
    val itemId: String,
    val itemName: String,
    val itemDescription: String?,
    val price: Double,
    val itemImage: String?,
    val hasEditOptions: Boolean,
    val menuLocation: String,
    val categoryId: String?,
) : NavigationEvent

/** A short message (none when [message] is null). */
data class ShowMessage(val message: TextResource?) : SnackBarEvent

/** A snackbar that stays until acknowledged. */
sealed interface PersistedSnackBarEvent

/** The restaurant is offline for now ([message]); shown while [isVisible]. */
data class TempOffline(val isVisible: Boolean, val message: TextResource) : PersistedSnackBarEvent

/** The offline snackbar's OK. */
data object TempOfflineOk : MenuUiEvent
