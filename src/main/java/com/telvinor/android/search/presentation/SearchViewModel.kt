/*
 * Drives a search screen with two result tabs, restaurants and dishes, plus a list of recent
 * searches. UI callbacks push values into private state and shared flows. Two resource objects
 * combine these inputs with the page use cases and UI mappers, and expose the results as eagerly
 * started StateFlows. The init block wires retry helpers that read those same flows, so the
 * property declaration order matters. Recent searches are written and then re-read on each add.
 */
package com.telvinor.android.search.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper
import com.telvinor.android.domain.analytics.usecase.AnalyticsInteractor
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.ordermode.usecase.GetOrderMode
import com.telvinor.android.domain.search.models.RecentSearch
import com.telvinor.android.domain.search.usecase.AddRecentSearch
import com.telvinor.android.domain.search.usecase.GetDishesPage
import com.telvinor.android.domain.search.usecase.GetRecentSearches
import com.telvinor.android.domain.search.usecase.GetRestaurantsPage
import com.telvinor.android.search.mapper.DishesPageUiMapper
import com.telvinor.android.search.mapper.SearchRestaurantsPageUiMapper
import com.telvinor.android.search.model.DishesPageUiModel
import com.telvinor.android.search.model.RecentSearchUiModel
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.analytics.SearchTabTrackingEnumMapper
import com.telvinor.android.search.presentation.analytics.SearchTracking
import com.telvinor.android.search.presentation.models.PositionsUpdate
import com.telvinor.android.search.presentation.models.SearchInput
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Each public mutator launches in viewModelScope, so callers on the UI side never suspend.
 */
class SearchViewModel @Inject internal constructor(
    private val domainConstants: DomainConstants,
    private val getRestaurantsPage: GetRestaurantsPage,
    private val getDishesPage: GetDishesPage,
    private val getRecentSearches: GetRecentSearches,
    private val addRecentSearch: AddRecentSearch,
    private val searchRestaurantsPageUiMapper: SearchRestaurantsPageUiMapper,
    private val dishesPageUiMapper: DishesPageUiMapper,
    eventTracker: AnalyticsInteractor,
    searchTabTrackingEnumMapper: SearchTabTrackingEnumMapper,
    searchQueryMapper: AnalyticsSearchQueryMapper,
    private val getCountry: GetCountry,
    private val getLanguage: GetLanguage,
    private val getOrderMode: GetOrderMode
) : ViewModel() {

    /**
     * Built as a MutableStateFlow but typed read-only. Writes go through mutable(). A StateFlow
     * skips a value that equals its current one, so repeating an identical SearchInput does not
     * re-emit.
     */
    private val inputSearch: StateFlow<SearchInput> = MutableStateFlow(initialSearchInput)
    /**
     * Emits only after the text has been still for domainConstants.searchDebounce. It is seeded
     * with the same initialSearchInput as the raw flow, so both start out equal.
     */
    private val inputSearchDebounced = inputSearch
        .debounce(domainConstants.searchDebounce)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialSearchInput)
    /**
     * These are MutableSharedFlow() instances with no replay or buffer. A value emitted while
     * nothing collects is dropped, and emit suspends until every current collector has taken it.
     */
    private val inputRetryRestaurantsPage = MutableSharedFlow<Int>()
    private val inputRestaurantPositionsUpdate = MutableSharedFlow<PositionsUpdate>()
    private val inputRetryDishesPage = MutableSharedFlow<Int>()
    private val inputDishPositionsUpdate = MutableSharedFlow<PositionsUpdate>()

    /**
     * Same instance as inputSearch, exposed without the private name.
     */
    val currentSearch: StateFlow<SearchInput> = inputSearch
    val searchVisible: StateFlow<Boolean> = MutableStateFlow(false)
    val tabState: StateFlow<TabStatePresentationEnum> = MutableStateFlow(TabStatePresentationEnum.RESTAURANTS)
    /**
     * Must stay below currentSearch, inputSearchDebounced and tabState. Property initializers run
     * in declaration order, so moving it above them would hand SearchTracking uninitialized
     * values.
     */
    val searchTracking = SearchTracking(
        eventTracker,
        viewModelScope,
        currentSearch,
        inputSearchDebounced,
        tabState,
        searchTabTrackingEnumMapper,
        searchQueryMapper
    )

    /**
     * The resource gets both the raw and the debounced search, and only the lastVisiblePosition of
     * each scroll update. SharingStarted.Eagerly starts collection at construction, and readers
     * see SearchResourceState.Empty until the first result.
     */
    val restaurantResource: StateFlow<SearchResourceState<RestaurantPageUiModel>> = RestaurantResource(
        inputSearch = currentSearch,
        inputSearchDebounced = inputSearchDebounced,
        inputRetryRestaurantPage = inputRetryRestaurantsPage,
        inputLastVisibleRestaurantPosition = inputRestaurantPositionsUpdate.map { it.lastVisiblePosition },
        getRestaurantsPage = getRestaurantsPage,
        searchRestaurantsPageUiMapper = searchRestaurantsPageUiMapper,
        getCountry = getCountry,
        getLanguage = getLanguage,
        getOrderMode = getOrderMode,
        domainConstants = domainConstants
    ).restaurantsResourceFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = SearchResourceState.Empty
    )

    /**
     * Mirrors the restaurant resource for the dish tab, with its own retry and position inputs.
     */
    val dishesResource: StateFlow<SearchResourceState<DishesPageUiModel>> = DishesResource(
        inputSearch = currentSearch,
        inputSearchDebounced = inputSearchDebounced,
        inputRetryDishesPage = inputRetryDishesPage,
        inputLastVisibleDishPosition = inputDishPositionsUpdate.map { it.lastVisiblePosition },
        getDishesPage = getDishesPage,
        dishPageUiMapper = dishesPageUiMapper,
        getCountry = getCountry,
        getLanguage = getLanguage,
        getOrderMode = getOrderMode,
        domainConstants = domainConstants
    ).dishesResourceFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = SearchResourceState.Empty
    )

    // region RETRY MECHANISM
    init {
        // Failed pages are retried when the user scrolls or switches tabs.
        initFlowToRetryErrorWhenScrolling(
            restaurantResource,
            inputRestaurantPositionsUpdate,
            inputRetryRestaurantsPage,
            viewModelScope
        )
        // The retry helper gets the full PositionsUpdate flow, whereas DishesResource only sees
        // the mapped last visible position.
        initFlowToRetryErrorWhenScrolling(
            dishesResource,
            inputDishPositionsUpdate,
            inputRetryDishesPage,
            viewModelScope
        )
        // This runs after both resources are initialized. The init block executes in order with
        // the property initializers above it.
        initFlowToRetryErrorWhenSwitchingTabs(
            tabState = tabState,
            dishesResource = dishesResource,
            restaurantResource = restaurantResource,
            retryRestaurantsPage = inputRetryRestaurantsPage,
            retryDishesPage = inputRetryDishesPage,
            viewModelScope = viewModelScope
        )
    }
    // endregion

    // region RECENT_SEARCHES

    private val onAddRecentSearch: SharedFlow<String> = MutableSharedFlow()
    /**
     * Each added text is stored first and the full list is then re-read, so the emitted list
     * reflects the write. Adds are handled one at a time inside collect.
     */
    val recentSearchesResource: StateFlow<List<RecentSearchUiModel>> = flow {
        onAddRecentSearch.collect {
            addRecentSearch.execute(AddRecentSearch.Params(RecentSearch(it)))
            emit(getRecentSearches.execute())
        }
    }.onStart {
        // On every new subscription the stored list is loaded before any adds. WhileSubscribed
        // stops the flow when the last subscriber leaves, and adds emitted during that gap are
        // lost.
        emit(getRecentSearches.execute())
    }
        .map { it.map { recentSearch -> RecentSearchUiModel(recentSearch.text) } }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList()
        )

    // endregion

    fun onNewTextInput(input: String) {
        viewModelScope.launch {
            // The second constructor argument keeps its default here. A selected recent search
            // passes true instead.
            inputSearch.mutable().emit(SearchInput(input))
        }
    }

    /**
     * Emits the chosen text as the search with true as the second argument.
     */
    fun onRecentSearchSelected(recentSearch: String) {
        viewModelScope.launch {
            inputSearch.mutable().emit(SearchInput(recentSearch, true))
        }
    }

    /**
     * The page number is forwarded unchanged. It is delivered only if RestaurantResource is
     * collecting.
     */
    fun retryRestaurantsPage(page: Int) {
        viewModelScope.launch {
            inputRetryRestaurantsPage.mutable().emit(page)
        }
    }

    fun retryDishesPage(page: Int) {
        viewModelScope.launch {
            inputRetryDishesPage.mutable().emit(page)
        }
    }

    /**
     * The retry helper and the resource both consume this flow, so one scroll update can trigger a
     * page load and a retry check.
     */
    fun restaurantPositionsUpdate(update: PositionsUpdate) {
        viewModelScope.launch {
            inputRestaurantPositionsUpdate.mutable().emit(update)
        }
    }

    fun dishPositionUpdate(update: PositionsUpdate) {
        viewModelScope.launch {
            inputDishPositionsUpdate.mutable().emit(update)
        }
    }

    /**
     * Switching tabs also feeds the tab-switch retry wired in init.
     */
    fun selectPage(pageSelected: TabStatePresentationEnum) {
        viewModelScope.launch {
            tabState.mutable().emit(pageSelected)
        }
    }

    /**
     * The current value is kept in a StateFlow, so setting the same visibility twice emits once.
     */
    fun setSearchVisible(visible: Boolean) {
        viewModelScope.launch {
            searchVisible.mutable().emit(visible)
        }
    }

    /**
     * The text reaches storage only while recentSearchesResource has a subscriber.
     */
    fun onAddRecentSearch(recentSearch: String) {
        viewModelScope.launch {
            onAddRecentSearch.mutable().emit(recentSearch)
        }
    }

    companion object {
        /**
         * The empty-text input seeds both the raw and the debounced search flows.
         */
        val initialSearchInput = SearchInput("")
    }
}
