package com.telvinor.android.search.presentation

import com.telvinor.android.common.paging.PageState
import com.telvinor.android.search.model.DishesPageUiModel
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * initFlowToRetryErrorWhenSwitchingTabs observes the tab state flow, as well as the current states of the two tabs.
 * When switching between tabs, and depending on which tab was the previous one,
 * it checks the last page state of the tab that is about to become visible.
 * If that page is in an error state, it emits its page number to the matching retry flow.
 */
fun initFlowToRetryErrorWhenSwitchingTabs(
    tabState: Flow<TabStatePresentationEnum>,
    restaurantResource: StateFlow<SearchResourceState<RestaurantPageUiModel>>,
    dishesResource: StateFlow<SearchResourceState<DishesPageUiModel>>,
    retryRestaurantsPage: MutableSharedFlow<Int>,
    retryDishesPage: MutableSharedFlow<Int>,
    viewModelScope: CoroutineScope,
) {
    viewModelScope.launch {
        // Starts as null, so the first tab emitted never triggers a retry; only an actual switch
        // between the two tabs does.
        var previousTabState: TabStatePresentationEnum? = null
        tabState.collect { currentTabState: TabStatePresentationEnum ->
            if (previousTabState == TabStatePresentationEnum.DISHES &&
                currentTabState == TabStatePresentationEnum.RESTAURANTS
            ) {
                val state = restaurantResource.value
                if (state is SearchResourceState.PagesUpdate) {
                    // Only the last page is checked, so an earlier failed page followed by later
                    // pages is not retried; an empty list yields null and nothing is emitted.
                    val error = state.pages.list.lastOrNull()
                    if (error is PageState.Error) {
                        // emit suspends while the shared flow's buffer is full, which delays
                        // handling of later tab changes.
                        retryRestaurantsPage.emit(error.pageNumber)
                    }
                }
            } else if (previousTabState == TabStatePresentationEnum.RESTAURANTS &&
                currentTabState == TabStatePresentationEnum.DISHES
            ) {
                val state = dishesResource.value
                if (state is SearchResourceState.PagesUpdate) {
                    val error = state.pages.list.lastOrNull()
                    if (error is PageState.Error) {
                        retryDishesPage.emit(error.pageNumber)
                    }
                }
            }
            // Updated after the checks so the comparison above sees the tab being left;
            // re-emitting the same tab matches neither branch.
            previousTabState = currentTabState
        }
    }
}
