/*
 * Turns search text inputs into a flow of restaurant search states that pages through the results
 * for the current query. The latest raw input is combined with the debounced input. Each new
 * combination cancels the paging work of the previous one. A paging flow is built only when the
 * text is long enough and the two inputs agree, or when the input came from a recent search
 * selection. Loaded pages are mapped to UI models using the current country, languages and order
 * mode. Further pages are requested based on the last visible list position.
 */
package com.telvinor.android.search.presentation

import com.telvinor.android.common.paging.LoadPageFlow
import com.telvinor.android.common.paging.PageState
import com.telvinor.android.common.paging.Pages
import com.telvinor.android.common.paging.PagesFlow
import com.telvinor.android.common.paging.mapSuccessPages
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.ordermode.usecase.GetOrderMode
import com.telvinor.android.domain.search.models.SearchRestaurantsPageDomainModel
import com.telvinor.android.domain.search.usecase.GetRestaurantsPage
import com.telvinor.android.search.mapper.SearchRestaurantsPageUiMapper
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.paging.RestaurantPageSource
import com.telvinor.android.search.presentation.models.SearchInput
import com.telvinor.android.search.presentation.models.SearchInputsCombined
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class RestaurantResource(
    private val inputSearch: Flow<SearchInput>,
    private val inputSearchDebounced: Flow<SearchInput>,
    private val inputRetryRestaurantPage: Flow<Int>,
    val inputLastVisibleRestaurantPosition: Flow<Int>,
    private val getRestaurantsPage: GetRestaurantsPage,
    val searchRestaurantsPageUiMapper: SearchRestaurantsPageUiMapper,
    val getCountry: GetCountry,
    val getLanguage: GetLanguage,
    val getOrderMode: GetOrderMode,
    val domainConstants: DomainConstants,
) {
    /**
     * combine emits only after both sources have produced a value, and empty debounced inputs are
     * filtered out, so nothing is emitted until a non-empty debounced value arrives. After that,
     * clearing the raw text still emits Empty, because the debounced side keeps its last non-empty
     * value.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val _restaurantsResourceFlow: Flow<SearchResourceState<RestaurantPageUiModel>> = combine(
        inputSearch,
        inputSearchDebounced.filterNot { it.text.isEmpty() }
    ) { input, inputDebounced ->
        SearchInputsCombined(input, inputDebounced)
    }.transformLatest {
        // The scope ties the paging flow and its load-forwarding job to this one combination, so
        // transformLatest cancels both when a newer input arrives.
        coroutineScope {
            if (it.searchInput.text.isEmpty()) {
                emit(SearchResourceState.Empty)
                return@coroutineScope
            }

            val isRecentSearchSelection = it.searchInput.fromRecentSearchSelection
            // A difference means the debounce has not yet caught up with typing, for example a raw
            // "piz" against a debounced "pi".
            val isNotDebouncedInput = it.searchInput != it.searchInputDebounced

            // Check if the input is less than the minimum required characters for triggering a search.
            val isInputLessThanMinCharForAutoCompleteTrigger =
                it.searchInput.text.length < domainConstants.minimumSearchChar

            // A recent search selection skips both checks. For example, with a minimum of 3
            // characters, a typed "pi" emits NotLoading, but "pi" picked from recent searches
            // loads pages.
            if (!isRecentSearchSelection && (
                isNotDebouncedInput ||
                    // If the input is less than the minimum allowed characters, do not load pages.
                    isInputLessThanMinCharForAutoCompleteTrigger
                )
            ) {
                emit(SearchResourceState.NotLoading)
                return@coroutineScope
            }

            createPagesFlow(it.searchInput.text, this).flow.map { pages ->

                // Without a country no page can be mapped, so every page is reported as failed
                val country = getCountry.execute() ?: return@map Pages(
                    list = pages.list.map { page ->
                        PageState.Error(page.pageNumber)
                    }
                )
                val language = getLanguage.execute()

                val orderMode = getOrderMode.execute()

                pages.mapSuccessPages { page ->
                    searchRestaurantsPageUiMapper.mapToUi(
                        page,
                        country.isoCode,
                        country.defaultLanguage.isoCode,
                        language.isoCode,
                        orderMode
                    )
                }
            }.collect { restaurantsPages ->
                emit(
                    SearchResourceState.PagesUpdate(
                        restaurantsPages,
                        it.searchInput
                    )
                )
            }
        }
    }

    /**
     * The flow is cold, so each collector runs its own pipeline and its own page loads.
     */
    val restaurantsResourceFlow: Flow<SearchResourceState<RestaurantPageUiModel>> get() = _restaurantsResourceFlow

    private fun createPagesFlow(
        input: String,
        coroutineScope: CoroutineScope
    ): PagesFlow<SearchRestaurantsPageDomainModel> {
        // Load requests go through this local flow, so PagesFlow can be built before the
        // LoadPageFlow that reads its output exists. With no replay or buffer, values emitted
        // while nothing is subscribed are dropped.
        val inputLoadPage = MutableSharedFlow<Int>()
        val pages = PagesFlow(
            inputRetryRestaurantPage,
            inputLoadPage,
            RestaurantPageSource(getRestaurantsPage, input),
            coroutineScope,
        )
        // Forwards the page load triggers derived from the last visible position to the pages flow
        coroutineScope.async {
            // This job runs until the per-input scope is cancelled. It turns visible positions
            // into page numbers based on the pages loaded so far.
            LoadPageFlow(
                pages.flow,
                inputLastVisibleRestaurantPosition,
            ).flow.collect { page -> inputLoadPage.emit(page) }
        }
        return pages
    }
}
