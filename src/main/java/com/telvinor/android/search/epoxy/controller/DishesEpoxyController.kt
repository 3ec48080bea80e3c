/*
 * Turns the dish search's paged result state into an Epoxy list. It shows skeletons while the
 * first page loads and an offline or empty-result view when that page fails or is empty. Otherwise
 * it shows dish rows, plus loading or error rows for later pages. Setting dishesResource triggers
 * a rebuild, and user actions go back to the host through the constructor callbacks. Later pages
 * are rendered only after the first page has succeeded.
 */
package com.telvinor.android.search.epoxy.controller

import com.airbnb.epoxy.EpoxyController
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.paging.PageState
import com.telvinor.android.search.epoxy.models.DishEpoxyModel
import com.telvinor.android.search.epoxy.models.DishSkeletonEpoxyModel
import com.telvinor.android.search.epoxy.models.NoDishesEpoxyModel
import com.telvinor.android.search.epoxy.models.NoSearchResultsEpoxyModel
import com.telvinor.android.search.epoxy.models.PageLoadingEpoxyModel
import com.telvinor.android.search.epoxy.models.PaginationErrorEpoxyModel
import com.telvinor.android.search.epoxy.models.UserOfflineEpoxyModel
import com.telvinor.android.search.model.DishUiModel
import com.telvinor.android.search.model.DishesPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.ui.widget.NoHashCallback
import kotlin.properties.Delegates

class DishesEpoxyController(
    private val onDishClick: (DishUiModel, String, Int) -> Unit,
    private val onRefreshPage: (Int) -> Unit,
    private val onGoToRestaurants: () -> Unit,
    private val onGoBackToRestaurantList: () -> Unit,
    private val onShowPaginationError: () -> Unit
) : EpoxyController() {

    /**
     * Any assignment requests a model build, even one with an equal value; only PagesUpdate states
     * produce models.
     */
    var dishesResource: SearchResourceState<DishesPageUiModel>? by Delegates.observable(null) { _, _, _ ->
        requestModelBuild()
    }

    /**
     * Created once, so the same instance with its fixed id is reused for every loading page.
     */
    private val pageLoadingEpoxyModel = PageLoadingEpoxyModel()
        .id("page_is_loading")

    override fun buildModels() {
        // Any other state, or null, leaves the list with no models.
        val pagesUpdate = (dishesResource as? SearchResourceState.PagesUpdate) ?: return
        pagesUpdate
            .pages
            .list
            .firstOrNull()
            ?.also {
                buildFirstPage(it, pagesUpdate)
                // Pages after the first are drawn only under a successful first page, so a loading
                // or failed first page hides them.
                if (it is PageState.Success) {
                    buildOtherPages(pagesUpdate)
                }
            }
    }

    private fun buildFirstPage(
        firstPage: PageState<DishesPageUiModel>,
        pagesUpdate: SearchResourceState.PagesUpdate<DishesPageUiModel>
    ) {
        when (firstPage) {
            is PageState.Loading -> buildLoadingState()
            is PageState.Error -> buildFailedRefreshing(pagesUpdate = pagesUpdate)
            is PageState.Success -> {
                // A null restaurantCount counts as zero. With 0 restaurants and 0 dishes the
                // no-results view is shown, while 3 restaurants and 0 dishes shows the no-dishes
                // view that points to restaurants.
                if ((firstPage.page.restaurantCount ?: 0) + firstPage.page.dishesCount == 0) {
                    buildNoSearchResults(pagesUpdate)
                } else if (firstPage.page.dishesCount == 0) {
                    buildNoDishesState(pagesUpdate)
                } else {
                    buildSuccessPage(firstPage, pagesUpdate)
                }
            }
        }
    }

    /**
     * Each later page adds its dishes, the shared loading row or an error row, in list order.
     */
    private fun buildOtherPages(pagesUpdate: SearchResourceState.PagesUpdate<DishesPageUiModel>) {
        pagesUpdate
            .pages
            .list
            .drop(1)
            .forEach {
                when (it) {
                    is PageState.Success -> buildSuccessPage(it, pagesUpdate)
                    is PageState.Loading -> buildNextPageLoadingIndicator()
                    is PageState.Error -> buildErrorLoadingNextPage(it)
                }
            }
    }

    private fun buildLoadingState() {
        // Twenty placeholder rows with ids skeleton_0 to skeleton_19.
        repeat(skeletonCount) {
            DishSkeletonEpoxyModel()
                .id("skeleton_$it")
                .addTo(this@DishesEpoxyController)
        }
    }

    private fun buildNextPageLoadingIndicator() {
        pageLoadingEpoxyModel.addTo(this)
    }

    private fun buildSuccessPage(
        pageState: PageState.Success<DishesPageUiModel>,
        pagesUpdate: SearchResourceState.PagesUpdate<DishesPageUiModel>
    ) {
        // A click reports the dish, the current search text and the dish's index within this page,
        // not within the whole list.
        pageState
            .page
            .dishes
            .forEachIndexed { index, dish ->
                DishEpoxyModel(
                    dish = dish,
                    onClick = NoHashCallback { onDishClick(dish, pagesUpdate.search.text, index) }
                )
                    .id(dish.id + dish.restaurantId)
                    .addTo(this@DishesEpoxyController)
            }
    }

    private fun buildErrorLoadingNextPage(pageState: PageState<DishesPageUiModel>) {
        // The host is notified on every build that contains a failed later page, not just once.
        onShowPaginationError()
        // The $searchtype placeholder in the message is replaced, case-sensitively, by the
        // localized word for dishes.
        PaginationErrorEpoxyModel(
            TextProvider.get("search", "pagination", "error_message").replace(
                oldValue = "\$searchtype",
                newValue = TextProvider.get("search", "pagination", "dishes"),
                ignoreCase = false
            ),
            NoHashCallback { onRefreshPage(pageState.pageNumber) }
        )
            .id("error_loading_next_page")
            .addTo(this)
    }

    private fun buildNoSearchResults(pagesUpdate: SearchResourceState.PagesUpdate<DishesPageUiModel>) {
        NoSearchResultsEpoxyModel(
            pagesUpdate.search.text,
            NoHashCallback(onGoBackToRestaurantList)
        )
            .id("no_search_results")
            .addTo(this)
    }

    private fun buildNoDishesState(pagesUpdate: SearchResourceState.PagesUpdate<DishesPageUiModel>) {
        NoDishesEpoxyModel(pagesUpdate.search.text, NoHashCallback(onGoToRestaurants))
            .id("no_dishes")
            .addTo(this)
    }

    private fun buildFailedRefreshing(pagesUpdate: SearchResourceState.PagesUpdate<DishesPageUiModel>) {
        // Retrying after a failed first page always reloads page 1.
        UserOfflineEpoxyModel(pagesUpdate.search.text, NoHashCallback { onRefreshPage(1) })
            .id("failed_refreshing")
            .addTo(this)
    }

    companion object {
        private const val skeletonCount = 20
    }
}
