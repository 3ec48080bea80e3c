/*
 * Shows menu search results and filters them as the user types. In onViewCreated the adapter is
 * built first, then the filtered list from the search view model is observed, and then the toolbar
 * is wired up. The shared menu view model supplies the full menu. That menu goes to the adapter,
 * and its groups go to the search view model. Each query change in the toolbar updates the search
 * view model. The view model emits a filtered list, which the adapter shows and which also toggles
 * the empty state. Injection must run in onCreate, before any lazy view model or repository is
 * touched.
 */
package com.telvinor.android.activity.content.menu.search

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import com.telvinor.android.Dataset
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.TakeawayActivity
import com.telvinor.android.activity.content.MenuCardContent
import com.telvinor.android.activity.content.menu.ProductAdapter
import com.telvinor.android.activity.content.menu.ProductState
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.ui.activity.dismissKeyboard
import com.telvinor.android.ui.animation.recyclerview.adapter.SlideInBottomAnimationAdapter
import com.telvinor.android.uimodel.UiState
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.ui.widget.SearchableToolbar
import com.telvinor.android.ui.widget.TakeawayEmptyStateView
import javax.inject.Inject

/**
 * Screen where menucard search results will be displayed
 */
class MenucardSearchFragment : Fragment() {
    companion object {
        private const val STATE_LAYOUT_MANAGER = "layout_manager"
    }

    /**
     * These are set by the injection in onCreate. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var factory: ViewModelInjectionFactory
    @Inject lateinit var dataset: Dataset
    @Inject lateinit var trackingManager: TrackingManager
    @Inject lateinit var analyticsTitleManager: AnalyticsTitleManager

    /**
     * Scoped to this fragment and built through the injected factory the first time it is
     * accessed, which happens in onViewCreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, factory).get(MenucardSearchViewModel::class.java)
    }

    /**
     * Taken from the activity's store, so every fragment of the same activity gets the same
     * instance.
     */
    private val menuViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MenuViewModel::class.java)
    }

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var serverTimeRepository: ServerTimeRepository

    /**
     * These getters run findViewById on every access. They only work while the view exists,
     * because requireView throws otherwise.
     */
    private val searchList get() = requireView().findViewById<RecyclerView>(R.id.searchList)
    private val noResult get() = requireView().findViewById<TakeawayEmptyStateView>(R.id.noResult)
    private val searchableToolbar get() = requireView().findViewById<SearchableToolbar>(R.id.searchableToolbar)

    private var recyclerViewStateToRestore : Parcelable? = null
    lateinit var menucardAdapter: ProductAdapter

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TakeawayApplication.orderFlowComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.menucard_search, container, false)

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TakeawayLog.log("Menu Search Screen - onViewCreated()")
        // setupAdapter must run before subscribeMenu and the observer below, because both of them
        // use menucardAdapter.
        setupAdapter(savedInstanceState)
        setupResetButton()
        subscribeMenu()
        setupToolbar()

        // Only a Success state with non-null data is handled. Other states leave the current list
        // as it is.
        menuViewModel.menuPageData.observe(viewLifecycleOwner, Observer { state ->

            if(state is UiState.Success && state.data != null) {
                TakeawayLog.log("Menu Search Screen - set the Menu list to the viewModel.")
                val dataset = requireActivity().application as Dataset
                val menu = state.data!!.menu
                menucardAdapter.setMenu(menu)
                // The adapter gets the whole menu. The view model gets only the ProductGroup items
                // outside the popular section for the current order mode, with duplicates removed,
                // so a group listed twice is filtered once.
                viewModel.setMenucard(
                    menu
                        .getMenuListWithoutPopular(dataset.orderMode)
                        .filterIsInstance<ProductGroup>().distinct()
                )
            }
        })
        setTopWindowInset()
    }

    private fun setTopWindowInset() {
        // Replaces the toolbar's padding with the top system inset and returns the insets
        // unchanged.
        searchableToolbar.setOnApplyWindowInsetsListener { view, insets ->
            view.setPadding(
                0,
                insets.systemWindowInsetTop,
                0,
                0
            )
            insets
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restores the scroll position directly on the layout manager, but only when the bundle
        // holds a saved state under that key.
        recyclerViewStateToRestore = savedInstanceState?.getParcelable<Parcelable>(STATE_LAYOUT_MANAGER)?.also {
            searchList.layoutManager?.onRestoreInstanceState(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        TakeawayLog.log("Menu Search Screen - onSaveInstanceState()")
        // The "product_state" key must match the key read back in setupAdapter.
        outState.putParcelable("product_state", menucardAdapter.productState)
        outState.putParcelable(STATE_LAYOUT_MANAGER, searchList.layoutManager?.onSaveInstanceState())
        super.onSaveInstanceState(outState)
    }

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        TakeawayLog.log("Menu Search Screen - onActivityCreated()")

        val padding12dp = resources.getDimensionPixelSize(R.dimen.padding12dp)
        val basketButtonHeight = resources.getDimensionPixelSize(R.dimen.cta_button_height)

        (requireActivity() as TakeawayActivity<*>).setWindowInsetListener { insets ->
            searchList.setPadding(
                0,
                padding12dp,
                0,
                basketButtonHeight + padding12dp
            )
            noResult.setPadding(
                0,
                0,
                0,
                basketButtonHeight
            )
            (searchableToolbar.parent as View).setPadding(
                0,
                0,
                0,
                insets.systemWindowInsetBottom
            )
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the screen clears the query, which resets the filter for the next time it is
        // shown. Showing it puts focus back on the search field.
        if (hidden) {
            searchableToolbar.setSearchQuery("")
        } else {
            searchableToolbar.focusSearchView()
        }
    }

    private fun setupToolbar() {
        searchableToolbar.setOnSearchQueryChangeListener { query, _, _, count ->
            searchList.smoothScrollBy(0, searchList.scrollY)
            viewModel.updateSearchQuery(query)
            // Leading whitespace is stripped before the length check. Typing "p" or "  p" tracks
            // one event, and "pi" does not. When count, the fourth listener value, is zero, no
            // event is sent.
            val pattern = Regex("^\\s+")
            val keywordCleared = pattern.replace(query, "")
            if (keywordCleared.length == 1 && count != 0) {
                trackProductKeywordSearchEvent(query)
            }
        }
        // Seeded from the view model's current filter, or an empty string when there is none, so
        // the query survives view recreation.
        searchableToolbar.setSearchQuery(viewModel.getSearchFilter().value ?: "")
        searchableToolbar.setOnUpButtonClickListener {
            // The query is cleared before the search is hidden. The parent fragment must be a
            // MenuCardContent, or the cast throws.
            searchableToolbar.setSearchQuery("")
            (parentFragment as MenuCardContent).apply {
                setMenucardSearchVisible(false)
            }
        }
    }

    private fun setupAdapter(savedInstanceState: Bundle?) {
        searchList.layoutManager = CardMenuSearchLockableLayoutManager(requireContext())

        // Throws if the country has not been loaded by the time the view is created.
        val country = configRepository.countryLiveData.value ?: throw IllegalStateException("Country must be set")
        val dataset = requireActivity().application as Dataset
        TakeawayLog.log("Menu Search Screen - Setup product adapter with values: " +
                "Delivery type -" + dataset.orderMode + "Country iso code -" + country.isoCode +
                "Current language code-" + configRepository.getCurrentLanguage().iso)
        // The four callbacks handle, in order: food information, add to basket, focusing a
        // product, and scrolling by a pixel amount. Product state comes from the saved bundle, or
        // starts fresh when there is none.
        menucardAdapter = ProductAdapter(
            dataset.orderMode,
            country,
            configRepository.getCurrentLanguage(),
            { foodInformationProvider, view ->
                (requireActivity() as MenuCardActivity).apply {
                    dismissKeyboard()
                    content.showFoodInformationBottomSheet(view, foodInformationProvider)
                }
            },
            { product, quantity ->
                TakeawayLog.log("Add product ${product.sizeId}")
                menuViewModel.addToBasket(product, quantity)
            },
            { quickOrdered, focussedGroup, id, _ ->
                setFocusProduct(focussedGroup)
                if (quickOrdered) {
                    menuViewModel.trackProductDetail(productId = id)
                }
            },
            {
                searchList.smoothScrollBy(0, it)
            },
            savedInstanceState?.getParcelable<Parcelable>("product_state") as? ProductState
                ?: ProductState(),
            serverTimeRepository
        )

        // The adapter is wrapped for its slide-in animation. submitList is called on the inner
        // menucardAdapter, not on the wrapper.
        searchList.adapter = SlideInBottomAnimationAdapter(menucardAdapter)
    }

    private fun setupResetButton() {
        noResult.setOnButtonClickListener {
            searchableToolbar.setSearchQuery("")
            TakeawayLog.log("Menu Search Screen - Reset the searchQuery.")
        }
    }

    private fun subscribeMenu() {
        viewModel.getFilteredMenucard().observe(viewLifecycleOwner, Observer { menu ->
            menu?.let {
                TakeawayLog.log("Menu Search Screen - Menu list is loaded. List size: ${menu.size}")
                menucardAdapter.submitList(menu)
                val isEmpty = menu.isEmpty()
                noResult.visibility = if (isEmpty) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
    }

    private fun setFocusProduct(position: Int) {
        // scrolls the focused product to the top of the list
        val smoothScroller = object : LinearSmoothScroller(requireActivity()) {
            // SNAP_TO_START lines the target item's top edge up with the list's top.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = position
        searchList.layoutManager?.startSmoothScroll(smoothScroller)
    }

    private fun trackProductKeywordSearchEvent(keyword: String) {
        // The event title comes from analyticsTitleManager, and the raw query is sent as the
        // keyword, leading spaces included.
        trackingManager.trackProductKeywordSearch(analyticsTitleManager.productKeywordSearch, keyword)
    }
}
