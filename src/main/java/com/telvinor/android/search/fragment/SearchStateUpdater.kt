/*
 * Applies one combined search state to the fragment's views in a fixed pass. Both result
 * controllers get their resources first. Then only the selected tab's resource decides empty-state
 * visibility, the toolbar's progress and clear buttons, and whether the tab counters show. The
 * class holds no state of its own, so each call recomputes the views from its arguments alone.
 */
package com.telvinor.android.search.fragment

import android.view.View
import com.telvinor.android.search.model.DishesPageUiModel
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum
import com.telvinor.android.ui.widget.goneUnless

/**
 * Updates the search screen UI based on resource state and tab mode.
 */
internal class SearchStateUpdater(private val fragment: SearchFragment) {

    fun update(
        restaurantsResource: SearchResourceState<RestaurantPageUiModel>,
        dishesResource: SearchResourceState<DishesPageUiModel>,
        tabMode: TabStatePresentationEnum
    ) {
        fragment.restaurantsEpoxyController.restaurantsResource = restaurantsResource
        fragment.dishesEpoxyController.dishesResource = dishesResource

        // This when is an expression over the enum, so adding a tab mode requires a new branch
        // here.
        val resource = when (tabMode) {
            TabStatePresentationEnum.DISHES -> dishesResource
            TabStatePresentationEnum.RESTAURANTS -> restaurantsResource
        }

        updateEmptyStateVisibility(resource)
        updateListVisibility(tabMode)
        updateToolbarState(resource)
        updateTabLayoutCounters(resource, dishesResource, restaurantsResource, tabMode)
    }

    /**
     * States other than Empty and PagesUpdate leave the empty-state list's visibility as it was.
     */
    private fun updateEmptyStateVisibility(resource: SearchResourceState<*>) {
        if (resource is SearchResourceState.Empty) {
            fragment.binding.emptyStateRecyclerView.visibility = View.VISIBLE
        } else if (resource is SearchResourceState.PagesUpdate) {
            fragment.binding.emptyStateRecyclerView.visibility = View.GONE
        }
    }

    private fun updateListVisibility(tabMode: TabStatePresentationEnum) {
        fragment.binding.dishesRecyclerView.goneUnless(tabMode == TabStatePresentationEnum.DISHES)
        fragment.binding.restaurantsRecyclerView.goneUnless(tabMode == TabStatePresentationEnum.RESTAURANTS)
    }

    /**
     * The progress bar and clear button are mutually exclusive, so exactly one of them is visible
     * after this runs.
     */
    private fun updateToolbarState(resource: SearchResourceState<*>) {
        fragment.binding.searchToolbar.setProgressBarVisibility(
            if (resource.isRefreshing()) View.VISIBLE else View.GONE
        )
        fragment.binding.searchToolbar.setClearButtonVisibility(
            if (!resource.isRefreshing()) View.VISIBLE else View.GONE
        )
    }

    private fun updateTabLayoutCounters(
        resource: SearchResourceState<*>,
        dishesResource: SearchResourceState<DishesPageUiModel>,
        restaurantsResource: SearchResourceState<RestaurantPageUiModel>,
        tabMode: TabStatePresentationEnum
    ) {
        val (restaurantsCount, dishesCount) = fragment.getItemCounters(
            dishesResource, restaurantsResource, tabMode
        )
        // Tabs show only when the selected resource succeeded and the two counts together are
        // above zero. For example, 0 restaurants and 3 dishes still shows them.
        val isVisible = resource.isSuccess() && (restaurantsCount + dishesCount) > 0
        fragment.binding.tabLayout.goneUnless(isVisible)
        if (isVisible) {
            fragment.binding.tabLayout.updateRestaurantsCounter(restaurantsCount)
            fragment.binding.tabLayout.updateDishesCounter(dishesCount)
        }
    }
}
