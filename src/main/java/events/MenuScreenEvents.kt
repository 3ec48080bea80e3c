package events

import androidx.activity.result.ActivityResult
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.ItemActions
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.model.SubstitutionPreference
import com.renvalio.utilities.text.TextResource

/** The address autocomplete's answer. */
data class AddressResult(val result: ActivityResult) : MenuUiEvent

/** The basket's note row was tapped: its note sheet opens. */
data object BasketNoteClickedEvent : MenuUiEvent

/** The basket's note sheet was saved with [note] (blank: no note). */
data class BasketNoteChangedEvent(val note: String) : MenuUiEvent

/** The basket tray was tapped. */
data object BasketTrayClicked : MenuUiEvent

/** The basket tray of the search results was tapped. */
data object BasketTrayTapped : MenuUiEvent

/** The sensitive information consent was declined. */
data object ConsentDeclined : MenuUiEvent

/** The error dialog was answered; [refreshMenuRequired] when the menu is to be read again. */
data class ErrorDialogResult(val refreshMenuRequired: Boolean) : MenuUiEvent

/** A basket line was tapped: the line [basketItemId] of [productId] (a menu item's variation) at [restaurantId] is to be changed. */
data class EditBasketItemEvent(val restaurantId: String, val productId: String, val basketItemId: String) : MenuUiEvent

/** The group basket tray was tapped. */
data object GroupBasketTrayClicked : MenuUiEvent

/** An item of a list was tapped: it opens in the item selector. */
data class ItemClicked(
    val item: DisplayItem,
    val restaurantId: String,
    val offerBogof: Boolean = false,
    val offerBogohp: Boolean = false,
    val position: Int = 0,
    val origin: MenuOriginTracking = MenuOriginTracking.SEARCH,
) : MenuUiEvent

/** The undo of taking [removedItem] out of the basket. */
data class UndoItemRemoval(val removedItem: DisplayItem) : MenuUiEvent

/** The "postcode not deliverable" dialog was dismissed. */
class PostcodeDismissed : MenuUiEvent

/** The delivery address's postcode is not delivered to. */
data object PostcodeNotDeliverable : MenuUiEvent

/** The basket's substitution row was tapped ([substitutionPreference]: the one kept). */
data class SubstitutionPreferenceClickedEvent(val substitutionPreference: SubstitutionPreference) : MenuUiEvent

/** A delivery address is to be picked. */
data object OpenAddressAutocomplete : NavigationEvent

/** The group order [groupOrderId]. */
data class OpenGroupOrdering(val groupOrderId: String) : NavigationEvent

/** The note to the restaurant, to write or change. */
data class ShowBasketNote(val notes: String?) : NavigationEvent

/** The consent for an item with sensitive information ([message]: the item's actions). */
data class ShowSnackbarEvent(val message: ItemActions?) : NavigationEvent

/** The menu's screens' one-shot snackbars. */
interface SnackBarEvent

/** The item went in the basket. */
data object ShowBasketSnackbar : SnackBarEvent

/** [removedItem] was taken out of the basket (its snackbar offers an undo). */
data class ItemRemovedSnackbar(val removedItem: DisplayItem) : SnackBarEvent

/** A short message (none when [text] is null). */
data class ShowSnackbarText(val text: TextResource?) : SnackBarEvent

/** The drone safety check page [url] is to be opened. */
data class OpenSafetyCheck(val url: String) : NavigationEvent

/** The drone safety checks were opened. */
data object SafetyChecksDone : MenuUiEvent
