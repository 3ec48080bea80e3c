package menuevents

import basketmodels.DisplayErrorMessage
import com.renvalio.menu.model.MenuOriginTracking
import events.MenuUiEvent
import events.NavigationEvent

/** Where the group order screens are sent: the menu's navigation events. */
typealias GroupOrderNavigation = NavigationEvent

/** Back to the app's start screen. */
data object OpenStart : NavigationEvent

/** A group order error with no message of its own. */
data object ShowGenericError : NavigationEvent

/** The group order holds items for which the customer's age must be confirmed. */
data object ShowAgeVerification : NavigationEvent

/** The placed group order's details ([details] is its order id). */
data class OpenDetails(val details: String) : NavigationEvent

/** The item selector for a line of the group basket (to change it) or an item of the menu. */
data class ShowItemSelector(
    val restaurantId: String,
    val menuGroupId: String,
    val categoryId: String?,
    val itemId: String,
    val basketItemId: String?,
    val quantity: Int,
    val origin: MenuOriginTracking,
    val isEditMode: Boolean,
) : NavigationEvent

/** The map of the delivery area. */
data class NavigateToArea(val areaId: String, val latitude: Double, val longitude: Double) : NavigationEvent

/** The customer's orders. */
data object OpenOverview : NavigationEvent

/** The note to the restaurant, to write or change. */
data class ShowBasketNotes(val notes: String?) : NavigationEvent

/** The error dialog showed [error]. */
data class ErrorDisplayed(val error: DisplayErrorMessage) : MenuUiEvent

/** The customer leaves the group order they joined. */
data object LeaveGroupOrder : MenuUiEvent
