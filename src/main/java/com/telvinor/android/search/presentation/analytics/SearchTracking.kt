/*
 * Sends search-screen analytics events to an AnalyticsInteractor, partly from direct calls and
 * partly from flows collected in the given scope. Construction starts two collectors that run as
 * long as that scope. One reports the start of each search and the other reports tab switches.
 * Events carrying a query read the debounced input's current value when they are sent, not the
 * latest raw keystroke.
 */
package com.telvinor.android.search.presentation.analytics

import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper
import com.telvinor.android.domain.analytics.model.ScreenEnum
import com.telvinor.android.domain.analytics.usecase.AnalyticsInteractor
import com.telvinor.android.search.presentation.models.SearchInput
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SearchTracking(
    private val eventTracker: AnalyticsInteractor,
    private val viewModelScope: CoroutineScope,
    private val searchInput: Flow<SearchInput>,
    private val searchInputDebounced: StateFlow<SearchInput>,
    private val tabState: Flow<TabStatePresentationEnum>,
    private val searchTabTrackingEnumMapper: SearchTabTrackingEnumMapper,
    private val searchQueryMapper: AnalyticsSearchQueryMapper
) {

    init {
        initHasStarterSearchTracking()
        trackHasSwitchedSearchTab()
    }

    fun trackDishSearchScreen() {
        eventTracker.trackScreenName(ScreenEnum.DISH_SEARCH)
    }

    private fun trackHasSwitchedSearchTab() {
        viewModelScope.launch {
            // The first emission is the initial tab, not a switch
            tabState.drop(1).collect { tab ->
                eventTracker.trackHasSwitchedSearchTab(
                    searchTabTrackingEnumMapper.mapToDomain(tab),
                    searchQueryMapper.map(searchInputDebounced.value.text)
                )
            }
        }
    }

    private fun initHasStarterSearchTracking() {
        // The collector's closure captures this local, so it keeps its value across emissions. It
        // turns true once the start event fires. For example, the inputs "", "p", "pa", "", "b"
        // fire the event twice, at "p" and at "b".
        var shouldTrack = false

        viewModelScope.launch {
            // Tracks once per search; clearing the text re-arms the tracking
            searchInput
                .collect {
                    when {
                        it.text.isNotEmpty() && !shouldTrack -> {
                            eventTracker.trackHasStartedSearching()
                            shouldTrack = true
                        }

                        it.text.isEmpty() -> shouldTrack = false
                    }
                }
        }
    }

    /**
     * The query comes from the debounced value at call time, so text typed within the debounce
     * window is not included.
     */
    fun trackHasResetSearching() {
        eventTracker.trackHasResetSearching(
            searchQueryMapper.map(searchInputDebounced.value.text)
        )
    }

    fun trackSelectItem(
        index: Int,
        itemId: String,
        itemName: String,
        affiliation: String
    ) {
        viewModelScope.launch {
            // The first() call suspends until tabState emits, then stops collecting. The event is
            // therefore sent asynchronously, and only if a tab value arrives while the scope is
            // active.
            tabState.first().let { tab ->
                eventTracker.trackSelectItem(
                    searchTabTrackingEnumMapper.mapToDomain(tab),
                    searchQueryMapper.map(searchInputDebounced.value.text),
                    itemId,
                    itemName,
                    index,
                    affiliation
                )
            }
        }
    }
}
