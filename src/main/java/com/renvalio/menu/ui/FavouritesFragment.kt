/*
 * Lists favourite menu items in an overlay with a transparent background, plus a separately
 * inflated floating bar holding the total price and an add-to-basket button. Row and bar actions
 * are sent as UI events to the activity-scoped view model. Each new list from that view model
 * refills the adapter, lets the button binder configure the bar through this fragment's
 * FavouritesView methods, and then reports FavouritesRendered. The views are looked up in
 * onCreateView and must exist before onActivityCreated builds the adapter and starts observing.
 */
package com.renvalio.menu.ui

import adapters.FavouritesAdapter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import dagger.hilt.android.AndroidEntryPoint
import design.R as DesignR
import events.AddToBasketConfirmed
import events.AddToBasketTapped
import events.FavouritesRendered
import events.QuantityChanged
import favourites.ButtonBinder
import favourites.FavouritesView
import favourites.FavouritesViewBinder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import menu.R
import money.MoneyFormatter
import tracking.FavouritesTracker

@AndroidEntryPoint
internal class FavouritesFragment : BaseFragmentWithViewState(), FavouritesView {

    companion object

    @Inject lateinit var featureToggles: MoneyFormatter
    @Inject lateinit var buttonBinder: ButtonBinder
    @Inject lateinit var favouritesTracker: FavouritesTracker
    @Inject lateinit var favouritesViewBinder: FavouritesViewBinder
    private val viewModel: GroupOrderingErrorViewModel by activityViewModels()
    private lateinit var recyclerViewItems: RecyclerView
    private lateinit var textViewTotalPrice: TextView
    private lateinit var buttonAddToBasket: Button
    private lateinit var floatingBottomView: View
    private lateinit var favouritesAdapter: FavouritesAdapter
    private var themedContext: ContextThemeWrapper? = null

    /**
     * Starts as an empty string and receives the overlay title in onViewCreated. It is handed out
     * through getTitleState.
     */
    private val titleState = MutableStateFlow("")

    override fun getOverlayAnchorPoint() = R.dimen.favourites_overlay_anchor_point
    override fun getBackgroundColorRes() = android.R.color.transparent
    override fun getTitleState(): MutableStateFlow<String> = titleState

    override fun setTotalPrice(price: String) {
        textViewTotalPrice.text = price
    }

    private fun setOverlayTitle() {
        getTitleState().update { resources.getString(R.string.favourites_overlay_title) }
    }

    override fun showFreeItemDeclineButton() {
        buttonAddToBasket.text = getText(R.string.free_item_decline_text)
        buttonAddToBasket.gravity = Gravity.CENTER
        // In decline mode the price is hidden and the button text is centred.
        // showAddToBasketButton makes the price visible again.
        textViewTotalPrice.visibility = View.GONE
    }

    override fun showAddToBasketButton() {
        buttonAddToBasket.text = getText(R.string.add_to_basket)
        buttonAddToBasket.gravity = Gravity.START
        buttonAddToBasket.gravity = Gravity.CENTER_VERTICAL
        textViewTotalPrice.visibility = View.VISIBLE
    }

    override fun hideFloatingBottomView() {
        hideFloatingView(floatingBottomView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        themedContext = ContextThemeWrapper(context, DesignR.style.Theme_Jet)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The row callbacks map to UI events: the first sends QuantityChanged with the value it
        // receives, and the second sends AddToBasketTapped.
        favouritesAdapter = FavouritesAdapter(
            favouritesViewBinder,
            { viewModel.dispatchUiEvent(QuantityChanged(it)) },
            { viewModel.dispatchUiEvent(AddToBasketTapped) }
        )
        recyclerViewItems.layoutManager = LinearLayoutManager(activity)
        recyclerViewItems.adapter = favouritesAdapter

        favouritesTracker.trackFavouritesViewed()

        // Each emission replaces the adapter items and lets buttonBinder drive the bar with this
        // fragment as its FavouritesView. Only after that does it dispatch FavouritesRendered, so
        // the view model is told about rendering once the binder has run.
        viewModel.displayFavouriteItemsData.observe(viewLifecycleOwner) { menuItems ->
            favouritesAdapter.setItems(menuItems)
            buttonBinder.bind(menuItems, this)
            viewModel.dispatchUiEvent(FavouritesRendered)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_favourites, container, false)
        recyclerViewItems = view.findViewById(R.id.recyclerview_favourites_items)
        // Inflated with the container only for layout parameters and not attached, so it is not
        // part of the returned view. hideFloatingBottomView passes this same instance to
        // hideFloatingView.
        floatingBottomView = inflater.inflate(R.layout.layout_favourites_add_to_order, container, false)
        textViewTotalPrice = floatingBottomView.findViewById(R.id.total_price_favourites)
        buttonAddToBasket = floatingBottomView.findViewById(R.id.button_favourites_add_to_basket)
        buttonAddToBasket.setOnClickListener {
            viewModel.dispatchUiEvent(
                AddToBasketConfirmed
            )
            // AddToBasketConfirmed reaches the activity-scoped view model before dismiss, so the
            // event is delivered even though this overlay then closes.
            dismiss()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOverlayTitle()
    }
}
