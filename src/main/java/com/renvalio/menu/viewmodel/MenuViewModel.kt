/*
 * Loads a restaurant's menu and drives its landing page. showMenu fetches the menu, and
 * onMenuLoaded publishes it, starts a second coroutine that adds the showcase and banner, builds
 * the service-type toggle, and sends one-off events for analytics, the allow-set update and any
 * saved product action. The page reports what the user does through dispatchUiEvent, which turns
 * each event into a navigation event, a LiveData change or a basket call. Basket changes come back
 * through basketRepository.basketFlow, collected from init. The handlers that read
 * displayMenuValue do nothing until a menu has loaded. serviceType is shared state, read by the
 * showcase query, basket adds, fee screens and group-order creation.
 */
package com.renvalio.menu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvalio.menu.groupordering.ParticipantGroupOrderParams
import com.renvalio.menu.model.AddItemToBasket
import com.renvalio.menu.model.DisplayCategoryItemOfferMessage
import com.renvalio.menu.domain.model.DishType
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.DisplayItemVariation
import com.renvalio.menu.model.MenuShowcaseTracking
import com.renvalio.menu.model.DisplayDeliveryInfo
import com.renvalio.menu.model.DisplayDeliveryInfoText
import com.renvalio.menu.model.DisplayMenu
import com.renvalio.menu.model.ItemActions
import com.renvalio.menu.model.LocationInfo
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.model.ViewItems
import com.renvalio.menu.repository.BasketRepository
import com.renvalio.menu.repository.MenuRepository
import com.renvalio.navigation.destinations.menu.ProductAction
import com.renvalio.utilities.livedata.SingleLiveEvent
import com.renvalio.utilities.text.TextResource
import dagger.hilt.android.lifecycle.HiltViewModel
import delivery.DeliveryServiceType
import javax.inject.Inject
import kotlinx.coroutines.launch
import menudomain.GroupOrderDestination
import menuevents.AddToBasketUiEvent
import menuevents.AllCategoriesClickedUiEvent
import menuevents.BannerClickedUiEvent
import menuevents.BannerDismissedUiEvent
import menuevents.BrowseMenuUiEvent
import menuevents.CancelUiEvent
import menuevents.CloseMenuEvent
import menuevents.CloseMenuUiEvent
import menuevents.FindOpenPlacesUiEvent
import menuevents.OpenStartEvent
import menuevents.ShowItemUnavailableDialogEvent
import menuevents.ShowOfflineDialogEvent
import menuevents.ShowOpensLaterDialogEvent
import menuevents.OpenGroupOrderEvent
import menuevents.OpenOffersEvent
import menuevents.OpenRatingsEvent
import menuevents.ShowDeliveryFeesEvent
import menuevents.ShowFeesAndChargesEvent
import menuevents.ViewDeliveryInfoUiEvent
import menuevents.ViewRatingsUiEvent
import menuevents.CategoryPage
import menuevents.CreateGroupOrderEvent
import menuevents.ErrorMessageShownUiEvent
import menuevents.GroupOrderClickedUiEvent
import menuevents.GroupOrderLink
import menuevents.ItemActionUiEvent
import menuevents.JoinGroupOrderUiEvent
import menuevents.MenuLandingUiEvent
import menuevents.MenuNavigationEvent
import menuevents.MenuSnackbarEvent
import menuevents.OpenAllCategoriesEvent
import menuevents.OpenCategoryEvent
import menuevents.OpenItemSelectorEvent
import menuevents.OpenMenuSearchEvent
import menuevents.PersistedSnackbarEvent
import menuevents.PreorderAcceptedUiEvent
import menuevents.PreorderWarningShownUiEvent
import menuevents.RestoreRemovedItemUiEvent
import menuevents.SelectCategoryUiEvent
import menuevents.ShowcaseItemClickedUiEvent
import menuevents.SwitchToCollectionUiEvent
import menuevents.TempOfflineAcknowledgedUiEvent
import menuevents.ViewCategoryUiEvent
import menuevents.ViewItemsUiEvent
import menuevents.ViewShowcaseUiEvent
import menuevents.OpenSearchUiEvent
import menuevents.GenericErrorSnackbarEvent
import menuevents.OpenShowcaseCategoryEvent
import menustate.DisplayBasketTray
import menustate.DisplayTopUpOverlay
import menutracking.ViewMenuAnalytics
import menutracking.ViewMenuTrackingData
import money.MoneyFormatter
import responses.BasketResponse
import servicetoggle.ServiceTypeOption
import servicetoggle.ServiceTypeToggleState

/**
 * The menu landing page's view model: loads the restaurant's menu (categories and their items),
 * turns the page's events into navigation, keeps the basket tray and the delivery/collection
 * toggle, and opens the product a deep link names once the menu is there.
 */
@HiltViewModel
class MenuViewModel @Inject constructor(
    private val menuRepository: MenuRepository,
    private val basketRepository: BasketRepository,
    private val moneyFormatter: MoneyFormatter,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The menu the page shows; showcase and banner are added later by replacing the value with a
     * copy that has them.
     */
    private val _displayMenuData = MutableLiveData<DisplayMenu?>()
    val displayMenuData: LiveData<DisplayMenu?> = _displayMenuData
    /**
     * Reads the LiveData's current value directly, so each handler sees whatever menu was last
     * set, including that later copy.
     */
    val displayMenuValue: DisplayMenu? get() = _displayMenuData.value

    /**
     * The messages not yet shown. Each failed load appends its message, and
     * ErrorMessageShownUiEvent removes it. List minus removes only the first equal element, so two
     * identical messages need two events to clear.
     */
    private val _errorMessageData = MutableLiveData<List<String>>()
    val errorMessageData: LiveData<List<String>> = _errorMessageData

    private val _categoryBarShowing = MutableLiveData(false)
    val categoryBarShowing: LiveData<Boolean> = _categoryBarShowing

    /**
     * Every write goes through navigate(), which wraps each event in a new SingleLiveEvent.
     */
    private val _navigationEvent = MutableLiveData<SingleLiveEvent<MenuNavigationEvent>>()
    val navigationEvent: LiveData<SingleLiveEvent<MenuNavigationEvent>> = _navigationEvent

    private val _displayAnalyticsViewMenuData = MutableLiveData<SingleLiveEvent<ViewMenuAnalytics>>()
    val displayAnalyticsViewMenuData: LiveData<SingleLiveEvent<ViewMenuAnalytics>> = _displayAnalyticsViewMenuData

    private val _updateAllowSetEvent = MutableLiveData<SingleLiveEvent<String>>()
    val updateAllowSetEvent: LiveData<SingleLiveEvent<String>> = _updateAllowSetEvent

    /**
     * Set from the saved ARGS_PRODUCT_ACTION when a menu loads, and from ItemActionUiEvent.
     */
    private val _productActionState = MutableLiveData<SingleLiveEvent<ProductAction>>()
    val productActionState: LiveData<SingleLiveEvent<ProductAction>> = _productActionState

    /** Whether the menu offers a free item (the free-item banner's state). */
    val menuFreeItemUiStateData: LiveData<Boolean> = _displayMenuData.map(::offersFreeItem)

    /**
     * Stays null until a basket for the loaded restaurant is seen. A cleared basket gives an empty
     * tray instead.
     */
    private val _displayBasketTrayData = MutableLiveData<DisplayBasketTray?>()
    val displayBasketTrayData: LiveData<DisplayBasketTray?> = _displayBasketTrayData

    private val _selectedCategoryId = MutableLiveData<SelectCategoryUiEvent>()
    val selectedCategoryId: LiveData<SelectCategoryUiEvent> = _selectedCategoryId

    /**
     * Cleared to null by TempOfflineAcknowledgedUiEvent.
     */
    private val _persistedSnackBarEvent = MutableLiveData<PersistedSnackbarEvent?>()
    val persistedSnackBarEvent: LiveData<PersistedSnackbarEvent?> = _persistedSnackBarEvent

    private val _snackBarEvent = MutableLiveData<SingleLiveEvent<MenuSnackbarEvent>>()
    val snackBarEvent: LiveData<SingleLiveEvent<MenuSnackbarEvent>> = _snackBarEvent

    private val _groupOrderDestination = MutableLiveData<SingleLiveEvent<GroupOrderDestination>>()
    val groupOrderDestination: LiveData<SingleLiveEvent<GroupOrderDestination>> = _groupOrderDestination

    /**
     * Cleared to null by PreorderWarningShownUiEvent.
     */
    private val _preorderWarningDialog = MutableLiveData<TextResource?>()
    val preorderWarningDialog: LiveData<TextResource?> = _preorderWarningDialog

    /** The menu's items in the basket, the favourites overlay's list. */
    val displayFavouriteItemsData: LiveData<List<DisplayItem.ProductItem>> = _displayMenuData.map { menu ->
        menu?.items.orEmpty().filter { it.basketQuantity > 0 }
    }

    /**
     * Rebuilt by updateServiceTypeToggle each time a menu loads or serviceType changes.
     */
    private val _serviceTypeToggle = MutableLiveData<ServiceTypeToggleState>()
    val serviceTypeToggle: LiveData<ServiceTypeToggleState> = _serviceTypeToggle

    var isToolbarTitleShowing: Boolean = false

    /**
     * The restaurant last asked for, set before its load finishes, so a repeat call during loading
     * starts no second request. It is reset on failure so the same name can be retried.
     */
    private var requestedSeoName: String? = null
    private var locationInfo: LocationInfo? = null
    /**
     * Starts as delivery and changes only through selectServiceType. Its lowercased name, for
     * example "delivery", is what the repository calls receive.
     */
    private var serviceType = DeliveryServiceType.DELIVERY

    /** Whether the closed restaurant's dialog is up (its cancel closes the menu; other dialogs' cancels do not). */
    private var isClosedDialogShowing = false

    /**
     * Launched once for the view model's life in viewModelScope, so the collector stops when the
     * view model is cleared.
     */
    init {
        // The tray follows the basket wherever it changes (the item selector adds to it too).
        viewModelScope.launch {
            // Emissions before any menu has loaded are dropped; onMenuLoaded reads
            // basketRepository.basket directly to cover them.
            basketRepository.basketFlow.collect { basket ->
                val menu = displayMenuValue ?: return@collect
                // A basket for another restaurant leaves the tray as it is. A null basket shows 0
                // items, a formatted 0.0 subtotal and no top-up overlay.
                if (basket?.restaurantSeoName == menu.restaurantSeoName) showBasketTray(basket)
                else if (basket == null) _displayBasketTrayData.value = DisplayBasketTray(0, moneyFormatter.format(0.0), false, null)
            }
        }
    }

    /** Loads the menu unless this one is already loaded or loading; true when a load starts. */
    fun showMenu(restaurantSeoName: String, locationInfo: LocationInfo): Boolean {
        // Example: showMenu("a", …) twice in a row starts one request and returns false the second
        // time. After that request fails, a third call with "a" loads again.
        if (requestedSeoName == restaurantSeoName) return false
        requestedSeoName = restaurantSeoName
        this.locationInfo = locationInfo
        viewModelScope.launch {
            runCatching { menuRepository.getMenu(restaurantSeoName) }
                .onSuccess { onMenuLoaded(it, locationInfo) }
                .onFailure {
                    requestedSeoName = null
                    // Appends to the pending list rather than replacing it, so errors from earlier
                    // loads stay until each is marked shown.
                    _errorMessageData.value = _errorMessageData.value.orEmpty() + it.message.orEmpty()
                }
        }
        return true
    }

    /**
     * Order matters: the menu is set first, because loadShowcaseAndBanner and the handlers below
     * read displayMenuValue.
     */
    private fun onMenuLoaded(menu: DisplayMenu, locationInfo: LocationInfo) {
        _displayMenuData.value = menu
        loadShowcaseAndBanner(menu)
        updateServiceTypeToggle()
        basketRepository.basket?.takeIf { it.restaurantSeoName == menu.restaurantSeoName }?.let { showBasketTray(it) }
        val trackingData = ViewMenuTrackingData(menu.restaurantId, menu.restaurantSeoName, menu.categories.size, menu.items.size)
        _displayAnalyticsViewMenuData.value = SingleLiveEvent(ViewMenuAnalytics(trackingData, menu, locationInfo))
        _updateAllowSetEvent.value = SingleLiveEvent(menu.restaurantId)
        // The saved argument is read but not removed, so every successful load in this view model
        // sends it again.
        savedStateHandle.get<ProductAction>(ARGS_PRODUCT_ACTION)?.let { _productActionState.value = SingleLiveEvent(it) }
        // The flag is set before the dialog opens, so a CancelUiEvent from that dialog closes the
        // menu.
        if (!menu.isOpen) {
            isClosedDialogShowing = true
            navigate(ShowOfflineDialogEvent)
        }
    }

    /**
     * The menu again with its showcase (the popular dishes, with their variations) and its offer's
     * banner, where the services have them; a service that fails leaves its part out.
     */
    private fun loadShowcaseAndBanner(menu: DisplayMenu) = viewModelScope.launch {
        // Popular ids missing from the menu are dropped by mapNotNull before positions are
        // assigned. Example: ids [a, x, b] with x unknown gives a at 0 and b at 1.
        val byId = menu.items.associateBy { it.id }
        val popular = DishType.Popular()
        // One runCatching wraps the popular-id call and every details call, so any single failure
        // leaves the whole showcase empty. Details are fetched one item after another.
        val showcase = runCatching {
            menuRepository.getPopularDishIds(menu.restaurantId, serviceType.name.lowercase()).mapNotNull { byId[it] }.mapIndexed { position, item ->
                val variations = menuRepository.getItemDetails(menu.restaurantSeoName, item.id).variations.map { DisplayItemVariation(it.id, it.name, it.price) }
                // Items whose details return no variations are filtered out after positions are
                // set, so positions can skip numbers.
                DisplayItem.ProductItem.MenuShowcaseItem(
                    item.id, item.name, item.category, item.price, item.isOffline, emptyList(), item.caloriesAndServings, null, false, 0,
                    emptyList(), emptyList(), position, item.categoryId, null, item.description, variations, item.quantityRestrictionState,
                    menu.restaurantId, popular, MenuShowcaseTracking(popular.name, popular.name), position,
                )
            }.filter { it.variations.isNotEmpty() }
        }.getOrDefault(emptyList())
        val banner = runCatching { menuRepository.getOfferMessage(menu.restaurantId) }.getOrNull()
        // Applied only if the same restaurant is still shown when both calls finish. It copies the
        // current value, not the menu passed in, so other changes made since are kept.
        if (displayMenuValue?.restaurantId == menu.restaurantId) _displayMenuData.value = displayMenuValue?.copy(showcase = showcase, banner = banner)
    }

    fun setCategoryBarShowing(showing: Boolean) {
        _categoryBarShowing.value = showing
    }

    /** The toggle shows once the menu is there (both services are offered for it). */
    fun canShowDeliveryTypeToggle(): Boolean = displayMenuValue != null

    /**
     * The menu is read once at entry. Events that need it do nothing before a menu loads, and
     * event types not listed here fall to else.
     */
    fun dispatchUiEvent(event: MenuLandingUiEvent) {
        val menu = displayMenuValue
        when (event) {
            is SelectCategoryUiEvent -> _selectedCategoryId.value = event
            is ViewCategoryUiEvent -> openCategory(event.viewItems)
            is OpenSearchUiEvent -> navigate(OpenMenuSearchEvent(event.viewItems.restaurantId, false))
            // Before a menu loads, this event navigates nowhere.
            AllCategoriesClickedUiEvent -> menu?.let { navigate(OpenAllCategoriesEvent(it.categories)) }
            is AddToBasketUiEvent -> addToBasket(event.itemActions)
            is PreorderAcceptedUiEvent -> addToBasket(event.itemActions, forLater = true)
            is SwitchToCollectionUiEvent -> {
                // The service type changes before the add, so the product goes in the basket as
                // collection.
                selectServiceType(DeliveryServiceType.COLLECTION)
                addToBasket(event.itemActions)
            }
            is ViewItemsUiEvent -> openItemSelector(event.viewItems)
            is ShowcaseItemClickedUiEvent -> openItemSelector(event.viewItems)
            is ViewShowcaseUiEvent -> navigate(
                OpenShowcaseCategoryEvent(
                    event.viewItems.showcaseCategory, event.viewItems.showcaseCategory.id, event.viewItems.showcaseCategory.name,
                    event.viewItems.menuOriginTracking, null, 0,
                ),
            )
            is ItemActionUiEvent -> _productActionState.value = SingleLiveEvent(event.action)
            is ErrorMessageShownUiEvent -> _errorMessageData.value = _errorMessageData.value.orEmpty() - event.message
            TempOfflineAcknowledgedUiEvent -> _persistedSnackBarEvent.value = null
            PreorderWarningShownUiEvent -> _preorderWarningDialog.value = null
            // Opens ratings only when the menu has them.
            ViewRatingsUiEvent -> menu?.ratings?.let { navigate(OpenRatingsEvent(it)) }
            ViewDeliveryInfoUiEvent -> menu?.let(::showDeliveryInfo)
            BannerClickedUiEvent -> navigate(OpenOffersEvent)
            BannerDismissedUiEvent -> _displayMenuData.value = menu?.copy(banner = null)
            // Does nothing before a menu loads; otherwise it reopens or creates a group order.
            GroupOrderClickedUiEvent -> menu?.let { openGroupOrder(it) }
            is JoinGroupOrderUiEvent -> joinGroupOrder(event.groupOrderLink)
            is RestoreRemovedItemUiEvent -> addProduct(event.removedItem.id)
            // Leaving the closed dialog this way clears the flag, so a later cancel from another
            // dialog does not close the menu.
            BrowseMenuUiEvent -> isClosedDialogShowing = false
            is FindOpenPlacesUiEvent -> {
                isClosedDialogShowing = false
                navigate(OpenStartEvent)
            }
            // Closes the menu only while the closed-restaurant dialog is up; any other cancel does
            // nothing here.
            CancelUiEvent -> if (isClosedDialogShowing) {
                isClosedDialogShowing = false
                navigate(CloseMenuEvent)
            }
            // The menu is the task's root: it closes to the app's start.
            CloseMenuUiEvent -> navigate(OpenStartEvent)
            else -> Unit
        }
    }

    /**
     * A restaurant that charges a service fee shows its fees and charges (the delivery fee bands and
     * that service fee, for the service type chosen); any other its delivery fee bands.
     */
    private fun showDeliveryInfo(menu: DisplayMenu) {
        // Either service fee is enough to choose the fees-and-charges screen.
        if (menu.hasDeliveryServiceFee || menu.hasCollectionServiceFee) {
            val info = DisplayDeliveryInfo(menu.deliveryFees, serviceType, DisplayDeliveryInfoText())
            // The second argument is true only when delivery is the chosen service type.
            navigate(ShowFeesAndChargesEvent(info, serviceType == DeliveryServiceType.DELIVERY, menu.hasCollectionServiceFee, menu.hasDeliveryServiceFee))
        } else {
            // Without delivery fees, nothing opens.
            menu.deliveryFees?.let { navigate(ShowDeliveryFeesEvent(it)) }
        }
    }

    private fun navigate(event: MenuNavigationEvent) {
        _navigationEvent.value = SingleLiveEvent(event)
    }

    /** The group order kept at the menu's restaurant opens again; without one, a group order is created. */
    private fun openGroupOrder(menu: DisplayMenu) {
        // Only a group basket at this restaurant is reopened. Any other basket, or none, leads to
        // a new group order for the current service type.
        val groupOrder = basketRepository.basket?.takeIf { it.restaurantSeoName == menu.restaurantSeoName && it.isGroupOrder }
        navigate(groupOrder?.let { OpenGroupOrderEvent(it.basketId) } ?: CreateGroupOrderEvent(menu.restaurantSeoName, menu.restaurantSeoName, serviceType))
    }

    private fun openCategory(viewItems: ViewItems.FromCategory) {
        val category = viewItems.displayCategory
        // Set to -1 when the category is not in the menu, or when no menu has loaded.
        val position = displayMenuValue?.categories?.indexOfFirst { it.id == category.id } ?: -1
        // The image is the first image's source joined with its path, or null when the category
        // has none.
        val page = CategoryPage(
            category.id, category.title, category.id, category.description,
            category.images.firstOrNull()?.let { it.getSource() + it.getPath() }, null, category.quantity,
        )
        navigate(OpenCategoryEvent(page, MenuOriginTracking.DEFAULT, null, position))
    }

    /** The item selector for an item of the menu (a deep link's product is highlighted in it). */
    private fun openItemSelector(viewItems: ViewItems) {
        // Without a loaded menu, nothing opens.
        val menu = displayMenuValue ?: return
        // A basket id is passed only when the basket belongs to this restaurant.
        val basketId = basketRepository.basket?.takeIf { it.restaurantSeoName == menu.restaurantSeoName }?.basketId
        // An external product opens by its variation id with highlighting on. Other ViewItems
        // kinds return without navigating.
        val (itemId, highlight) = when (viewItems) {
            is ViewItems.FromMenuLandingPage -> viewItems.selectedDisplayItem.id to false
            is ViewItems.FromMenuLandingPageWithMenuShowcase -> viewItems.menuShowcaseItem.id to false
            is ViewItems.FromExternalProduct -> viewItems.variationId to true
            else -> return
        }
        navigate(OpenItemSelectorEvent(itemId, menu.restaurantId, menu.restaurantSeoName, basketId, MenuOriginTracking.DEFAULT, 0, null, highlight))
    }

    /**
     * A quick add: an item of one variation goes straight in the basket, one of several opens the selector. An item off
     * sale now is not added unless it is ordered for later: its dialog says when it comes on sale today, or that it is unavailable.
     */
    private fun addToBasket(itemActions: ItemActions, forLater: Boolean = false) {
        // Only quick adds are handled; other item actions are ignored.
        val item = (itemActions as? AddItemToBasket.FromQuickAdd)?.productItem ?: return
        val menu = displayMenuValue ?: return
        // Example: an offline item listed in availableFrom opens the opens-later dialog with its
        // time; one not listed opens the unavailable dialog. A PreorderAcceptedUiEvent passes
        // forLater to skip this check.
        if (item.isOffline && !forLater) {
            return navigate(menu.availableFrom[item.id]?.let { ShowOpensLaterDialogEvent(itemActions, it) } ?: ShowItemUnavailableDialogEvent(itemActions))
        }
        viewModelScope.launch {
            // Exactly one variation is added directly. Zero or several open the selector.
            runCatching { menuRepository.getVariationIds(menu.restaurantSeoName, item.id) }
                .onSuccess { variations ->
                    if (variations.size == 1) {
                        addProduct(variations.single())
                    } else {
                        // Goes back through openItemSelector, which checks again that a menu is
                        // loaded.
                        openItemSelector(ViewItems.FromMenuLandingPage(item))
                    }
                }
                .onFailure { _snackBarEvent.value = SingleLiveEvent(GenericErrorSnackbarEvent) }
        }
    }

    /**
     * A failure shows a generic snackbar. On success nothing is set here; the tray changes only
     * when basketFlow emits.
     */
    private fun addProduct(productId: String) {
        val menu = displayMenuValue ?: return
        viewModelScope.launch {
            // Reads serviceType when the coroutine runs, which is after any switch to collection
            // made just before the call.
            basketRepository.addProduct(menu.restaurantSeoName, serviceType.name.lowercase(), productId)
                .onFailure { _snackBarEvent.value = SingleLiveEvent(GenericErrorSnackbarEvent) }
        }
    }

    private fun showBasketTray(basket: BasketResponse) {
        // Example: a minimum of 15.0 and a subtotal of 11.5 give an overlay showing 3.5 still to
        // add, and 15.0, both formatted by moneyFormatter.
        val topUp = if (basket.isMinimumOrderValueMet) {
            null
        } else {
            DisplayTopUpOverlay(moneyFormatter.format(basket.minimumOrderValue - basket.subtotal), moneyFormatter.format(basket.minimumOrderValue))
        }
        // The count adds up line quantities. Example: two lines with quantities 2 and 1 show 3.
        _displayBasketTrayData.value = DisplayBasketTray(basket.products.sumOf { it.quantity }, moneyFormatter.format(basket.subtotal), false, topUp)
    }

    /**
     * A join link opens the participant flow with the link's group order id and name.
     */
    private fun joinGroupOrder(link: GroupOrderLink) = when (link) {
        is GroupOrderLink.Join -> _groupOrderDestination.value = SingleLiveEvent(
            GroupOrderDestination.Participant(ParticipantGroupOrderParams(link.groupOrderId, link.groupOrderName, false)),
        )
    }

    /**
     * Also the toggle's callback, so a tap changes serviceType and rebuilds the toggle with the
     * new selection.
     */
    private fun selectServiceType(type: DeliveryServiceType) {
        serviceType = type
        updateServiceTypeToggle()
    }

    private fun updateServiceTypeToggle() {
        // One option per DeliveryServiceType entry. DELIVERY gets the delivery label and every
        // other entry the collection label, and only the current serviceType is marked selected.
        _serviceTypeToggle.value = ServiceTypeToggleState(
            DeliveryServiceType.entries.map { type ->
                ServiceTypeOption(type, TextResource.idText(if (type == DeliveryServiceType.DELIVERY) menuresources.R.string.menu_delivery else menuresources.R.string.menu_collection), type == serviceType)
            },
        ) { type, _ -> selectServiceType(type) }
    }

    /**
     * ARGS_PRODUCT_ACTION is read in onMenuLoaded once a menu arrives.
     */
    private companion object {
        /** The landing page's argument naming the product to open (its arguments reach the saved state). */
        const val ARGS_PRODUCT_ACTION = "ARGS_PRODUCT_ACTION"
    }
}

/** Whether [menu] has an item offered free (the landing page's and the basket's free-item banner). */
internal fun offersFreeItem(menu: DisplayMenu?): Boolean =
    menu?.items.orEmpty().any { (it as? DisplayItem.ProductItem.ShopItem)?.offerMessage is DisplayCategoryItemOfferMessage.FreeItem }
