/*
 * Builds in code a column holding an address search holder, an optional dish search bar, a search
 * holder, and a list area with a progress bar centred over a RecyclerView. The cards and the
 * loading flag come from the activity-scoped RestaurantListViewModel. A RestaurantsSearchViewModel
 * flag hides the list while a search is shown. The host activity drives the rest through public
 * methods: map state, clickability, reloads, the unread count, and customer support, which runs
 * through a child SupportFragment added without a view. Back is consumed first by an open map,
 * then by a shown dish search.
 */
package com.telvinor.android.activity.content

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper
import com.telvinor.android.core.restaurantlist.RestaurantListCard
import com.telvinor.android.core.restaurantlist.RestaurantListViewModel
import com.telvinor.android.core.restaurants.RestaurantsSearchViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.search.fragment.SearchFragment
import com.telvinor.support.ContactSupportFragment
import javax.inject.Inject

/**
 * The restaurant list's content: the search above the list, the cards of the activity's
 * [RestaurantListViewModel] (open restaurants under their header, then the closed ones), a loading
 * indicator, and the map state the activity asks about.
 */
class RestaurantListContent : TakeawayContent() {

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var analyticsSearchQueryMapper: AnalyticsSearchQueryMapper

    @Inject
    lateinit var deliveryTypeMapper: AnalyticsDeliveryTypeMapper

    @Inject
    lateinit var uiOrderModeMapper: UiOrderModeMapper

    private lateinit var viewModel: RestaurantListViewModel
    /**
     * Created with the fragment rather than its view, so its cards outlive a destroyed view and
     * are shown again by the next one.
     */
    private val adapter = CardAdapter()
    /**
     * Held only while the view exists; onDestroyView sets this and loading to null so that no
     * destroyed views are kept.
     */
    private var list: RecyclerView? = null
    private var loading: ProgressBar? = null
    /**
     * Only a flag: showMap and closeMap set it, and isMapVisible and onBackPressed read it.
     */
    private var mapVisible = false
    private var inboxUnreadCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider call below, which uses the injected
        // factory.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        // the activity's own view model: the list it loads is the one shown here
        viewModel = ViewModelProvider(requireActivity(), factory)[RestaurantListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RestaurantListContent.adapter
        }
        // Starts hidden; showLoadingState and the support fragment's loading callbacks toggle it.
        val progressBar = ProgressBar(context).apply { visibility = View.GONE }
        list = recyclerView
        loading = progressBar
        val listArea = FrameLayout(context).apply {
            addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The ids let child fragments be placed in these holders and found again after
            // recreation.
            addView(FrameLayout(context).apply { id = R.id.restaurant_list_address }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // the dish search opens from its bar and covers the list until back closes it
            if (viewModel.isDishSearchEnabled) addView(TextView(context).apply {
                text = TextProvider["search", "search_bar", "placeholder"]
                // Converts 16dp to pixels; at density 2.0, for example, this is 32 px.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                // dishSearch is null unless the search holder contains a SearchFragment, which is
                // the case when the dish search is enabled.
                setOnClickListener { dishSearch?.setSearchVisible(true) }
            })
            addView(FrameLayout(context).apply { id = R.id.restaurant_list_search }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 gives the list area all the height left below the search
            // parts.
            addView(listArea, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null card list is shown as empty.
        viewModel.restaurantList.observe(viewLifecycleOwner) { cards -> adapter.submit(cards.orEmpty()) }
        // The value is a nullable Boolean; only true shows the indicator, and false or null hide
        // it.
        viewModel.showLoadingState.observe(viewLifecycleOwner) { show ->
            loading?.visibility = if (show == true) View.VISIBLE else View.GONE
        }
        // the search above the list: dishes and restaurants where the dish search is on, else the
        // list's own restaurants by name and cuisine (whose results stand in the list's place)
        if (childFragmentManager.findFragmentById(R.id.restaurant_list_address) == null) {
            // The fragment is added only when the holder is empty, so a fragment restored after
            // recreation is kept rather than duplicated.
            childFragmentManager.beginTransaction().replace(R.id.restaurant_list_address, AddressSearchFragment()).commit()
        }
        if (childFragmentManager.findFragmentById(R.id.restaurant_list_search) == null) {
            // Only SearchFragment is a SearchFragment here, which is what dishSearch and
            // onBackPressed depend on.
            val search = if (viewModel.isDishSearchEnabled) SearchFragment.newInstance() else RestaurantListSearchFragment()
            childFragmentManager.beginTransaction().replace(R.id.restaurant_list_search, search).commit()
        }
        // While the search fragment reports itself visible, the list is hidden; a null value
        // counts as not searching.
        ViewModelProvider(requireActivity(), factory)[RestaurantsSearchViewModel::class.java].fragmentVisible
            .observe(viewLifecycleOwner) { searching -> list?.visibility = if (searching == true) View.GONE else View.VISIBLE }
    }

    override fun onDestroyView() {
        list = null
        loading = null
        super.onDestroyView()
    }

    /** The location permission's answer: the list is loaded again for the device's location. */
    fun locationPermissionResult(granted: Boolean) {
        // A refused permission changes nothing.
        if (granted) viewModel.onCountryChanged()
    }

    /** The restaurants that the map shows; the list itself follows the view model's cards. */
    fun setMapView(restaurantList: RestaurantList?, animate: Boolean, zoom: Boolean) = Unit

    fun showMap(animate: Boolean) {
        mapVisible = true
    }

    override fun closeMap() {
        mapVisible = false
    }

    override val isMapVisible: Boolean
        get() = mapVisible

    /**
     * Null while the holder contains the restaurant search or nothing, since neither is a
     * SearchFragment.
     */
    private val dishSearch: SearchFragment?
        get() = childFragmentManager.findFragmentById(R.id.restaurant_list_search) as? SearchFragment

    /**
     * The order matters: an open map is closed first, then a shown dish search is hidden, and
     * false leaves back to the caller. A null dishSearch fails the isHidden == false test.
     */
    override fun onBackPressed(): Boolean =
        if (mapVisible) {
            closeMap()
            true
        } else if (dishSearch?.isHidden == false) {
            dishSearch?.setSearchVisible(false)
            true
        } else {
            false
        }

    /** While a request runs the activity keeps taps off the list. */
    fun setClickable(clickable: Boolean) {
        // Both the RecyclerView and the adapter flag are set; the flag is checked when a row is
        // tapped, so rows that are already bound obey it too.
        list?.isEnabled = clickable
        adapter.clickable = clickable
    }

    fun notifyAuthenticationStatusChanged() {
        // Rebinds every row.
        adapter.notifyDataSetChanged()
    }

    fun notifyFavoritesChanged() {
        // Reloads the list through the same call a country change uses.
        viewModel.onCountryChanged()
    }

    fun setInboxUnreadCount(count: Int) {
        inboxUnreadCount = count
    }

    /** The sidebar's help: customer support for no order, referred from the side panel. */
    fun startCustomerSupport() {
        // An existing support fragment is reused by its tag. A new one gets parameters with no
        // order and the side panel as referral, and is added without a view via commitNow, so it
        // is attached before onSupportButtonClick runs.
        val fragment = childFragmentManager.findFragmentByTag(SupportFragment::class.java.simpleName) as? SupportFragment ?: SupportFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ContactSupportFragment.ARGS, ContactSupportFragment.Params(null, AnalyticsClickedSupportLink.ReferralScreen.SIDE_PANEL))
            }
            this@RestaurantListContent.childFragmentManager.beginTransaction().add(this, SupportFragment::class.java.simpleName).commitNow()
        }
        fragment.onSupportButtonClick()
    }

    /** Customer support started from the list; its loading shows as the list's loading indicator. */
    class SupportFragment : ContactSupportFragment() {
        override fun inject() {
            TakeawayApplication.getFeatureComponent()?.inject(this)
        }

        /**
         * Reaches the list's indicator through the parent; once the parent's view is gone, loading
         * is null and nothing changes.
         */
        override fun onLoadingStarted() {
            (parentFragment as? RestaurantListContent)?.loading?.visibility = View.VISIBLE
        }

        override fun onLoadingFinished() {
            (parentFragment as? RestaurantListContent)?.loading?.visibility = View.GONE
        }
    }

    private fun openRestaurant(restaurantId: String) {
        (activity as? RestaurantListActivity)?.selectRestaurant(restaurantId)
    }

    private inner class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var cards: List<RestaurantListCard> = emptyList()
        var clickable = true

        /**
         * Replaces every card and redraws all rows.
         */
        fun submit(newCards: List<RestaurantListCard>) {
            cards = newCards
            notifyDataSetChanged()
        }

        override fun getItemCount() = cards.size

        /**
         * Headers take type 0 and restaurants take type 1; both use the same kind of row, so the
         * types only keep their recycled rows apart.
         */
        override fun getItemViewType(position: Int) = if (cards[position] is RestaurantListCard.SectionHeader) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                // Padding is 16dp at the sides and 8dp at top and bottom; at density 3.0 that is
                // 48 px and 24 px.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as LinearLayout
            // A recycled row may still hold another card's views and click listener, so both are
            // cleared before binding.
            row.removeAllViews()
            row.setOnClickListener(null)
            when (val card = cards[position]) {
                is RestaurantListCard.SectionHeader -> row.addView(TextView(row.context).apply {
                    text = card.title
                    textSize = 18f
                })
                is RestaurantListCard.Restaurant -> {
                    row.addView(TextView(row.context).apply {
                        text = card.name
                        textSize = 16f
                        // Closed restaurants show their name at half opacity.
                        alpha = if (card.isClosed) 0.5f else 1f
                    })
                    row.addView(TextView(row.context).apply { text = card.cuisine })
                    card.details.forEach { detail -> row.addView(TextView(row.context).apply { text = detail.text }) }
                    row.contentDescription = card.accessibilityDescription
                    // clickable is read when the row is tapped, not when it is bound.
                    row.setOnClickListener { if (clickable) openRestaurant(card.id) }
                }
            }
        }
    }
}
