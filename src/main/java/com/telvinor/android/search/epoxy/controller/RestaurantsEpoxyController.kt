/*
 * Turns a paged restaurant search result into Epoxy rows. buildModels reads restaurantsResource,
 * and only a PagesUpdate holding at least one page produces any rows. The first page decides the
 * screen's state: loading skeletons, an offline retry, no results, no restaurants, or the
 * restaurant list. Later pages are added only after the first page succeeds, each as restaurant
 * rows, a loading footer or a pagination error. User actions are passed out through the
 * constructor callbacks, which take a page number, the query and a position where needed.
 */
package com.telvinor.android.search.epoxy.controller

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.paging.PageState
import com.telvinor.android.common.paging.PageState.Error
import com.telvinor.android.common.paging.PageState.Loading
import com.telvinor.android.common.paging.PageState.Success
import com.telvinor.android.search.epoxy.models.NoRestaurantsEpoxyModel
import com.telvinor.android.search.epoxy.models.NoSearchResultsEpoxyModel
import com.telvinor.android.search.epoxy.models.PageLoadingEpoxyModel
import com.telvinor.android.search.epoxy.models.PaginationErrorEpoxyModel
import com.telvinor.android.search.epoxy.models.RestaurantEpoxyModel
import com.telvinor.android.search.epoxy.models.RestaurantSkeletonEpoxyModel
import com.telvinor.android.search.epoxy.models.UserOfflineEpoxyModel
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.RestaurantUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.model.SearchResourceState.PagesUpdate
import com.telvinor.android.ui.widget.NoHashCallback
import kotlin.properties.Delegates

class RestaurantsEpoxyController(
    private val onRestaurantClicked: (restaurantEpoxyModel: RestaurantUiModel, searchQuery: String, position: Int) -> Unit,
    private val onRefreshPage: (pageNumber: Int) -> Unit,
    private val onGoToDishes: () -> Unit,
    private val onGoBackToRestaurantList: () -> Unit,
    private val onShowPaginationError: () -> Unit
) : EpoxyController() {

    var restaurantsResource: SearchResourceState<RestaurantPageUiModel>? by Delegates.observable(null) { _, _, _ -> }

    private val pageLoadingEpoxyModel: EpoxyModel<View> = PageLoadingEpoxyModel().id("page_is_loading")

    override fun buildModels() {
        // Null, or any SearchResourceState other than PagesUpdate, returns before anything is
        // added, so the list shows no rows.
        val pagesUpdate = restaurantsResource as? PagesUpdate<RestaurantPageUiModel> ?: return
        val firstPage = pagesUpdate.pages.list.firstOrNull() ?: return

        buildFirstPage(firstPage, pagesUpdate)

        // While the first page is loading or has failed, its state model is shown alone and any
        // later pages are ignored.
        if (firstPage is Success) {
            val nextPages = pagesUpdate.pages.list.drop(1)
            buildOtherPages(nextPages, pagesUpdate)
        }
    }

    private fun buildFirstPage(firstPage: PageState<RestaurantPageUiModel>, pagesUpdate: PagesUpdate<RestaurantPageUiModel>) {
        when (firstPage) {
            is Loading -> {
                buildLoadingState()
            }
            is Error -> {
                buildFailedRefreshing(pagesUpdate)
            }
            is Success -> {
                val restaurantCount = firstPage.page.restaurantCount
                val dishCount = firstPage.page.dishesCount
                // A null dish count counts as zero. For example, 0 restaurants and null dishes
                // gives no search results, while 0 restaurants and 3 dishes gives the
                // no-restaurants state, which offers the dishes instead.
                if (restaurantCount + (dishCount ?: 0) == 0) {
                    buildNoSearchResults(pagesUpdate)
                } else if (firstPage.page.restaurantCount == 0) {
                    buildNoRestaurantsState(pagesUpdate)
                } else {
                    buildSuccessPage(firstPage, pagesUpdate)
                }
            }
        }
    }

    private fun buildOtherPages(nextPages: List<PageState<RestaurantPageUiModel>>, pagesUpdate: PagesUpdate<RestaurantPageUiModel>) {
        nextPages.forEach { nextPage ->
            when (nextPage) {
                is Loading -> {
                    buildNextPageLoadingIndicator()
                }
                is Error -> {
                    buildErrorLoadingNextPage(nextPage)
                }
                is Success -> {
                    buildSuccessPage(nextPage, pagesUpdate)
                }
            }
        }
    }

    private fun buildLoadingState() {
        // A separate skeleton model with its own id is added skeletonCount times as placeholders.
        repeat(skeletonCount) { index ->
            RestaurantSkeletonEpoxyModel().id("skeleton_$index").addTo(this)
        }
    }

    private fun buildSuccessPage(
        pageState: Success<RestaurantPageUiModel>,
        pagesUpdate: PagesUpdate<RestaurantPageUiModel>
    ) {
        // The index passed to onRestaurantClicked restarts at 0 for each page, so it is the
        // position within that page rather than in the whole list.
        pageState.page.restaurants.forEachIndexed { index, it ->
            RestaurantEpoxyModel(it, NoHashCallback { onRestaurantClicked(it, pagesUpdate.search.text, index) })
                .id(it.id)
                .addTo(this)
        }
    }

    private fun buildNextPageLoadingIndicator() {
        pageLoadingEpoxyModel.addTo(this)
    }

    private fun buildErrorLoadingNextPage(
        pageState: PageState<RestaurantPageUiModel>
    ) {
        // This runs inside buildModels, so the callback fires on every rebuild while an error page
        // is in the list, not only when the error first appears.
        onShowPaginationError()
        // The error message's "$searchtype" placeholder is replaced with the localized word for
        // restaurants, so the same text key can serve other search types.
        PaginationErrorEpoxyModel(
            text = TextProvider.get("search", "pagination", "error_message").replace("\$searchtype", TextProvider.get("search", "pagination", "restaurants")),
            onCLick = NoHashCallback {
                // Retries only the page that failed, using that page's own number.
                onRefreshPage(pageState.pageNumber)
            }
        )
            .id("error_loading_next_page")
            .addTo(this)
    }

    private fun buildNoSearchResults(pagesUpdate: PagesUpdate<RestaurantPageUiModel>) {
        // Shows the query that found nothing, with an action that returns to the restaurant list.
        NoSearchResultsEpoxyModel(
            searchQuery = pagesUpdate.search.text,
            goBackToRestaurantListClicked = NoHashCallback(onGoBackToRestaurantList)
        )
            .id("no_search_results")
            .addTo(this)
    }

    private fun buildNoRestaurantsState(pagesUpdate: PagesUpdate<RestaurantPageUiModel>) {
        NoRestaurantsEpoxyModel(
            searchQuery = pagesUpdate.search.text,
            showDishesClicked = NoHashCallback(onGoToDishes)
        ).id("no_restaurants").addTo(this)
    }

    private fun buildFailedRefreshing(pagesUpdate: PagesUpdate<RestaurantPageUiModel>) {
        UserOfflineEpoxyModel(
            searchKeyword = pagesUpdate.search.text,
            tryAgainListener = NoHashCallback {
                // This state appears only when the first page fails, so the retry always reloads
                // page 1.
                onRefreshPage(1)
            }
        ).id("failed_refreshing").addTo(this)
    }

    companion object {
        /**
         * The number of placeholder rows shown while the first page loads.
         */
        private const val skeletonCount = 20
    }
}
