/*
 * Keeps the last loaded RestaurantList and derives everything shown from it. loadRestaurants
 * fetches the list, and showRestaurants filters it by order mode and cuisine, sorts it, and posts
 * it to cuisineFilteredRestaurants before building cards from it. The mode, cuisine and sorting
 * setters only re-run showRestaurants on the list in allRestaurants, so they show nothing before a
 * successful load. The last location loaded and the selection read at that time are kept, so a
 * country change can reload and a selection made elsewhere can be noticed. The count and lookup
 * helpers read LiveData values directly and give zero or null before a load.
 */
package com.telvinor.android.core.restaurantlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsEventTitle
import com.telvinor.android.analytics.AnalyticsListScrollDepthMapper
import com.telvinor.android.analytics.AnalyticsRestaurantListType
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.tools.AccessibilityUtils
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.location.GetSelectedLocation
import com.telvinor.android.core.restaurantlist.usecase.GetRestaurantList
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.domain.restaurantlist.usecase.FreeDeliveryABTest
import com.telvinor.android.localfeaturetoggle.FeatureFlagClient
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.usecase.IsBackPressEnabled
import com.telvinor.android.optimizely.usecase.IsDishSearchEnabled
import com.telvinor.android.optimizely.usecase.IsMinimumDeliveryCostFromEnabled
import com.telvinor.android.repositories.addresses.AddressFormatter
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Cuisine
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.SortingValue
import com.telvinor.android.repositories.favorite.FavoriteRepository
import com.telvinor.android.repositories.favorite.model.NewFavorite
import com.telvinor.android.repositories.leanplum.InboxRepository
import com.telvinor.android.repositories.leanplum.InboxUnreadUpdate
import com.telvinor.android.repositories.location.model.LatLonRestaurantListLocation
import com.telvinor.android.repositories.location.model.PostcodeRestaurantListLocation
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.location.model.SubareaRestaurantListLocation
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.restaurant.model.RestaurantListItem
import com.telvinor.android.repositories.service.EmergencyMessage
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.usecase.GetOrderFlow
import com.telvinor.android.usecase.GetReverseGeocodeResult
import com.telvinor.android.usecase.ReloadInbox
import com.telvinor.android.usecase.SetDineInBadgeClicked
import com.telvinor.android.usecase.SetOrderModeAndOrderFlow
import com.telvinor.android.usecase.ShouldShowDineInBadge
import com.telvinor.android.util.Result
import com.telvinor.android.util.successValue
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Whether a deep link's location lies in the current country, with the location to load and the country it lies in. */
data class CheckCountryResult(val isInsideCurrentCountry: Boolean, val location: RestaurantListLocation, val countryISO: String)

/**
 * The restaurant list's view model, shared by the list activity and its content fragments: the
 * restaurants serving the location (all of them, then those of the chosen cuisine, sorted), their
 * cards, the loading state, a failed request's error and notice, the inbox's unread count, and the
 * order mode and flow chosen.
 */
class RestaurantListViewModel @Inject constructor(
    dispatchers: CoroutineContextProvider,
    configRepository: ConfigRepository,
    private val historyRepository: LocationHistoryRepository,
    private val favoriteRepository: FavoriteRepository,
    private val getRestaurantList: GetRestaurantList,
    private val formatAddress: AddressFormatter,
    private val getSelectedLocation: GetSelectedLocation,
    private val featureManager: FeatureManager,
    private val setOrderModeAndOrderFlow: SetOrderModeAndOrderFlow,
    private val getOrderFlow: GetOrderFlow,
    private val getReverseGeocodeResult: GetReverseGeocodeResult,
    private val inboxRepository: InboxRepository,
    private val reloadInbox: ReloadInbox,
    private val analyticsDeliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    private val basketRepository: BasketRepository,
    private val analyticsListScrollDepthMapper: AnalyticsListScrollDepthMapper,
    private val setDineInBadgeClicked: SetDineInBadgeClicked,
    private val shouldShowDineInBadge: ShouldShowDineInBadge,
    private val isDishSearchEnabledUseCase: IsDishSearchEnabled,
    private val freeDeliveryABTest: FreeDeliveryABTest,
    private val isBackPressEnabled: IsBackPressEnabled,
    private val featureFlagClient: FeatureFlagClient,
    private val accessibilityUtils: AccessibilityUtils,
    internal val isMinimumDeliveryCostFromEnabled: IsMinimumDeliveryCostFromEnabled
) : BaseViewModel(configRepository, dispatchers) {

    // The unfiltered result of the last successful load; showRestaurants reads it as its default
    // input.
    val allRestaurants: LiveData<RestaurantList> = MutableLiveData()
    // The filtered and sorted list in display order; the rank, count and filtered lookups read it.
    val cuisineFilteredRestaurants: LiveData<RestaurantList> = MutableLiveData()
    val restaurantList: LiveData<List<RestaurantListCard>> = MediatorLiveData()
    // Starts false; loadRestaurants sets it true, and within this class only a failed load sets it
    // back to false.
    val showLoadingState: LiveData<Boolean> = MutableLiveData(false)
    // Posted only when the failure's cause is a RequestError; other failures post nothing here but
    // still clear the loading state.
    val requestError: LiveData<RequestError> = MutableLiveData()
    val emergencyMessage: LiveData<EmergencyMessage> = MutableLiveData()
    // Fed both by the inbox listener set in init and by reloadInbox.
    val inboxUnreadCount: LiveData<Int> = MutableLiveData()

    // Defaults to delivery; also chooses the default sort in showRestaurants.
    var orderMode: OrderMode = OrderMode.DELIVERY
        private set
    var selectedCuisine: Cuisine? = null
        private set
    // Null means the best-match order of the current mode; reset to null, together with the
    // cuisine, by onCountryChanged(true).
    private var sorting: SortingValue? = null
    private var isReOrder = false
    // The last location passed to loadRestaurants, even if that load failed; onCountryChanged
    // reloads it.
    private var location: RestaurantListLocation? = null
    // The selection read when the last load started; checkSelectedLocation compares against it by
    // equality.
    private var loadedFor: SelectedLocation? = null

    // Not cached: each access runs the use case inside runBlocking, waiting on the calling thread.
    val orderFlow: OrderFlow get() = runBlocking { getOrderFlow.execute().value }

    /** Whether back leaves the list (else the app goes to the background). */
    val allowBackPress: Boolean get() = runBlocking { isBackPressEnabled.execute().value }

    // Unlike orderFlow, computed once on first access and kept; a failed use case counts as
    // disabled.
    val isDishSearchEnabled: Boolean by lazy { runBlocking { isDishSearchEnabledUseCase.execute().successValue() ?: false } }

    init {
        // Registered when the view model is built; postValue lets the callback arrive on any
        // thread.
        inboxRepository.setUnreadUpdateListener(object : InboxUnreadUpdate {
            override fun callbackUnreadMessages(unreadMessageCount: Int) = inboxUnreadCount.mutable().postValue(unreadMessageCount)
        })
    }

    // Sets the mode without persisting it or refreshing the list, unlike setOrderMode.
    fun initOrderMode(orderMode: OrderMode) {
        this.orderMode = orderMode
    }

    /** Another mode shows the same restaurants again, filtered and sorted for it. */
    fun setOrderMode(orderMode: OrderMode) {
        this.orderMode = orderMode
        // Persists the new mode together with the current flow, read through orderFlow.
        setOrderModeAndOrderFlow.javaExecute(orderMode, orderFlow)
        showRestaurants()
    }

    fun setReOrder(reOrder: Boolean) {
        isReOrder = reOrder
    }

    // Null clears the cuisine filter.
    fun selectCuisine(cuisine: Cuisine?) {
        selectedCuisine = cuisine
        showRestaurants()
    }

    fun setSorting(sortingValue: SortingValue) {
        sorting = sortingValue
        showRestaurants()
    }

    /** Loads the restaurants serving [location]; a failed request posts its error and notice. */
    @JvmOverloads
    fun loadRestaurants(location: RestaurantListLocation, cachePolicy: CachePolicy = CachePolicy(CachePolicy.Type.REFRESH)) {
        // Stored before the request, so a failed load still leaves it for onCountryChanged.
        this.location = location
        // Set with value, so this must be called on the main thread.
        mutable(showLoadingState).value = true
        launch {
            // Read when the load starts and kept even if the load fails, so checkSelectedLocation
            // will not retry a selection whose load failed.
            loadedFor = getSelectedLocation.execute().successValue()
            when (val result = getRestaurantList.execute(GetRestaurantList.Params(location, cachePolicy))) {
                is Result.Success -> {
                    showRestaurants(result.value) // first: the list's observer tracks the filtered list's counts
                    // allRestaurants still holds the old list when the line above runs, which is
                    // why result.value is passed to showRestaurants explicitly.
                    allRestaurants.mutable().postValue(result.value)
                }
                is Result.Error -> {
                    (result.cause as? RequestError)?.let { requestError.mutable().postValue(it) }
                    mutable(showLoadingState).postValue(false)
                }
            }
        }
    }

    /** The country changed (or, with [change], was changed to another): the list starts again for the selected location. */
    @JvmOverloads
    fun onCountryChanged(change: Boolean = false) {
        // Without change, the cuisine and sorting survive the reload.
        if (change) {
            selectedCuisine = null
            sorting = null
        }
        // Does nothing before the first loadRestaurants; reloads with the default REFRESH cache
        // policy.
        location?.let { loadRestaurants(it) }
    }

    /** A location selected elsewhere (the address search, checkout) since the list was loaded loads the list for it. */
    fun checkSelectedLocation() {
        launch {
            // With no selected location, or a failed read, the list stays as it is.
            val selected = getSelectedLocation.execute().successValue() ?: return@launch
            // A subarea becomes a subarea list location with its parent area id; any other
            // selection becomes a postcode location with its coordinates.
            if (selected != loadedFor) loadRestaurants(selected.toListLocation())
        }
    }

    // The count posted is whatever inboxRepository holds when reloadInbox.javaExecute returns;
    // later counts arrive through the listener from init.
    fun reloadInbox() {
        reloadInbox.javaExecute()
        inboxUnreadCount.mutable().postValue(inboxRepository.unreadCount)
    }

    /** Checks the country of a deep link's location by reverse geocoding its coordinates; a location without them counts as in the country. */
    fun loadAddressFromDeeplink(location: RestaurantListLocation, onResult: (CheckCountryResult) -> Unit, onError: (Throwable?) -> Unit) {
        val lat = location.latitude
        val lng = location.longitude
        // Without both coordinates nothing is looked up, and the current country's code is
        // reported.
        if (lat == null || lng == null) {
            onResult(CheckCountryResult(true, location, country.isoCode))
            return
        }
        launch {
            when (val result = getReverseGeocodeResult.execute(GetReverseGeocodeResult.Params(lat, lng))) {
                is Result.Success -> {
                    val found = result.value
                    // Compared ignoring case, so "nl" matches "NL".
                    val inside = found.countryIsoCode.equals(country.isoCode, ignoreCase = true)
                    // The geocoded postcode is used only when the link had none; the address then
                    // prefers the link's own formatted address.
                    val resolved = if (location.postcode.isNullOrEmpty() && found.postcode != null) {
                        LatLonRestaurantListLocation(location.formattedAddress ?: found.formattedAddress, found.postcode, lat, lng)
                    } else location
                    // Reports the geocoded country even when the location is inside the current
                    // one.
                    onResult(CheckCountryResult(inside, resolved, found.countryIsoCode))
                }
                is Result.Error -> onError(result.cause)
            }
        }
    }

    fun getFavorite(favoriteId: String): NewFavorite? = favoriteRepository.get(favoriteId)

    // Searches the unfiltered list, so it also finds restaurants hidden by the mode or cuisine
    // filter.
    fun getRestaurantListItemFromAllRestaurants(restaurantId: String): RestaurantListItem? =
        allRestaurants.value?.firstOrNull { it.id == restaurantId }

    // Null when the restaurant is filtered out or no list is shown yet.
    fun getRestaurantListItemFromFilteredRestaurants(restaurantId: String): RestaurantListItem? =
        cuisineFilteredRestaurants.value?.firstOrNull { it.id == restaurantId }

    /** The restaurant's place (from 1) in the list shown, 0 when it is not in it. */
    fun getRestaurantRank(restaurantId: String): Int = (cuisineFilteredRestaurants.value?.indexOfFirst { it.id == restaurantId } ?: -1) + 1

    // Counts the shown list, not allRestaurants.
    fun getRestaurantCount(): Int = cuisineFilteredRestaurants.value?.size ?: 0

    // The opening status is taken for the current order mode.
    fun getOpenRestaurantCount(): Int = cuisineFilteredRestaurants.value?.count { it.getOpeningStatus(orderMode) == OpeningStatus.OPEN } ?: 0

    // The counts come from the shown list, so tracking before a load reports zeros.
    fun trackRestaurantListPage(eventTitle: AnalyticsEventTitle) {
        trackingManager.trackRestaurantListPage(
            eventTitle, AnalyticsRestaurantListType.V2, getRestaurantCount(), getOpenRestaurantCount(), analyticsDeliveryTypeMapper.map(orderMode)
        )
    }

    /** The restaurants of the mode and the chosen cuisine, in the chosen order (best match of the mode by default), and their cards. */
    private fun showRestaurants(list: RestaurantList? = allRestaurants.value) {
        // With no list loaded yet, setters called before the first successful load only store
        // their value.
        list ?: return
        // E.g. pickup mode with no sorting chosen sorts by BEST_MATCH_PICKUP.
        val sortingValue = sorting ?: if (orderMode == OrderMode.DELIVERY) SortingValue.BEST_MATCH_DELIVERY else SortingValue.BEST_MATCH_PICKUP
        // The mode filter runs first, then the cuisine filter on its result, then the sort.
        val shown = list.filter(orderMode).filter(selectedCuisine).sort(orderMode, sortingValue)
        cuisineFilteredRestaurants.mutable().postValue(shown)
        // The cards are built in their own coroutine from the same list just posted.
        launch { loadRestaurantCards(shown) }
    }

    private fun SelectedLocation.toListLocation(): RestaurantListLocation = when (this) {
        is SelectedLocation.Subarea -> SubareaRestaurantListLocation(deliveryAreaId, description, parentDeliveryAreaId)
        else -> PostcodeRestaurantListLocation(description, deliveryAreaId, latitude, longitude)
    }
}
