/*
 * Holds the state shared by the menu's category, search and basket screens as LiveData: the loaded
 * menu, search results, category items, the basket tray, the group basket, the basket screen
 * model, and one-shot navigation, snackbar and error events. Screens send a MenuUiEvent to
 * dispatchUiEvent, which runs a private handler or passes the event on to onBasketUiEvent. Menu
 * calls go to MenuRepository and basket calls to BasketRepository. Two collectors started in init
 * follow the repository's basketFlow, one for the tray and one for the basket screen. Most
 * handlers need the menu first.
 */
package com.renvalio.menu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.menu.model.AddItemToBasket
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.DisplayMenu
import com.renvalio.menu.repository.BasketRepository
import com.renvalio.menu.repository.MenuRepository
import com.renvalio.utilities.livedata.SingleLiveEvent
import displaymodel.DisplaySearchItems
import displaymodel.SearchListItem
import basketmodels.AdjustmentType
import basketmodels.DisplayAdjustment
import basketmodels.DisplayErrorMessage
import com.renvalio.menu.groupordering.CreateGroupOrderParams
import com.renvalio.menu.model.DisplayDeliveryFeeBand
import com.renvalio.menu.model.DisplayDeliveryFees
import events.AddItemToBasketEvent
import groupbasketui.DisplayGroupBasket
import groupbasketui.GroupBasketRestaurant
import menuevents.ErrorDisplayed
import menuevents.GroupBasketClicked
import menuevents.LeaveGroupOrder
import money.MoneyFormatter
import basketevents.ShowBasketNotes
import basketevents.ShowBasketSubstitutions
import basketevents.ShowItemSelector
import com.renvalio.menu.analytics.BasketActionOriginTracking
import com.renvalio.menu.model.SubstitutionPreference
import events.BasketNoteChangedEvent
import events.BasketNoteClickedEvent
import events.EditBasketItemEvent
import events.SubstitutionPreferenceClickedEvent
import uievent.BasketChangesUiEvent
import events.BackEvent
import events.CategorySelected
import events.CloseEvent
import events.GroupBasketTrayClicked
import events.MenuUiEvent
import events.NavigationEvent
import events.OpenGroupOrdering
import events.PopToRootEvent
import events.ScreenLoaded
import events.SearchTextChanged
import events.ShowItemSelectorSheet
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import menudisplay.CategoryItems
import menuevents.CategoryId
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import responses.BasketResponse
import events.ItemClicked
import events.ShowBasketSnackbar
import events.SnackBarEvent
import menuevents.AllowSetUpdate
import com.renvalio.menu.model.MenuOriginTracking
import menuevents.OpenSearch
import menuevents.PersistedSnackBarEvent
import menuevents.SearchClicked
import menuevents.ShowMenuItem
import menustate.DisplayBasketTray
import menustate.DisplayTopUpOverlay
import androidx.lifecycle.map
import basketanalytics.AnalyticsBasketViewData
import basketanalytics.BasketTrackingData
import basketanalytics.BasketViewParams
import basketevents.BasketItemQuantityChanged
import basketevents.CheckoutClicked
import basketevents.ErrorMessageDisplayed
import basketevents.NavigateToCheckout
import basketevents.ShowCrossSell
import components.CrossSellScreenState
import basketscreen.BasketUiModel
import basketsync.BasketSync
import com.renvalio.navigation.destinations.checkout.CheckoutDispatcherData
import basketevents.GroupOrderingEvent
import basketevents.ShowAgeVerification
import com.renvalio.menu.model.GroupOrderLimitReached
import com.renvalio.ordersapi.data.remote.model.BasketInfoItemRestrictionType
import events.ContinueClicked
import grouporder.ParticipantRole

/**
 * The menu activity's view model shared by its category, search and basket screens: the menu
 * shown, the menu search and the basket.
 */
@HiltViewModel
class GroupOrderingErrorViewModel @Inject constructor(
    private val menuRepository: MenuRepository,
    private val basketRepository: BasketRepository,
    private val moneyFormatter: MoneyFormatter,
) : ViewModel() {

    /**
     * Holds the loaded menu; menu reads it and stays null until a load succeeds.
     */
    private val _displayMenuData = MutableLiveData<DisplayMenu>()
    val displayMenuData: LiveData<DisplayMenu> = _displayMenuData
    private val menu: DisplayMenu? get() = _displayMenuData.value
    /**
     * This is the SEO name last requested. It is set before the load starts, so a repeated call is
     * ignored while the load runs. It is cleared on failure so the same name can be tried again.
     */
    private var requestedSeoName: String? = null
    /**
     * Holds the running search, which is cancelled when a new query comes in.
     */
    private var searchJob: Job? = null
    /**
     * This is sent with popular-dish requests and with products added to the basket. It stays
     * delivery until a screen assigns another value.
     */
    var serviceType: String = "delivery"

    /**
     * Each navigation request is posted wrapped in a new SingleLiveEvent.
     */
    private val _navigationEvent = MutableLiveData<SingleLiveEvent<NavigationEvent>>()
    val navigationEvent: LiveData<SingleLiveEvent<NavigationEvent>> = _navigationEvent

    private val _searchQueryData = MutableLiveData<String>()
    val searchQueryData: LiveData<String> = _searchQueryData

    private val _displaySearchItemsData = MutableLiveData<DisplaySearchItems>()
    val displaySearchItemsData: LiveData<DisplaySearchItems> = _displaySearchItemsData

    private val _displayBasketData = MutableLiveData<BasketResponse>()
    val displayBasketData: LiveData<BasketResponse> = _displayBasketData

    private val _displayCategoryItemsData = MutableLiveData<SingleLiveEvent<CategoryItems>>()
    val displayCategoryItemsData: LiveData<SingleLiveEvent<CategoryItems>> = _displayCategoryItemsData

    /**
     * Holds the errors waiting to be shown. Failures replace the list with a single message;
     * ErrorDisplayed and ErrorMessageDisplayed remove the message that was shown.
     */
    private val _errorMessageData = MutableLiveData<List<DisplayErrorMessage>>()
    val errorMessageData: LiveData<List<DisplayErrorMessage>> = _errorMessageData

    private val _displayGroupBasket = MutableLiveData<DisplayGroupBasket>()
    val displayGroupBasket: LiveData<DisplayGroupBasket> = _displayGroupBasket

    private val _selectedCategoryId = MutableLiveData<CategorySelected>()
    val selectedCategoryId: LiveData<CategorySelected> = _selectedCategoryId

    /** Loads the menu the screens work on; true when a new one is loaded. */
    fun showMenu(restaurantSeoName: String): Boolean {
        // If the name matches the last request, whether still loading or loaded, nothing happens
        // and false is returned.
        if (requestedSeoName == restaurantSeoName) return false
        requestedSeoName = restaurantSeoName
        // On success, the tray, any waiting category and the last query are refreshed against the
        // new menu. Each of them returns early while menu is null, so they must run after the
        // value is set.
        viewModelScope.launch {
            runCatching { menuRepository.getMenu(restaurantSeoName) }
                .onSuccess {
                    _displayMenuData.value = it
                    showBasketTray(basketRepository.basket)
                    pendingCategoryId?.let(::showCategory)
                    _searchQueryData.value?.let(::search)
                }
                .onFailure {
                    // Clearing the name lets a later call with the same name try again.
                    requestedSeoName = null
                    _errorMessageData.value = listOf(DisplayErrorMessage(it.message.orEmpty()))
                }
        }
        return true
    }

    /** Checks the kept basket with the basket service (the menu is back on screen, e.g. after its checkout). */
    fun refreshBasket() {
        // A failed refresh is dropped and no error is shown.
        viewModelScope.launch { runCatching { basketRepository.refresh() } }
    }

    /**
     * Only quick-add AddItemToBasket events are handled here; other itemActions do nothing. Any
     * event not matched here goes to onBasketUiEvent.
     */
    fun dispatchUiEvent(event: MenuUiEvent) {
        when (event) {
            is ScreenLoaded -> _searchQueryData.value?.let { search(it) }
            is SearchTextChanged -> search(event.text)
            is AddItemToBasketEvent -> (event.itemActions as? AddItemToBasket.FromQuickAdd)?.let { addToBasket(it.productItem) }
            is CategoryId -> showCategory(event.id)
            is ItemClicked -> showMenuItem(event.item, event.origin)
            is SearchClicked -> _navigationEvent.value = SingleLiveEvent(OpenSearch(event.restaurantId))
            is CategorySelected -> _selectedCategoryId.value = event
            // Back and close both pop to the root.
            BackEvent, CloseEvent -> _navigationEvent.value = SingleLiveEvent(PopToRootEvent)
            is ErrorDisplayed -> _errorMessageData.value = _errorMessageData.value.orEmpty() - event.error
            LeaveGroupOrder -> leaveGroupOrder()
            // This opens group ordering only while the tray carries a group order id. That happens
            // when the kept basket is a group order at this menu's restaurant.
            GroupBasketClicked, GroupBasketTrayClicked -> _displayBasketTrayData.value?.groupOrderId?.let {
                _navigationEvent.value = SingleLiveEvent(OpenGroupOrdering(it))
            }
            // Continue on the age check records the kept basket's id, so the checkout call below
            // no longer stops at the age check for that basket.
            ContinueClicked -> {
                ageCheckedBasketId = basketRepository.basket?.basketId
                checkout()
            }
            else -> onBasketUiEvent(event)
        }
    }

    /** One category's items in its order; an empty id gives the popular dishes of the menu. */
    private fun showCategory(categoryId: String) {
        // Without a menu, the id is parked and shown by showMenu once the menu loads. A later
        // request replaces it.
        val current = menu ?: run { pendingCategoryId = categoryId; return }
        pendingCategoryId = null
        // The menu's items are indexed by id. Ids that a category lists but the menu lacks are
        // dropped by mapNotNull.
        val byId = current.items.associateBy { it.id }
        val category = current.categories.firstOrNull { it.id == categoryId }
        // A known category, or any non-empty id, is shown at once; an unknown non-empty id gives a
        // null category with no items. Only an empty id that matches no category asks the
        // repository for popular dishes.
        if (category != null || categoryId.isNotEmpty()) {
            _displayCategoryItemsData.value = SingleLiveEvent(CategoryItems(category, category?.itemIds.orEmpty().mapNotNull { byId[it] }))
            return
        }
        // Popular dishes keep the repository's order and are mapped onto this menu's items. On
        // failure an error is shown and the category items stay as they were.
        viewModelScope.launch {
            runCatching { menuRepository.getPopularDishIds(current.restaurantId, serviceType) }
                .onSuccess { ids -> _displayCategoryItemsData.value = SingleLiveEvent(CategoryItems(null, ids.mapNotNull { byId[it] })) }
                .onFailure { _errorMessageData.value = listOf(DisplayErrorMessage(it.message.orEmpty())) }
        }
    }

    /** A blank query clears the results; otherwise the menu's items matching it, in the service's order. */
    private fun search(query: String) {
        // The query is stored before the menu check, so showMenu and ScreenLoaded can run it again
        // later.
        _searchQueryData.value = query
        val current = menu ?: return
        // This stops the previous search. Its CancellationException is ignored in onFailure below.
        searchJob?.cancel()
        if (query.isBlank()) {
            _displaySearchItemsData.value = DisplaySearchItems(query, emptyList())
            return
        }
        // An empty result marked as searching is posted while the request runs.
        _displaySearchItemsData.value = DisplaySearchItems(query, emptyList(), isSearching = true)
        searchJob = viewModelScope.launch {
            runCatching { menuRepository.search(current.restaurantId, query) }
                .onSuccess { ids ->
                    val byId = current.items.associateBy { it.id }
                    // Ids from the repository keep their order and become search rows; ids that
                    // are not on this menu are dropped.
                    _displaySearchItemsData.value = DisplaySearchItems(query, ids.mapNotNull { byId[it] }.map { SearchListItem.Item(it) })
                }
                // a search the next one replaced is cancelled, which is no error; a failed one ends with no results
                .onFailure {
                    if (it is CancellationException) return@onFailure
                    // The failed state carries an empty query, not the one that was searched for.
                    _displaySearchItemsData.value = DisplaySearchItems("", emptyList())
                    _errorMessageData.value = listOf(DisplayErrorMessage(it.message.orEmpty()))
                }
        }
    }

    /** An item of one variation goes straight in the basket; one of several opens the item selector. */
    private fun addToBasket(item: DisplayItem.ProductItem) {
        // The menu is needed for its SEO name, which is sent with both requests.
        val current = menu ?: return
        viewModelScope.launch {
            runCatching {
                val variations = menuRepository.getVariationIds(current.restaurantSeoName, item.id)
                // Any count other than exactly one, whether none or several, opens the item
                // selector instead of adding. return@launch also skips onSuccess and onFailure, so
                // no snackbar is shown.
                if (variations.size != 1) {
                    _navigationEvent.value = SingleLiveEvent(ShowItemSelectorSheet(item, parentCategory = current.restaurantSeoName))
                    return@launch
                }
                // Records which menu item this variation belongs to, for editLine and for the
                // cross-sell request.
                itemIdsOfProducts[variations.single()] = item.id
                // getOrThrow turns a failed Result into an exception, so the onFailure below shows
                // it.
                basketRepository.addProduct(current.restaurantSeoName, serviceType, variations.single()).getOrThrow()
            }.onSuccess {
                _displayBasketData.value = it
                _snackBarEvent.value = SingleLiveEvent(ShowBasketSnackbar)
            }
                .onFailure { _errorMessageData.value = listOf(DisplayErrorMessage(it.message.orEmpty())) }
        }
    }

    /** The group order this customer created (they are its host). */
    private var hostedBasketId: String? = null

    /** A group order at the menu's restaurant: a basket the host joins first, shared by its link. */
    fun createGroupOrder(params: CreateGroupOrderParams) {
        // Creates an empty basket and then joins it. mapCatching lets a failure in either step
        // reach onFailure. Only a successful join records the basket as hosted.
        viewModelScope.launch {
            basketRepository.createBasket(params.restaurantSeoName, params.serviceType.name.lowercase(), emptyList())
                .mapCatching { basketRepository.joinGroupBasket(it.basketId).getOrThrow() }
                .onSuccess {
                    hostedBasketId = it.basketId
                    showGroupBasket(it)
                }
                .onFailure { _errorMessageData.value = listOf(DisplayErrorMessage(it.message.orEmpty())) }
        }
    }

    /** Joins the group order [groupOrderId] as a participant. */
    fun joinGroupOrder(groupOrderId: String) {
        // Joining does not set hostedBasketId, so this basket shows this customer as a participant
        // unless they created it in this view model.
        viewModelScope.launch {
            basketRepository.joinGroupBasket(groupOrderId)
                .onSuccess { showGroupBasket(it) }
                .onFailure { _errorMessageData.value = listOf(DisplayErrorMessage(it.message.orEmpty())) }
        }
    }

    /** Shows the group basket kept (the one joined or created last). */
    fun showGroupBasket() {
        // Does nothing unless the kept basket is a group order.
        basketRepository.basket?.takeIf { it.isGroupOrder }?.let { showGroupBasket(it) }
    }

    /** Leaves the group order joined; the menu's own basket is left empty. */
    fun leaveGroupOrder() {
        // Needs a group basket already shown; otherwise it returns without making a request.
        val basketId = _displayGroupBasket.value?.basketId ?: return
        viewModelScope.launch {
            basketRepository.leaveGroupBasket(basketId)
                .onSuccess { _navigationEvent.value = SingleLiveEvent(PopToRootEvent) }
                .onFailure { _errorMessageData.value = listOf(DisplayErrorMessage(it.message.orEmpty())) }
        }
    }

    private fun showGroupBasket(basket: BasketResponse) {
        // The menu supplies the restaurant's id and name only when it belongs to the basket's
        // restaurant. Otherwise the id is empty and the basket's SEO name is used as the name.
        val current = menu?.takeIf { it.restaurantSeoName == basket.restaurantSeoName }
        val restaurant = GroupBasketRestaurant(current?.restaurantId.orEmpty(), current?.restaurantName ?: basket.restaurantSeoName, null)
        // Participants without a name are listed by participant id. The delivery fees hold a
        // single band at the minimum order value, using the basket's delivery fee. The host flag
        // is true when the basket id equals hostedBasketId.
        _displayGroupBasket.value = DisplayGroupBasket(
            basket.basketId,
            restaurant,
            basket.participants.map { it.name ?: it.participantId },
            basket.products.map { DisplayGroupBasket.Line(it.name, it.quantity, moneyFormatter.format(it.totalPrice)) },
            moneyFormatter.format(basket.subtotal),
            moneyFormatter.format(basket.deliveryFee),
            DisplayDeliveryFees(listOf(DisplayDeliveryFeeBand(basket.minimumOrderValue, null, basket.deliveryFee)), false, false),
            basket.basketId == hostedBasketId,
            adjustmentsOf(basket),
        )
    }

    /** The basket's charges besides delivery as its screens list them; a type the app does not know is Unknown. */
    private fun adjustmentsOf(basket: BasketResponse?) = basket?.adjustments.orEmpty().map { adjustment ->
        val type = AdjustmentType.entries.firstOrNull { it.name == adjustment.adjustmentType } ?: AdjustmentType.Unknown
        // The type is matched against the exact enum name, so a name that differs only in case
        // gives Unknown.
        DisplayAdjustment(adjustment.name, type, moneyFormatter.format(adjustment.price))
    }

    // The category and search screens: the menu they are opened on, their basket tray and messages.

    private var pendingCategoryId: String? = null

    /**
     * Null when there is no basket or the basket belongs to another restaurant; this hides the
     * tray.
     */
    private val _displayBasketTrayData = MutableLiveData<DisplayBasketTray?>()
    val displayBasketTrayData: LiveData<DisplayBasketTray?> = _displayBasketTrayData

    val updateAllowSetEvent: LiveData<SingleLiveEvent<AllowSetUpdate>> = MutableLiveData()

    private val _snackBarEvent = MutableLiveData<SingleLiveEvent<SnackBarEvent>>()
    val snackBarEvent: LiveData<SingleLiveEvent<SnackBarEvent>> = _snackBarEvent

    val persistedSnackBarEvent: LiveData<PersistedSnackBarEvent?> = MutableLiveData()

    /**
     * This is the first of two init blocks. Both collect basketFlow for as long as the view model
     * lives.
     */
    init {
        // The tray follows the basket wherever it changes, while it is the menu's restaurant's.
        viewModelScope.launch {
            basketRepository.basketFlow.collect { basket -> showBasketTray(basket) }
        }
    }

    private fun showBasketTray(basket: BasketResponse?) {
        // Without a menu the tray is left as it is; showMenu calls this again once a menu loads.
        val current = menu ?: return
        _displayBasketTrayData.value = basket?.takeIf { it.restaurantSeoName == current.restaurantSeoName }?.let {
            // The top-up shows the missing amount next to the minimum. For example, a minimum of
            // 15.0 and a subtotal of 11.5 give 3.5.
            val topUp = if (it.isMinimumOrderValueMet) null else {
                DisplayTopUpOverlay(moneyFormatter.format(it.minimumOrderValue - it.subtotal), moneyFormatter.format(it.minimumOrderValue))
            }
            // The group order id is set only for group baskets; GroupBasketClicked and
            // GroupBasketTrayClicked open it.
            val groupOrderId = it.basketId.takeIf { _ -> it.isGroupOrder }
            // The item count sums quantities, so two lines of 2 and 1 give 3.
            DisplayBasketTray(it.products.sumOf { product -> product.quantity }, moneyFormatter.format(it.subtotal), false, topUp, groupOrderId)
        }
    }

    // ---- the basket screen (BasketComposeFragment)

    private val _basketUiModel = MutableLiveData<BasketUiModel>()
    val basketUiModel: LiveData<BasketUiModel> = _basketUiModel

    private val _basketSync = MutableLiveData<BasketSync>()
    val basketSync: LiveData<BasketSync> = _basketSync

    private val _analyticsBasketViewData = MutableLiveData<SingleLiveEvent<AnalyticsBasketViewData>>()
    val analyticsBasketViewData: LiveData<SingleLiveEvent<AnalyticsBasketViewData>> = _analyticsBasketViewData

    private val _keyBoardHideEvent = MutableLiveData<SingleLiveEvent<Unit>>()
    val keyBoardHideEvent: LiveData<SingleLiveEvent<Unit>> = _keyBoardHideEvent

    /** The service type the kept basket was switched to (delivery or collection). */
    private val _wasServiceTypeSwitched = MutableLiveData<SingleLiveEvent<String>>()
    val wasServiceTypeSwitched: LiveData<SingleLiveEvent<String>> = _wasServiceTypeSwitched

    /** Whether the menu offers a free item (the free-item banner's state). */
    val menuFreeItemUiStateData: LiveData<Boolean> = _displayMenuData.map(::offersFreeItem)

    /**
     * The second collector rebuilds the basket screen model on every emission, including null. It
     * also reports service-type switches and basket view analytics for each non-null basket.
     */
    init {
        // The basket screen shows the basket kept, whichever screen changed it last.
        viewModelScope.launch {
            // Holds the basket emitted before this one, for comparison.
            var previous: BasketResponse? = null
            basketRepository.basketFlow.collect { basket ->
                _basketUiModel.value = basketUiModelOf(basket)
                if (basket != null) {
                    // A switch is reported only when the same basket id comes back with a
                    // different service type. A new basket, or the first emission, reports
                    // nothing.
                    if (previous?.basketId == basket.basketId && previous?.serviceType != basket.serviceType) {
                        _wasServiceTypeSwitched.value = SingleLiveEvent(basket.serviceType)
                    }
                    _analyticsBasketViewData.value = SingleLiveEvent(
                        AnalyticsBasketViewData(
                            BasketTrackingData(basket.basketId, basket.restaurantSeoName, basket.serviceType),
                            BasketViewParams(basket.products.sumOf { it.quantity }, basket.subtotal),
                            basket.products.map { it.productId },
                        ),
                    )
                }
                // This is updated on every emission, including null, so the first basket after a
                // null never counts as switched.
                previous = basket
            }
        }
    }

    /** Loads the menu by [restaurantId] when none is loaded or loading (a screen opened on its own). */
    fun showMenuIfNone(restaurantId: String) {
        // Does nothing once a menu has been requested, even a different one, or when the id is
        // empty. After a failed load the name is cleared, so this can load again.
        if (requestedSeoName == null && restaurantId.isNotEmpty()) showMenu(restaurantId)
    }

    /** An item of the menu opens in the item selector. */
    private fun showMenuItem(item: DisplayItem, origin: MenuOriginTracking) {
        // Without a menu no navigation is sent.
        val current = menu ?: return
        val product = item as? DisplayItem.ProductItem
        _navigationEvent.value = SingleLiveEvent(
            if (origin == MenuOriginTracking.SEARCH && product != null) {
                ShowItemSelectorSheet(product, parentCategory = current.restaurantSeoName)
            } else {
                ShowMenuItem(item.id, item.name, product?.description, item.price, null, false, current.restaurantSeoName, item.categoryId)
            },
        )
    }

    /**
     * Handles basket screen events; anything not matched here is ignored.
     */
    private fun onBasketUiEvent(event: MenuUiEvent) {
        when (event) {
            CheckoutClicked -> checkout()
            is BasketItemQuantityChanged -> changeQuantity(event.basketProductId, event.quantity)
            is EditBasketItemEvent -> editLine(event)
            // Opens the notes sheet with the note shown now. An empty note is null in the model,
            // so the field starts empty.
            BasketNoteClickedEvent -> _navigationEvent.value = SingleLiveEvent(ShowBasketNotes(_basketUiModel.value?.note))
            is BasketNoteChangedEvent -> keepInBasket { basketRepository.setNote(event.note) }
            is SubstitutionPreferenceClickedEvent -> {
                // The sheet lists the products of displayBasketData: the basket kept, whichever screen changed it last.
                basketRepository.basket?.let { _displayBasketData.value = it }
                _navigationEvent.value = SingleLiveEvent(ShowBasketSubstitutions(event.substitutionPreference))
            }
            is BasketChangesUiEvent -> keepInBasket { basketRepository.setSubstitutionPreference(event.basketChanges.substitutionPreference) }
            is ErrorMessageDisplayed -> _errorMessageData.value = _errorMessageData.value.orEmpty() - event.errorMessage
            else -> Unit
        }
    }

    /** Opens the item selector on the line [event] names, at the menu item its product is a variation of. */
    private fun editLine(event: EditBasketItemEvent) {
        // Stops when there is no menu or the kept basket has no line with this id.
        val current = menu ?: return
        val line = basketRepository.basket?.products?.firstOrNull { it.basketProductId == event.basketItemId } ?: return
        viewModelScope.launch {
            // Uses the item recorded when the product was added from these screens. Otherwise it
            // asks for each menu item's variations in turn, one request per item, until one
            // contains the product. A failing request counts as no match, and if nothing matches,
            // nothing opens.
            val itemId = itemIdsOfProducts[event.productId] ?: current.items.firstOrNull { item ->
                runCatching { event.productId in menuRepository.getVariationIds(current.restaurantSeoName, item.id) }.getOrDefault(false)
            }?.id ?: return@launch
            // The line's current quantity and the edit flag start the selector on the existing
            // line.
            _navigationEvent.value = SingleLiveEvent(
                ShowItemSelector(itemId, event.productId, event.restaurantId, current.restaurantSeoName, event.basketItemId, line.quantity, BasketActionOriginTracking.ItemSelector(), true),
            )
        }
    }

    /** Makes [change] at the basket service (the note or substitution preference kept with the basket). */
    private fun keepInBasket(change: suspend () -> Result<BasketResponse>) {
        // A success updates only displayBasketData here; the basket screen model is rebuilt only
        // by the basketFlow collector.
        viewModelScope.launch {
            change().onSuccess { _displayBasketData.value = it }
                .onFailure { _errorMessageData.value = listOf(DisplayErrorMessage(it.message.orEmpty())) }
        }
    }

    /** The lines and totals of [basket] as the basket screen shows them; checkout needs a line and the minimum order met. */
    private fun basketUiModelOf(basket: BasketResponse?): BasketUiModel {
        // A null basket gives an empty model: no lines, zero amounts, best-match substitution and
        // checkout disabled.
        val products = basket?.products.orEmpty()
        // A missing basket counts as meeting the minimum, so no top-up amount is shown.
        val minimumMet = basket?.isMinimumOrderValueMet ?: true
        return BasketUiModel(
            products.map { BasketUiModel.Line(it.basketProductId, it.productId, it.name, it.quantity, moneyFormatter.format(it.totalPrice)) },
            basket?.note?.takeIf { it.isNotEmpty() },
            SubstitutionPreference.entries.firstOrNull { it.name == basket?.substitutionPreference } ?: SubstitutionPreference.BestMatch,
            moneyFormatter.format(basket?.subtotal ?: 0.0),
            moneyFormatter.format(basket?.deliveryFee ?: 0.0),
            adjustmentsOf(basket),
            moneyFormatter.format(basket?.total ?: 0.0),
            DisplayDeliveryFees(listOf(DisplayDeliveryFeeBand(basket?.minimumOrderValue ?: 0.0, null, basket?.deliveryFee ?: 0.0)), false, false),
            basket?.takeUnless { minimumMet }?.let { moneyFormatter.format(it.minimumOrderValue - it.subtotal) },
            moneyFormatter.format(basket?.minimumOrderValue ?: 0.0),
            products.isNotEmpty() && minimumMet,
        )
    }

    private val _crossSellScreenState = MutableLiveData<CrossSellScreenState>()
    val crossSellScreenState: LiveData<CrossSellScreenState> = _crossSellScreenState

    /** The menu item of each product (variation) added from these screens, for the cross-sell request. */
    private val itemIdsOfProducts = mutableMapOf<String, String>()

    /** The basket whose checkout was offered the cross-sell sheet: once a basket. */
    private var crossSellOfferedBasketId: String? = null

    /** The basket whose age check (for its alcohol) the customer passed with Continue. */
    private var ageCheckedBasketId: String? = null

    /**
     * Opens the checkout of a basket that may be ordered. The first time for a basket, the menu's
     * items suggested for it (cross-sell) are offered in a sheet instead, if there are any.
     */
    private fun checkout() {
        // Requires a kept basket and checkout enabled on the basket screen, meaning it has lines
        // and meets the minimum; otherwise nothing happens.
        val basket = basketRepository.basket ?: return
        if (_basketUiModel.value?.isCheckoutEnabled != true) return
        // Any product with an alcohol restriction needs the age check once per basket id. Continue
        // records the id and calls this method again.
        val restricted = basket.products.any { product -> product.restrictions.any { it.type == BasketInfoItemRestrictionType.ALCOHOL } }
        if (restricted && ageCheckedBasketId != basket.basketId) {
            _navigationEvent.value = SingleLiveEvent(ShowAgeVerification)
            return
        }
        // The keyboard is hidden only once checkout goes past the age check.
        _keyBoardHideEvent.value = SingleLiveEvent(Unit)
        val current = menu?.takeIf { it.restaurantSeoName == basket.restaurantSeoName }
        // Checkout opens directly when the menu belongs to another restaurant or cross-sell was
        // already offered for this basket.
        if (current == null || crossSellOfferedBasketId == basket.basketId) {
            _navigationEvent.value = SingleLiveEvent(NavigateToCheckout(CheckoutDispatcherData(basket.basketId)))
            return
        }
        // The id is recorded before the request, so a second checkout of this basket goes straight
        // through, whatever became of the sheet.
        crossSellOfferedBasketId = basket.basketId
        viewModelScope.launch {
            // Only products added from these screens map to menu items; other products are left
            // out of the request.
            val inBasket = basket.products.mapNotNull { itemIdsOfProducts[it.productId] }.distinct()
            val byId = current.items.associateBy { it.id }
            // A failed request counts as no suggestions, and checkout then opens directly.
            val suggestions = runCatching { menuRepository.getCrossSellIds(current.restaurantId, inBasket) }
                .getOrDefault(emptyList()).mapNotNull { byId[it] }
            if (suggestions.isEmpty()) {
                _navigationEvent.value = SingleLiveEvent(NavigateToCheckout(CheckoutDispatcherData(basket.basketId)))
                return@launch
            }
            // Adding a suggestion goes through addToBasket, the same path as quick add.
            _crossSellScreenState.value = CrossSellScreenState(suggestions.map { CrossSellScreenState.Item(it, moneyFormatter.format(it.price)) }, ::addToBasket)
            _navigationEvent.value = SingleLiveEvent(ShowCrossSell)
        }
    }

    /** The limit's error when the line [basketProductId] at [quantity] would take a group basket past its item limit. */
    private fun groupOrderLimitReached(basketProductId: String, quantity: Int): GroupOrderLimitReached? {
        // Only group baskets that have a maxItems limit are checked.
        val basket = basketRepository.basket?.takeIf { it.isGroupOrder } ?: return null
        val maxItems = basket.maxItems ?: return null
        // The other lines' quantities plus the new quantity are compared with the limit. For
        // example, others totalling 7 plus a new 4 against a limit of 10 gives 11, which is over;
        // exactly 10 passes.
        if (basket.products.filter { it.basketProductId != basketProductId }.sumOf { it.quantity } + quantity <= maxItems) return null
        // The role is host when this customer created the basket here. The host's name comes from
        // the participant flagged isHost and is empty when there is none.
        val role = if (basket.basketId == hostedBasketId) ParticipantRole.HOST else ParticipantRole.PARTICIPANT
        return GroupOrderLimitReached(maxItems, basket.participants.firstOrNull { it.isHost }?.name.orEmpty(), role)
    }

    private fun changeQuantity(basketProductId: String, quantity: Int) {
        // Over the limit, the group-order message is sent and no request is made.
        groupOrderLimitReached(basketProductId, quantity)?.let {
            _navigationEvent.value = SingleLiveEvent(GroupOrderingEvent(it))
            return
        }
        viewModelScope.launch {
            // The sync state moves from InProgress to Succeeded or Failed around the request.
            _basketSync.value = BasketSync.InProgress
            // getOrThrow sends a failed Result into onFailure, which sets Failed and shows the
            // error.
            runCatching { basketRepository.changeQuantity(basketProductId, quantity).getOrThrow() }
                .onSuccess {
                    _displayBasketData.value = it
                    _basketSync.value = BasketSync.Succeeded
                }
                .onFailure {
                    _basketSync.value = BasketSync.Failed
                    _errorMessageData.value = listOf(DisplayErrorMessage(it.message.orEmpty()))
                }
        }
    }
}
