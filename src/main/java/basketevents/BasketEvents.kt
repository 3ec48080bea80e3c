package basketevents

import androidx.activity.result.ActivityResult
import basketmodels.DisplayErrorMessage
import com.renvalio.menu.analytics.BasketActionOriginTracking
import com.renvalio.menu.model.GroupOrderingError
import com.renvalio.menu.model.SubstitutionPreference
import com.renvalio.navigation.destinations.checkout.CheckoutDispatcherData
import events.MenuUiEvent
import events.NavigationEvent

/** What the basket screen tells the menu's view model. */

/** The address autocomplete answered [result]. */
data class AddressAutocompleteResult(val result: ActivityResult) : MenuUiEvent

/** The checkout was opened for the basket. */
data object CheckoutNavigationStarted : MenuUiEvent

/** [errorMessage] was shown in a dialog; it leaves the list of errors to show. */
data class ErrorMessageDisplayed(val errorMessage: DisplayErrorMessage) : MenuUiEvent

/** The basket's checkout button. */
data object CheckoutClicked : MenuUiEvent

/** A line's stepper: the line [basketProductId] is to hold [quantity] (0 removes it). */
data class BasketItemQuantityChanged(val basketProductId: String, val quantity: Int) : MenuUiEvent

/** Where the basket screen is sent by the view model. */

/** The basket cannot be shown ("Something went wrong"); OK closes it. */
data object ShowErrorDialog : NavigationEvent

/** The item selector for a basket line ([isEdit]: the line [basketItemId] is changed). */
data class ShowItemSelector(
    val itemId: String,
    val productId: String,
    val restaurantId: String,
    val menuGroupId: String,
    val basketItemId: String?,
    val quantity: Int,
    val origin: BasketActionOriginTracking,
    val isEdit: Boolean,
) : NavigationEvent

/** The checkout of the basket in [checkoutParams]. */
data class NavigateToCheckout(val checkoutParams: CheckoutDispatcherData) : NavigationEvent

data object ShowAgeVerification : NavigationEvent

/** The map of the delivery area [areaId]. */
data class NavigateToLocation(val areaId: String, val latitude: Double, val longitude: Double) : NavigationEvent

data object NavigateToFallback : NavigationEvent

/** A group order's [error] (e.g. its item limit reached), explained in a sheet. */
data class GroupOrderingEvent(val error: GroupOrderingError) : NavigationEvent

data object OpenAddressAutocomplete : NavigationEvent

/** The basket's note to the restaurant, [note] the one kept. */
data class ShowBasketNotes(val note: String?) : NavigationEvent

data object ShowCrossSell : NavigationEvent

/** What to do with an unavailable product: [substitutionPreference] is the one chosen. */
data class ShowBasketSubstitutions(val substitutionPreference: SubstitutionPreference) : NavigationEvent

data object ShowDroneSafetyChecks : NavigationEvent
