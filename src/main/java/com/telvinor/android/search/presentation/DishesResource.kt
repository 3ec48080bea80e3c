/*
 * Turns the live and debounced search inputs into a stream of dish-search states, and starts a
 * paged load only once a query is ready. The two inputs are combined, and for each new pair
 * transformLatest cancels the earlier work and emits Empty, emits NotLoading or runs a paging
 * pipeline. Each query gets its own PagesFlow, plus a background loop that requests further pages
 * based on the last visible dish position. Both run in the scope of that transformLatest block, so
 * they stop when the query changes.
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
import com.telvinor.android.domain.search.models.DishesPageDomainModel
import com.telvinor.android.domain.search.usecase.GetDishesPage
import com.telvinor.android.search.mapper.DishesPageUiMapper
import com.telvinor.android.search.model.DishesPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.model.SearchResourceState.Empty
import com.telvinor.android.search.model.SearchResourceState.NotLoading
import com.telvinor.android.search.model.SearchResourceState.PagesUpdate
import com.telvinor.android.search.paging.DishesPageSource
import com.telvinor.android.search.presentation.models.SearchInput
import com.telvinor.android.search.presentation.models.SearchInputsCombined
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class DishesResource(
    private val inputSearch: Flow<SearchInput>,
    private val inputSearchDebounced: Flow<SearchInput>,
    private val inputRetryDishesPage: Flow<Int>,
    val inputLastVisibleDishPosition: Flow<Int>,
    private val getDishesPage: GetDishesPage,
    val dishPageUiMapper: DishesPageUiMapper,
    val getCountry: GetCountry,
    val getLanguage: GetLanguage,
    val getOrderMode: GetOrderMode,
    val domainConstants: DomainConstants
) {
    /**
     * combine waits until both inputs have emitted once. Empty debounced values are filtered out,
     * so after the text is cleared the debounced side keeps its last non-empty value while the
     * live side drives the Empty state.
     */
    val dishesResourceFlow: Flow<SearchResourceState<DishesPageUiModel>> = combine(
        inputSearch,
        inputSearchDebounced.filterNot { it.text.isEmpty() }
    ) { searchInput, inputSearchDebounced ->
        SearchInputsCombined(
            searchInput = searchInput,
            searchInputDebounced = inputSearchDebounced
        )
    }
        .transformLatest { searchInputsCombined ->
            coroutineScope {
                when {
                    // Cleared text gives Empty at once, whatever the debounced value is.
                    searchInputsCombined.searchInput.text.isEmpty() ->
                        emit(Empty)
                    // Typed input waits until it is debounced and long enough
                    !searchInputsCombined.searchInput.fromRecentSearchSelection &&
                        (searchInputsCombined.searchInput != searchInputsCombined.searchInputDebounced ||
                            searchInputsCombined.searchInput.text.length < domainConstants.minimumSearchChar) -> {
                        // For example, if minimumSearchChar were 3, typing "ab" gives NotLoading
                        // even after "ab" is debounced. Picking a recent search skips both the
                        // debounce check and the length check.
                        emit(NotLoading)
                    }
                    else -> {
                        // Passing this block's scope ties the pages flow and its load loop to the
                        // current query, so a newer input cancels them.
                        val pagesFlow = createPagesFlow(searchInputsCombined.searchInput.text, this)
                        pagesFlow.flow.map { pages ->
                            val country = getCountry.execute()
                            if (country == null) {
                                // Without a country, every page in the list is turned into an
                                // Error that keeps its page number, and no page is mapped.
                                Pages(pages.list.map { PageState.Error(it.pageNumber) })
                            } else {
                                val language = getLanguage.execute()
                                val orderMode = getOrderMode.execute()
                                // Language and order mode are read once per emission and shared by
                                // every mapped page.
                                pages.mapSuccessPages { page ->
                                    dishPageUiMapper.mapToUi(
                                        page = page,
                                        countryCode = country.isoCode,
                                        countryDefaultLanguageIso = country.defaultLanguage.isoCode,
                                        languageCode = language.isoCode,
                                        orderMode = orderMode
                                    )
                                }
                            }
                        }.collect {
                            // Each update carries the input that produced it, so the results stay
                            // tied to their query.
                            emit(PagesUpdate(it, searchInputsCombined.searchInput))
                        }
                    }
                }
            }
        }

    /**
     * Builds the paged source for one query and starts a loop in the given scope that feeds page
     * numbers back into it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun createPagesFlow(
        input: String,
        coroutineScope: CoroutineScope
    ): PagesFlow<DishesPageDomainModel> {
        // Page-number requests flow from the load loop below into PagesFlow through this shared
        // flow.
        val inputLoadPage = MutableSharedFlow<Int>()
        val source = DishesPageSource(getDishesPage, input)
        val pagesFlow = PagesFlow(
            inputRetry = inputRetryDishesPage,
            inputLoadPage = inputLoadPage,
            source = source,
            coroutineScope = coroutineScope
        )
        // The loop lasts as long as the scope. LoadPageFlow reads the current pages and the last
        // visible dish position, and each page number it yields is sent to inputLoadPage.
        coroutineScope.async {
            LoadPageFlow(
                inputPagesFlow = pagesFlow.flow,
                inputLastVisibleItemPosition = inputLastVisibleDishPosition
            ).flow
                .collect {
                    inputLoadPage.emit(it)
                }
        }
        return pagesFlow
    }
}
