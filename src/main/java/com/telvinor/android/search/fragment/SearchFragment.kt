/*
 * Runs a search screen whose state lives in a SearchViewModel kept in the host activity's
 * ViewModelStore. Typing, tab taps, scrolling and item clicks go to the view model, and its flows
 * are collected back into three Epoxy controllers, the tab counters and the visibility of the two
 * result lists. Setup order matters: onAttach injects the dependencies the lazy view model needs,
 * onCreateView stores the binding, and onViewCreated configures the views before it starts
 * collecting. Collection pauses while the fragment is not resumed, and the searchVisible flow
 * shows or hides this fragment through transactions on the parent fragment manager.
 */
package com.telvinor.android.search.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.paging.PageState
import com.telvinor.android.search.databinding.FragmentSearchBinding
import com.telvinor.android.search.di.inject
import com.telvinor.android.search.epoxy.controller.DishesEpoxyController
import com.telvinor.android.search.epoxy.controller.EmptyStateEpoxyController
import com.telvinor.android.search.epoxy.controller.RestaurantsEpoxyController
import com.telvinor.android.search.mapper.TabStateUiMapper
import com.telvinor.android.search.model.DishesPageUiModel
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.SearchViewModel
import com.telvinor.android.search.presentation.models.PositionsUpdate
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum
import com.telvinor.android.ui.util.SearchClickListener
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class SearchFragment : Fragment() {
    /**
     * Assigned in onCreateView; the controller callbacks and collectors below use it, so reading
     * it before then throws because it is lateinit.
     */
    lateinit var binding: FragmentSearchBinding

    /**
     * Top padding of both result lists and their normal bottom padding; it stays 0 until initViews
     * reads the 16dp dimension.
     */
    private var paddingVertical = 0

    /**
     * Read only inside the factory below, so it is called only when the activity's store has no
     * SearchViewModel yet.
     */
    @Inject
    lateinit var searchViewModelProvider: Provider<SearchViewModel>

    @Inject
    lateinit var tabStateUiMapper: TabStateUiMapper

    // Shared with the activity; instances come from the injected provider
    private val searchViewModel by createViewModelLazy(
        SearchViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = {
            object : ViewModelProvider.Factory {
                /**
                 * The cast is unchecked because the provider returns a SearchViewModel whatever
                 * class is asked for; only SearchViewModel::class is requested here.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    searchViewModelProvider.get() as T
            }
        }
    )

    /**
     * The callbacks are, in order: item click, page retry, switch to the dishes tab, back, and one
     * that removes the bottom padding. The click handler needs the parent fragment to implement
     * SearchClickListener.
     */
    val restaurantsEpoxyController =
        RestaurantsEpoxyController(
            { restaurantItemState, _, position ->
                (parentFragment as SearchClickListener).onRestaurantItemClick(restaurantItemState.id)
                searchViewModel.searchTracking.trackSelectItem(
                    position, restaurantItemState.id,
                    restaurantItemState.name, restaurantItemState.id
                )
            },
            {
                // Puts back the bottom padding that the last callback set to 0, so the retried
                // page gets its normal spacing.
                searchViewModel.retryRestaurantsPage(it)
                resetRestaurantsViewPadding(paddingVertical)
            },
            { searchViewModel.selectPage(TabStatePresentationEnum.DISHES) },
            { requireActivity().onBackPressed() },
            { resetRestaurantsViewPadding(0) }
        )

    /**
     * Mirrors the restaurants controller, but its tab switch goes to RESTAURANTS and a click
     * passes both the restaurant id and the dish id.
     */
    val dishesEpoxyController =
        DishesEpoxyController(
            { dishItemState, _, position ->
                (parentFragment as SearchClickListener).onDishItemClick(
                    dishItemState.restaurantId,
                    dishItemState.id
                )
                searchViewModel.searchTracking.trackSelectItem(
                    position, dishItemState.id, dishItemState.dishName,
                    dishItemState.restaurantId
                )
            },
            {
                searchViewModel.retryDishesPage(it)
                resetDishesViewPadding(paddingVertical)
            },
            { searchViewModel.selectPage(TabStatePresentationEnum.RESTAURANTS) },
            { requireActivity().onBackPressed() },
            { resetDishesViewPadding(0) }
        )

    val emptyStateEpoxyController =
        EmptyStateEpoxyController(
            {
                // Filling the toolbar, telling the view model and showing the clear button keep
                // the field and the search state in step, because the field now holds text.
                binding.searchToolbar.setSearchQuery(it.text)
                searchViewModel.onRecentSearchSelected(it.text)
                binding.searchToolbar.setClearButtonVisibility(View.VISIBLE)
            }
        )

    override fun onResume() {
        super.onResume()
        // The hint is read again on every resume, so the current TextProvider text is shown each
        // time the screen comes back.
        setupSearchHintTranslation()
    }

    /**
     * Only the bottom padding changes; the top padding stays paddingVertical.
     */
    private fun resetRestaurantsViewPadding(paddingBottom: Int) {
        binding.restaurantsRecyclerView.setPadding(0, paddingVertical, 0, paddingBottom)
    }

    private fun resetDishesViewPadding(paddingBottom: Int) {
        binding.dishesRecyclerView.setPadding(0, paddingVertical, 0, paddingBottom)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before anything reads searchViewModel, because its factory uses
        // searchViewModelProvider.
        inject()
    }

    /**
     * The binding is inflated without attaching it to the container; the fragment manager adds the
     * returned root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentSearchBinding.inflate(
        inflater, container, false
    ).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and controllers are set up before collection starts, so the first emissions find
        // the controllers already attached.
        initViews()
        listenToViewModel()
    }

    private fun initViews() {
        // Read before the lists are set up, so padding set later from callbacks uses the real
        // value.
        paddingVertical =
            resources.getDimensionPixelSize(com.telvinor.android.ui.R.dimen.padding16dp)
        setupToolbar()
        setupTabLayout()
        setupRestaurantsView()
        setupDishesView()
        binding.emptyStateRecyclerView.setController(emptyStateEpoxyController)
    }

    private fun setupTabLayout() {
        // The first tab comes from the view model's current tabState, so a recreated view opens on
        // the same tab; taps are mapped back to the presentation enum.
        binding.tabLayout.selectSearchMode(tabStateUiMapper.mapToUi(searchViewModel.tabState.value))
        binding.tabLayout.setOnSearchTabSelectedListener {
            searchViewModel.selectPage(tabStateUiMapper.mapToPresentation(it))
        }
    }

    private fun setupSearchHintTranslation() {
        binding.searchToolbar.setHint(TextProvider.get("search", "search_bar", "placeholder"))
    }

    private fun setupToolbar() {
        // Restores the query kept in the view model. The selection is posted so it runs after the
        // toolbar is laid out, putting the cursor at the end (for "pizza", at 5).
        val currentSearchText = searchViewModel.currentSearch.value.text
        binding.searchToolbar.setSearchQuery(currentSearchText)
        binding.searchToolbar.post {
            binding.searchToolbar.searchInput.apply {
                setSelection(currentSearchText.length)
            }
        }
        binding.searchToolbar.setSearchModeEnabled(enabled = true, isVisibleGroup = false, forceInit = false)
        binding.searchToolbar.setOnUpButtonClickListener { activity?.onBackPressed() }
        // The query is trimmed, so "pizza " and "pizza" send the same text.
        binding.searchToolbar.setOnSearchQueryChangeListener { query, _, _, _ ->
            searchViewModel.onNewTextInput(query.trim())
        }
        binding.searchToolbar.setClearButtonListener {
            searchViewModel.searchTracking.trackHasResetSearching()
        }
    }

    private fun setupRestaurantsView() {
        binding.restaurantsRecyclerView.setController(restaurantsEpoxyController)
        binding.restaurantsRecyclerView.setItemSpacingDp(16)
        binding.restaurantsRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Sends the last fully visible position, the last visible position and the adapter
            // item count; for example 10 items with rows 0 to 7 fully shown and row 8 cut off give
            // PositionsUpdate(7, 8, 10).
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastFullyVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                val lastVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // While a model build is pending, the adapter count does not yet match the latest
                // data, so no update is sent.
                if (restaurantsEpoxyController.hasPendingModelBuild()) {
                    return
                }
                searchViewModel.restaurantPositionsUpdate(
                    PositionsUpdate(
                        lastFullyVisibleItem,
                        lastVisibleItem,
                        restaurantsEpoxyController.adapter.itemCount
                    )
                )
            }
        })
    }

    private fun setupDishesView() {
        binding.dishesRecyclerView.setController(dishesEpoxyController)
        binding.dishesRecyclerView.setItemSpacingDp(16)
        binding.dishesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Works the same way as the restaurants listener, but reports to dishPositionUpdate.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastFullyVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                val lastVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (dishesEpoxyController.hasPendingModelBuild()) {
                    return
                }
                searchViewModel.dishPositionUpdate(
                    PositionsUpdate(
                        lastFullyVisibleItem,
                        lastVisibleItem,
                        dishesEpoxyController.adapter.itemCount
                    )
                )
            }
        })
    }

    private fun listenToViewModel() {
        lifecycleScope.launchWhenResumed {
            // combine emits only after all three flows have emitted, and then again whenever any
            // one of them emits.
            combine(
                searchViewModel.restaurantResource,
                searchViewModel.dishesResource,
                searchViewModel.tabState
            ) { restaurantResource, dishesResource, tabState ->
                restaurantsEpoxyController.restaurantsResource = restaurantResource
                restaurantsEpoxyController.requestModelBuild()
                dishesEpoxyController.dishesResource = dishesResource
                // Both counters come from the first page of the selected tab's resource.
                val (restaurantCount, dishesCount) =
                    getItemCounters(dishesResource, restaurantResource, tabState)
                binding.tabLayout.setCounters(restaurantCount, dishesCount)
            }.collect()
        }
        lifecycleScope.launchWhenResumed {
            // Only this collector calls show or hide; outside code changes visibility through
            // setSearchVisible.
            searchViewModel.searchVisible.collect { visible ->
                if (visible) show() else hide()
            }
        }
        lifecycleScope.launchWhenResumed {
            searchViewModel.recentSearchesResource.collect { recentSearches ->
                emptyStateEpoxyController.uiRecentSearches = recentSearches
                emptyStateEpoxyController.requestModelBuild()
            }
        }
        lifecycleScope.launchWhenResumed {
            // RESTAURANTS or DISHES shows exactly one list; any other tab value hides both.
            searchViewModel.tabState.collect { tabState ->
                binding.restaurantsRecyclerView.isVisible = tabState == TabStatePresentationEnum.RESTAURANTS
                binding.dishesRecyclerView.isVisible = tabState == TabStatePresentationEnum.DISHES
            }
        }
    }

    /**
     * Returns restaurant and dish counts as a pair, read from the selected tab's first page only
     * when its resource is PagesUpdate and that page is Success; otherwise it returns 0 to 0. A
     * missing count for the other tab becomes 0: a Success restaurants page with restaurantCount
     * 12 and dishesCount null gives 12 to 0.
     */
    fun getItemCounters(
        dishesResource: SearchResourceState<DishesPageUiModel>,
        restaurantResource: SearchResourceState<RestaurantPageUiModel>,
        pageSelectedState: TabStatePresentationEnum
    ): Pair<Int, Int> {
        return when (pageSelectedState) {
            TabStatePresentationEnum.RESTAURANTS -> {
                // A resource that is not PagesUpdate, or has an empty page list, returns 0 to 0 at
                // once.
                val firstRestaurantPageState =
                    (restaurantResource as? SearchResourceState.PagesUpdate<RestaurantPageUiModel>)?.pages?.list?.firstOrNull()
                        ?: return 0 to 0
                return ((firstRestaurantPageState as? PageState.Success<RestaurantPageUiModel>)?.let {
                    it.page.restaurantCount to (it.page.dishesCount ?: 0)
                } ?: (0 to 0))
            }
            TabStatePresentationEnum.DISHES -> {
                // This is the same lookup as for restaurants, but here the restaurant count is the
                // one that may be null.
                val firstDishPageState =
                    (dishesResource as? SearchResourceState.PagesUpdate<DishesPageUiModel>)?.pages?.list?.firstOrNull()
                        ?: return 0 to 0
                return ((firstDishPageState as? PageState.Success<DishesPageUiModel>)?.let {
                    (it.page.restaurantCount ?: 0) to it.page.dishesCount
                } ?: (0 to 0))
            }
            else -> 0 to 0
        }
    }

    fun setSearchVisible(visible: Boolean) {
        searchViewModel.setSearchVisible(visible)
    }

    /**
     * The enter animation slides up and there is no exit animation. Focus is requested right after
     * the commit is queued.
     */
    fun show() {
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(com.telvinor.android.ui.R.animator.slide_up_animator, 0)
            .show(this)
            .commit()
        searchViewModel.searchTracking.trackDishSearchScreen()
        binding.searchToolbar.focusSearchView()
    }

    /**
     * Resetting the tab to RESTAURANTS makes the next show start on the restaurants list.
     */
    fun hide() {
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(0, com.telvinor.android.ui.R.animator.slide_down_animator)
            .hide(this)
            .commit()
        searchViewModel.selectPage(TabStatePresentationEnum.RESTAURANTS)
    }

    companion object {
        const val TAG = "SearchFragment"

        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }
}
