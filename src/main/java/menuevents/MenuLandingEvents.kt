/*
 * Declares the messages that pass between the menu landing page and its view model.
 * MenuLandingUiEvent travels from the page up; MenuNavigationEvent tells the page where to go or
 * which dialog to open; MenuSnackbarEvent carries one-shot snackbars, and PersistedSnackbarEvent
 * carries one that stays. The types are plain data holders with no behaviour. Because the
 * interfaces and GroupOrderLink are sealed, any exhaustive when over them needs a new branch
 * whenever a subtype is added.
 */
package menuevents

import androidx.activity.result.ActivityResult
import com.renvalio.analytics.carousel.SnowplowCarouselTrackingData
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.menu.model.DisplayDeliveryInfo
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.ItemActions
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.model.MenuShowcaseCategory
import com.renvalio.menu.model.MenuShowcaseTracking
import com.renvalio.menu.model.ViewItems
import com.renvalio.navigation.destinations.addressbook.AddressDestination
import com.renvalio.navigation.destinations.menu.ProductAction
import com.renvalio.utilities.text.TextResource
import delivery.DeliveryServiceType
import menustate.RatingsData
import menustate.Schedule
import model.CategorySelectionSource

/** What the menu landing page tells its view model (MenuViewModel.dispatchUiEvent). */
sealed interface MenuLandingUiEvent

/**
 * Carries the whole ItemActions, the same type that MenuDialogs puts in its dialog payloads, so
 * the item can travel on unchanged.
 */
data class AddToBasketUiEvent(val itemActions: ItemActions) : MenuLandingUiEvent
/**
 * The ActivityResult is passed through unparsed, with the flag beside it, so one event type serves
 * both origins.
 */
data class AddressResultUiEvent(val result: ActivityResult, val isGroupOrderOrigin: Boolean) : MenuLandingUiEvent
data object AllCategoriesClickedUiEvent : MenuLandingUiEvent
data object BannerClickedUiEvent : MenuLandingUiEvent
data object BannerDismissedUiEvent : MenuLandingUiEvent
data object BrowseMenuUiEvent : MenuLandingUiEvent
data object CancelUiEvent : MenuLandingUiEvent
data object CloseMenuUiEvent : MenuLandingUiEvent
data object ConsentAcceptedUiEvent : MenuLandingUiEvent
data class ErrorMessageShownUiEvent(val message: String) : MenuLandingUiEvent
data object FavouritesUpdatedUiEvent : MenuLandingUiEvent
data class FindOpenPlacesUiEvent(val fromMenu: Boolean) : MenuLandingUiEvent
data object GroupOrderClickedUiEvent : MenuLandingUiEvent
data object HeaderClickedUiEvent : MenuLandingUiEvent
data object HeaderLoadedUiEvent : MenuLandingUiEvent
data class ItemActionUiEvent(val action: ProductAction, val restaurantId: String) : MenuLandingUiEvent
/**
 * GroupOrderLink has only the Join subtype, so every link carried here is a join link.
 */
data class JoinGroupOrderUiEvent(val groupOrderLink: GroupOrderLink) : MenuLandingUiEvent
data class OpenSearchUiEvent(val viewItems: ViewItems.FromSearch) : MenuLandingUiEvent
data object PreorderWarningShownUiEvent : MenuLandingUiEvent

/** The item the restaurant cannot take now is ordered for later (preorder dialog). */
data class PreorderAcceptedUiEvent(val itemActions: ItemActions) : MenuLandingUiEvent

/** The preorder dialog's switch to collection, for the item it was about. */
data class SwitchToCollectionUiEvent(val itemActions: ItemActions) : MenuLandingUiEvent
/**
 * The action arrives as a plain String, unlike ItemActionUiEvent, which carries a typed
 * ProductAction.
 */
data class RestaurantActionUiEvent(val restaurantId: String, val action: String) : MenuLandingUiEvent

/** Undo of a basket change announced by a snackbar. */
sealed interface RestoreItemUiEvent : MenuLandingUiEvent
/**
 * Carries the same DisplayItem.BasketItem type that ItemRemovedSnackbarEvent announces, so the
 * snackbar's undo can hand back the removed line as it was.
 */
data class RestoreRemovedItemUiEvent(val removedItem: DisplayItem.BasketItem) : RestoreItemUiEvent

/**
 * The source travels with the id, so the same category selection can be told apart by where it was
 * made.
 */
data class SelectCategoryUiEvent(val categoryId: String, val source: CategorySelectionSource) : MenuLandingUiEvent
data class ShowcaseItemClickedUiEvent(val viewItems: ViewItems.FromMenuLandingPageWithMenuShowcase) : MenuLandingUiEvent
/**
 * Position is the item's index in its list, carried together with the origin for tracking.
 */
data class ShowcaseItemUiEvent(
    val id: String,
    val name: String,
    val categoryId: String?,
    val price: Double,
    val position: Int,
    val origin: MenuOriginTracking,
) : MenuLandingUiEvent
data object TempOfflineAcknowledgedUiEvent : MenuLandingUiEvent
data class TrackCarouselUiEvent(val trackingData: SnowplowCarouselTrackingData) : MenuLandingUiEvent
data class TrackShowcaseCategoryUiEvent(val showcaseCategory: MenuShowcaseCategory) : MenuLandingUiEvent
data object ViewAllFavouritesUiEvent : MenuLandingUiEvent
data object ViewAllergensUiEvent : MenuLandingUiEvent
data class ViewCategoryUiEvent(val viewItems: ViewItems.FromCategory) : MenuLandingUiEvent
data object ViewDeliveryInfoUiEvent : MenuLandingUiEvent
/**
 * This event takes any ViewItems, while the search, showcase, category and showcase-item events
 * each require one specific subtype.
 */
data class ViewItemsUiEvent(val viewItems: ViewItems) : MenuLandingUiEvent
data object ViewRatingsUiEvent : MenuLandingUiEvent
data class ViewShowcaseUiEvent(val viewItems: ViewItems.FromShowcase) : MenuLandingUiEvent

/** A group order link the menu was opened with. */
sealed class GroupOrderLink {
    /**
     * groupOrderName is nullable, so a link without a name still yields a Join.
     */
    data class Join(val restaurantSeoName: String, val groupOrderId: String, val groupOrderName: String?) : GroupOrderLink()
}

/** Where the menu landing page is sent by its view model. */
sealed interface MenuNavigationEvent

/** A category of the menu as its own page shows it. */
data class CategoryPage(
    val id: String,
    val name: TextResource,
    val seoName: String,
    val description: String,
    val imageUrl: String?,
    val offerText: String?,
    val itemCount: Int,
)

data class OpenRatingsEvent(val ratings: RatingsData) : MenuNavigationEvent
/**
 * Feeds MenuDialogs.showDeliveryFees, which also needs a MoneyFormatter that the event does not
 * carry.
 */
data class ShowDeliveryFeesEvent(val deliveryFees: DisplayDeliveryFees) : MenuNavigationEvent
data object ShowOfflineDialogEvent : MenuNavigationEvent
data class ShowPartnerDialogEvent(val partnerName: String) : MenuNavigationEvent
/**
 * Keeps the ItemActions so that MenuDialogs.showItemUnavailable can put it into the dialog's
 * payload.
 */
data class ShowItemUnavailableDialogEvent(val itemActions: ItemActions) : MenuNavigationEvent
/**
 * Mirrors the parameters of MenuDialogs.showOpensLater; fromTime is already a display string.
 */
data class ShowOpensLaterDialogEvent(val itemActions: ItemActions, val fromTime: String) : MenuNavigationEvent
/**
 * These fields match MenuDialogs.showPreorder one for one; isCollectionOnly and serviceType choose
 * the service wording, and isOpenForCollectionPreorder with DELIVERY adds the switch button.
 */
data class ShowPreorderDialogEvent(
    val itemActions: ItemActions,
    val schedule: Schedule,
    val isCollectionOnly: Boolean,
    val isOpenForCollectionPreorder: Boolean,
    val serviceType: DeliveryServiceType,
) : MenuNavigationEvent
/**
 * carouselTrackingData is nullable, so a category can be opened without carousel tracking.
 */
data class OpenCategoryEvent(
    val category: CategoryPage,
    val menuOriginTracking: MenuOriginTracking,
    val carouselTrackingData: SnowplowCarouselTrackingData?,
    val position: Int,
) : MenuNavigationEvent
data class OpenShowcaseCategoryEvent(
    val showcaseCategory: MenuShowcaseCategory,
    val categoryId: String,
    val categoryName: String,
    val origin: MenuOriginTracking,
    val trackingData: MenuShowcaseTracking?,
    val position: Int,
) : MenuNavigationEvent
data class OpenLocationEvent(val areaId: String, val latitude: Double, val longitude: Double) : MenuNavigationEvent
data object OpenPreferencesEvent : MenuNavigationEvent
data class OpenMenuSearchEvent(val restaurantId: String?, val showGridLayout: Boolean) : MenuNavigationEvent
data object OpenAlcoholLicenseEvent : MenuNavigationEvent
data object ObserveFavouritesEvent : MenuNavigationEvent
/**
 * basketId and showcaseTracking are nullable, so the selector can be opened with no basket line
 * and no showcase context.
 */
data class OpenItemSelectorEvent(
    val itemId: String,
    val restaurantId: String,
    val menuGroupId: String,
    val basketId: String?,
    val origin: MenuOriginTracking,
    val position: Int,
    val showcaseTracking: MenuShowcaseTracking?,
    val highlightProduct: Boolean,
) : MenuNavigationEvent
/**
 * Handled by handleShowMenuDialog, which resolves both TextResources against the first fragment's
 * resources and gives the dialog an OK button.
 */
data class ShowMenuDialogEvent(val title: TextResource, val message: TextResource) : MenuNavigationEvent
data class OpenAddressAutocompleteEvent(val address: AddressDestination.Address?) : MenuNavigationEvent
data class OpenAllCategoriesEvent(val categories: List<DisplayCategory>) : MenuNavigationEvent
data class ItemActionNavigationEvent(val action: ProductAction) : MenuNavigationEvent
data class RestaurantActionNavigationEvent(val action: String) : MenuNavigationEvent
data object OpenBasketEvent : MenuNavigationEvent
data object OpenCheckoutEvent : MenuNavigationEvent
data object OpenLoginEvent : MenuNavigationEvent
data object OpenOffersEvent : MenuNavigationEvent
data object OpenAllergensEvent : MenuNavigationEvent
data object OpenReviewsEvent : MenuNavigationEvent
data object OpenAddressEvent : MenuNavigationEvent
data object OpenRestaurantEvent : MenuNavigationEvent
/**
 * Names no destination and holds no data.
 */
data object NoNavigation : MenuNavigationEvent
data class ShowcaseItemNavigationEvent(
    val item: DisplayItem.ProductItem.MenuShowcaseItem,
    val position: Int,
    val origin: MenuOriginTracking,
) : MenuNavigationEvent
/**
 * Starting a group order needs the restaurant, the menu group and the service, whereas opening an
 * existing one needs only its id.
 */
data class CreateGroupOrderEvent(
    val restaurantSeoName: String,
    val menuGroupId: String,
    val serviceType: DeliveryServiceType,
) : MenuNavigationEvent
data class OpenGroupOrderEvent(val groupOrderId: String) : MenuNavigationEvent
/**
 * The three flags travel with the delivery info, so the fees screen can choose which fees to list
 * from this event alone.
 */
data class ShowFeesAndChargesEvent(
    val displayDeliveryInfo: DisplayDeliveryInfo,
    val hasDeliveryMode: Boolean,
    val hasCollectionServiceFee: Boolean,
    val hasDeliveryServiceFee: Boolean,
) : MenuNavigationEvent
data class OpenStoreEvent(val storeId: String) : MenuNavigationEvent
data class ShowSensitiveInfoConsentEvent(val itemActions: ItemActions) : MenuNavigationEvent
data object OpenDeliveryInfoEvent : MenuNavigationEvent
data object ShowProfessionalTraderEvent : MenuNavigationEvent
data class OpenTopUpDetailsEvent(val topUp: String) : MenuNavigationEvent
data class OpenMenuEvent(val restaurantSeoName: String) : MenuNavigationEvent
data object ShowDroneBottomSheetEvent : MenuNavigationEvent
data object OpenDroneNeedToKnowEvent : MenuNavigationEvent

/** The app's start (its restaurant list), where open places are found. */
data object OpenStartEvent : MenuNavigationEvent

/** The menu closes as its back navigation closes it. */
data object CloseMenuEvent : MenuNavigationEvent

/** One-shot snackbars of the landing page. */
sealed interface MenuSnackbarEvent
data object GenericErrorSnackbarEvent : MenuSnackbarEvent
data class ItemRemovedSnackbarEvent(val removedItem: DisplayItem.BasketItem) : MenuSnackbarEvent
data class MessageSnackbarEvent(val message: TextResource) : MenuSnackbarEvent
/**
 * Unlike MessageSnackbarEvent, the message here may be null.
 */
data class OptionalMessageSnackbarEvent(val message: TextResource?) : MenuSnackbarEvent

/** A snackbar that stays until acknowledged (the restaurant is offline for now). */
sealed interface PersistedSnackbarEvent
/**
 * Showing and hiding use this same event; shouldShow = false asks for the snackbar to be taken
 * away.
 */
data class TempOfflineSnackbarEvent(val shouldShow: Boolean, val message: TextResource) : PersistedSnackbarEvent
