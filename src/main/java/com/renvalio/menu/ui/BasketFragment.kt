/*
 * Runs the basket screen: it shows the basket list, its empty, loading and overlay states, and
 * turns user actions into UI events for an activity-scoped view model. Binders such as
 * basketViewBinder and basketProgressViewBinder receive this fragment as a BasketView or
 * BasketProgressView and call back into its show and hide methods. observeViewModel wires the view
 * model's LiveData to those binders, to snackbars, dialogs and bottom sheets, and to navigation.
 * The order of setup matters: onCreateView inflates the binding, onViewCreated builds the dialog
 * delegates and Compose content, and onActivityCreated installs the adapter, toolbar and
 * observers. The binding is cleared again in onDestroyView.
 */
package com.renvalio.menu.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import animation.R as AnimationR
import basketcompose.BasketProgressOverlay
import basketcompose.EmptyBasket
import basketitem.BasketItemBinder
import basketui.BasketDividerRule
import basketui.handleDialogNavigation
import basketui.hasNewItems
import basketview.BasketProgressView
import basketview.BasketProgressViewBinder
import basketview.BasketView
import basketview.BasketViewBinder
import binders.BasketRemainingAmountFreeDeliveryBinder
import binders.BasketSubstitutionBinder
import binders.BrandedCrossSellLighteningBinder
import binders.CrossSellLighteningBinder
import checkout.CheckoutDestination
import checkoutbutton.BasketToCheckoutButton
import com.google.android.material.snackbar.Snackbar
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.EventValue
import com.renvalio.analytics.carousel.EventTracker
import com.renvalio.analytics.carousel.TrackingLinearLayoutManager
import com.renvalio.analytics.carousel.setTrackingLayoutManagerForCarouselFirstVisible
import com.renvalio.menu.analytics.BasketActionOriginTracking
import com.renvalio.menu.analytics.basketErrorDialogEvent
import com.renvalio.menu.analytics.basketItemsViewedEvent
import com.renvalio.menu.analytics.basketScreenViewedEvent
import com.renvalio.menu.analytics.basketSubtotalViewedEvent
import com.renvalio.menu.analytics.checkoutClickedEvent
import com.renvalio.menu.analytics.emptyBasketBackPressedEvent
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.menu.ui.adapter.BasketAdapter
import com.renvalio.menu.ui.adapter.BasketListItem
import com.renvalio.menu.ui.baskenotes.BasketNotesBottomSheetFragment
import com.renvalio.menu.ui.basketsubstitutions.BasketSubstitutionsBottomSheetFragment
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import com.renvalio.navigation.destinations.location.OneAddressAutocompleteDestination
import com.renvalio.utilities.text.TextResource
import com.renvalio.utilities.text.resolve
import config.MenuConfig
import logging.CrashLogger
import crashlogging.logBreadcrumb
import dagger.hilt.android.AndroidEntryPoint
import delegates.BasketDialogDelegate
import delegates.DisplayErrorDialogDelegate
import resultdestination.DestinationForResult as DestinationLauncher
import resultdestination.registerDestinationForResult
import dialogs.DialogListener
import domain.StampCardState
import errors.BasketErrorProcessor
import events.ActiveVoucherSnackBar
import events.AddressAutocompleteResultEvent
import events.BasketItemDecreasedEvent
import events.BasketItemIncreasedEvent
import events.BasketItemNoteClickedEvent
import events.BasketItemRemovedSnackBar
import events.BasketItemsRemovedSnackBar
import events.BasketNoteClickedEvent
import events.BasketSync
import events.CarouselActionEvent
import events.CarouselItemsViewedEvent
import events.CheckoutStartedEvent
import events.CrossSellCarouselItemClickedEvent
import events.CrossSellItemClickedEvent
import events.DialogNavigation
import events.EditBasketItemEvent
import events.ErrorMessageShownEvent
import events.ErrorSnackBar
import events.ItemAddedSnackBar
import events.MaxQuantityReachedSnackBar
import events.MealItemRequiredSnackBar
import events.MessageSnackBar
import events.MinimumSpendReachedSnackBar
import events.NavigateToAddressAutocomplete
import events.NavigateToCheckout
import events.NavigateToLocationMap
import events.NavigateToLogin
import events.NotesLimitReachedSnackBar
import events.OfflineSnackBar
import events.OnlineSnackBar
import events.RemoveBasketItemEvent
import events.ShowAgeVerification
import events.ShowBasketErrorDialog
import events.ShowBasketNotes
import events.ShowCrossSell
import events.ShowDroneSafetyChecks
import events.ShowItemSelector
import events.ShowSubstitutions
import events.SpendMoreForDeliverySnackBar
import events.StampCardToggledEvent
import events.SubstitutionPreferenceClickedEvent
import events.SubstitutionSnackBar
import events.TempOfflineAcknowledgedEvent
import events.TempOfflineSnackBar
import events.UndoBasketItemRemovalEvent
import events.UndoBasketItemsRemovalEvent
import events.UndoEvent
import features.FeatureFlags
import feedback.FeedbackType
import haptics.performHapticFeedback
import javax.inject.Inject
import kotlinx.coroutines.launch
import loader.BasketLoaderType
import locationmap.LocationMapDestination
import login.LoginDestination
import menu.R
import menu.showErrorSnackbar
import menulogging.MenuLogger
import navigation.Navigator
import observers.NoOpObserver
import basketdata.SubstitutionPreference
import databinding.FragmentBasketBinding
import servicetype.ServiceTypeToggleOrigin
import servicetypetoggle.ServiceTypeToggle
import snackbar.SnackbarUtils
import stampcard.StampCardDiscountToggleAnalytics
import stampcardui.StampCard
import summary.BasketSummaryComposeBinder
import summary.FeeInfoListener
import toolbar.setToolbarTitle
import toolbar.toTitleTarget
import tracking.BasketEventsTracker

/**
 * Basket screen fragment that also receives basket dialog callbacks and fee-info taps, forwarding
 * them to delegates or opening bottom sheets in the parent fragment manager.
 */
@AndroidEntryPoint
@Suppress("TooManyFunctions", "LargeClass")
class BasketFragment :
    Hilt_BasketFragment(),
    BasketView,
    BasketProgressView,
    DialogListener,
    BasketDialogDelegate.Listener,
    FeeInfoListener {

    @Inject
    lateinit var basketSummaryComposeBinder: BasketSummaryComposeBinder

    @Inject
    lateinit var basketSubstitutionBinder: BasketSubstitutionBinder

    @Inject
    lateinit var crossSellLighteningBinder: CrossSellLighteningBinder

    @Inject
    lateinit var brandedCrossSellLighteningBinder: BrandedCrossSellLighteningBinder

    /**
     * Given this fragment as its BasketView on every displayBasketData emission, and once more for
     * reorder progress, so it decides which of the show and hide methods below run.
     */
    @Inject
    lateinit var basketViewBinder: BasketViewBinder

    /**
     * Bound with each non-null basketSync value, and drives the BasketProgressView callbacks such
     * as the sync feedback methods.
     */
    @Inject
    lateinit var basketProgressViewBinder: BasketProgressViewBinder

    @Inject
    lateinit var basketItemBinder: BasketItemBinder

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var crashLogger: CrashLogger

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var menuConfig: MenuConfig

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var menuLogger: MenuLogger

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var stampCardDiscountToggleAnalytics: StampCardDiscountToggleAnalytics

    @Inject
    lateinit var basketEventsTracker: BasketEventsTracker

    /**
     * Passed to BasketAdapter as its last argument, next to the other row binders injected above.
     */
    @Inject
    lateinit var basketRemainingAmountFreeDeliveryBinder: BasketRemainingAmountFreeDeliveryBinder

    /**
     * Layout manager installed on the recycler view in onActivityCreated; stays null until then.
     */
    private var trackingLayoutManager: TrackingLinearLayoutManager? = null

    /**
     * Created in onViewCreated; every DialogListener callback below forwards to it, so none may
     * arrive before the view is created.
     */
    private lateinit var dialogDelegate: DialogListener
    /**
     * Built in onViewCreated around a BasketErrorProcessor and used by the errorMessageData
     * observer to show error dialogs.
     */
    private lateinit var displayErrorDialogDelegate: DisplayErrorDialogDelegate
    /**
     * Result launcher registered in onAttach; navigateToAddressAutocomplete sets its destination
     * and launches it, and its result comes back as an AddressAutocompleteResultEvent.
     */
    private lateinit var addressAutoCompleteDestinationForResult: DestinationLauncher

    // Set once the service type was switched from the basket, so back returns to the menu root
    private var serviceTypeSwitched = false
    /**
     * Set to true only by the increase and decrease row actions, and cleared by whichever sync
     * feedback method fires first. A basket sync the user did not start therefore gives no haptic.
     */
    private var performSyncFeedback = false
    /**
     * Turns true on the first non-null displayItemData and is never reset in this class. Until
     * then, tapping a basket row shows a try-again toast instead of opening the editor.
     */
    private var itemDataLoaded = false
    /**
     * Backing field for the view binding: null before onCreateView and after onDestroyView.
     */
    private var _binding: FragmentBasketBinding? = null

    /**
     * Copied from each non-null displayMenuData emission; empty strings until the first one
     * arrives.
     */
    private var restaurantName = ""
    private var restaurantSeoName = ""
    /**
     * Sent with the edit and cross-sell events, so events raised before menu data arrives carry an
     * empty id.
     */
    private var restaurantId = ""

    /**
     * Scoped to the activity, so other fragments hosted by the same activity share this instance
     * and its state.
     */
    private val viewModel: GroupOrderingErrorViewModel by activityViewModels()

    /**
     * Non-null view of _binding; reading it outside the created view lifecycle throws a
     * NullPointerException.
     */
    private val binding: FragmentBasketBinding get() = _binding!!

    /**
     * Dismisses any open ItemSelector under BOTTOM_SHEET_TAG, then pops the back stack through the
     * entry named root_fragment, including that entry.
     */
    override fun closeBasket() {
        dismissItemSelector()
        parentFragmentManager.popBackStack("root_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * The checkout button and its divider are always shown and hidden together.
     */
    override fun showBasketToCheckoutButton() {
        binding.basketToCheckoutButton.visibility = View.VISIBLE
        binding.checkoutButtonDivider.visibility = View.VISIBLE
    }

    override fun hideBasketToCheckoutButton() {
        binding.basketToCheckoutButton.visibility = View.GONE
        binding.checkoutButtonDivider.visibility = View.GONE
    }

    /**
     * Plays the warning haptic only when the failed sync followed a quantity change made by the
     * user, then clears the flag so later results stay silent.
     */
    override fun performSyncFailedFeedback() {
        if (performSyncFeedback) {
            performHapticFeedback(requireView(), FeedbackType.Warning, "BasketFragment.performSyncFailedFeedback")
            performSyncFeedback = false
        }
    }

    /**
     * Same one-shot rule as the failure path, with a soft haptic. Example: tap plus, and the sync
     * succeeds: one soft haptic, and the flag is cleared. A later background sync result then
     * gives none.
     */
    override fun performSyncSuccessFeedback() {
        if (performSyncFeedback) {
            performHapticFeedback(requireView(), FeedbackType.Soft, "BasketFragment.performSyncSuccessFeedback")
            performSyncFeedback = false
        }
    }

    /**
     * Sets the loader composition again on every call, then makes the container visible.
     */
    override fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.setContent {
            FullScreenLoader()
        }
    }

    override fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    /**
     * The new list is compared with the adapter's current items before submitItems replaces them.
     * If it has new items, a smooth scroll to the top is queued for the next layout, when the
     * updated rows exist. Comparing after submitting would check the list against itself.
     */
    override fun showBasketItems(basketItems: List<BasketListItem>, isItemSelectorNotesFeatureEnabled: Boolean) {
        val currentBinding = binding
        val adapter = currentBinding.recyclerView.adapter as BasketAdapter
        if (hasNewItems(basketItems, adapter.items)) {
            currentBinding.recyclerView.doOnNextLayout { currentBinding.recyclerView.smoothScrollToPosition(0) }
        }
        (currentBinding.recyclerView.adapter as BasketAdapter).submitItems(basketItems, isItemSelectorNotesFeatureEnabled)
        currentBinding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Items are still submitted while the list is hidden, so the adapter holds the current basket
     * when it is shown again.
     */
    override fun hideBasketItems(basketItems: List<BasketListItem>, isItemSelectorNotesFeatureEnabled: Boolean) {
        val currentBinding = binding
        (currentBinding.recyclerView.adapter as BasketAdapter).submitItems(basketItems, isItemSelectorNotesFeatureEnabled)
        currentBinding.recyclerView.visibility = View.GONE
    }

    override fun hideEmptyState() {
        binding.emptyStateView.visibility = View.GONE
    }

    /**
     * The empty-state button calls the activity's onBackPressed. For this activity type that goes
     * through the back dispatcher to the callback registered in onCreate, which logs the
     * empty-basket back event. The host must be a MenuActivity, or the cast throws.
     */
    override fun showEmptyState() {
        binding.emptyStateView.visibility = View.VISIBLE
        binding.emptyStateView.setContent {
            EmptyBasket { (activity as MenuActivity).onBackPressed() }
        }
    }

    /**
     * The overlay content is rebuilt with the given loader type on each call, so a second call
     * with another type replaces the first.
     */
    override fun showLoaderOverlay(type: BasketLoaderType) {
        binding.loaderOverlay.visibility = View.VISIBLE
        binding.loaderOverlay.setContent {
            BasketLoaderOverlay(type)
        }
    }

    override fun hideLoaderOverlay() {
        binding.loaderOverlay.visibility = View.GONE
    }

    /**
     * The inflated binding is kept until onDestroyView clears it; every binding access in between
     * depends on it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBasketBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clears the binding so the fragment holds no destroyed views while it sits on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered while attaching, ahead of any navigation request. Every result, whatever its
        // code, is passed to the view model as an AddressAutocompleteResultEvent, which decides
        // what to do with it.
        addressAutoCompleteDestinationForResult = registerDestinationForResult(this) { result: ActivityResult ->
            viewModel.dispatchUiEvent(AddressAutocompleteResultEvent(result))
        }
    }

    /**
     * Registers a back callback tied to this fragment's lifecycle, enabled from the start, so it
     * runs for every back press while the fragment is at least started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Logs the empty-basket back event only when the empty state is on screen; the
                    // back action itself goes ahead either way.
                    if (binding.emptyStateView.visibility == View.VISIBLE) {
                        eventLogger.logEvent(emptyBasketBackPressedEvent())
                    }

                    // After a service type switch, back pops through root_fragment, including it,
                    // instead of the normal back step.
                    if (serviceTypeSwitched) {
                        parentFragmentManager.popBackStack("root_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        return
                    }
                    // The callback disables itself before re-dispatching back. If it stayed
                    // enabled, activity.onBackPressed would route straight back into this handler
                    // and loop. It is enabled again afterwards, so later back presses still run this check.
                    isEnabled = false
                    this@BasketFragment.activity?.onBackPressed()
                    isEnabled = true
                }
            }
        )
    }

    /**
     * Delegates are created before the Compose content is set. The content itself only reads view
     * model state and dispatches events.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogDelegate = createDialogDelegate()
        displayErrorDialogDelegate = createDisplayErrorDialogDelegate()
        setServiceTypeToggle()
        setBasketToCheckoutBtnContent()
        setStampCardContent()
        setProgressOverlayContent()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restores the switch flag saved by onSaveInstanceState; with no saved state it starts as
        // false.
        serviceTypeSwitched = savedInstanceState?.getBoolean(STATE_SERVICE_TYPE_SWITCHED) ?: false
        val recyclerView = binding.recyclerView
        // Installs the tracking layout manager on the list and keeps the returned instance.
        trackingLayoutManager = recyclerView.setTrackingLayoutManagerForCarouselFirstVisible(crashLogger)
        // The adapter gets the row binders and one lambda per row action; each lambda turns a tap
        // into a view model UI event.
        recyclerView.adapter = BasketAdapter(
            basketSubstitutionBinder,
            crossSellLighteningBinder,
            basketSummaryComposeBinder,
            brandedCrossSellLighteningBinder,
            basketItemBinder,
            { displayBasketItem ->
                if (itemDataLoaded) {
                    // Opens the editor for an existing line using the row's product, basket line,
                    // variation and modifier groups, plus the current restaurantId.
                    viewModel.dispatchUiEvent(
                        EditBasketItemEvent(
                            restaurantId,
                            displayBasketItem.productId,
                            displayBasketItem.basketItemId,
                            displayBasketItem.variationId,
                            displayBasketItem.modifierGroups
                        )
                    )
                } else {
                    // Shown while displayItemData has not produced a value yet, instead of
                    // dispatching an edit.
                    Toast.makeText(activity, R.string.try_again, Toast.LENGTH_SHORT).show()
                }
            },
            { crossSellItem ->
                viewModel.dispatchUiEvent(
                    CrossSellItemClickedEvent(
                        restaurantId,
                        crossSellItem.productId,
                        crossSellItem.productName,
                        crossSellItem.price,
                        crossSellItem.categoryName,
                        crossSellItem.trackingInfo
                    )
                )
            },
            { crossSellInCarousel ->
                val crossSellItem = crossSellInCarousel.crossSellItem
                // Same data as a plain cross-sell tap, plus the item's position in its carousel.
                viewModel.dispatchUiEvent(
                    CrossSellCarouselItemClickedEvent(
                        restaurantId,
                        crossSellItem.productId,
                        crossSellItem.productName,
                        crossSellItem.price,
                        crossSellItem.categoryName,
                        crossSellInCarousel.carouselPosition,
                        crossSellItem.trackingInfo
                    )
                )
            },
            { index ->
                viewModel.dispatchUiEvent(RemoveBasketItemEvent(index, BasketActionOriginTracking.BasketRemove))
            },
            { index ->
                viewModel.dispatchUiEvent(RemoveBasketItemEvent(index, BasketActionOriginTracking.SwipeToRemove))
            },
            this,
            { carouselAction, conversationId, componentId ->
                viewModel.dispatchUiEvent(CarouselActionEvent(carouselAction, conversationId, componentId))
            },
            { carouselItems, conversationId, componentId ->
                viewModel.dispatchUiEvent(CarouselItemsViewedEvent(carouselItems, conversationId, componentId))
            },
            { displayBasketItem ->
                performSyncFeedback = true
                // The flag is raised before dispatching, so the sync result this change causes
                // finds it set.
                viewModel.dispatchUiEvent(BasketItemIncreasedEvent(displayBasketItem))
            },
            { displayBasketItem ->
                performSyncFeedback = true
                // Mirrors the increase path: the flag is raised first, so the resulting sync gets
                // one haptic.
                viewModel.dispatchUiEvent(BasketItemDecreasedEvent(displayBasketItem))
            },
            { substitutionPreference ->
                viewModel.dispatchUiEvent(SubstitutionPreferenceClickedEvent(substitutionPreference))
            },
            { displayBasketItem -> viewModel.dispatchUiEvent(BasketItemNoteClickedEvent(displayBasketItem)) },
            { viewModel.dispatchUiEvent(BasketNoteClickedEvent) },
            basketRemainingAmountFreeDeliveryBinder
        )
        // Adds vertical dividers between rows; BasketDividerRule decides where they go.
        recyclerView.addItemDecoration(
            BasketDividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                BasketDividerRule()
            )
        )

        setupToolbar()

        val extras = arguments
        // Reorder progress is shown only when the EXTRA_REORDER_PROGRESS argument is true; a
        // missing bundle or key counts as false.
        if (extras != null && extras.getBoolean(EXTRA_REORDER_PROGRESS)) {
            basketViewBinder.showReorderProgress(this)
        }

        // Observers are attached after the adapter exists, since the first basket emission may
        // already call showBasketItems, which casts the adapter.
        observeViewModel()

        eventLogger.logEvent(basketScreenViewedEvent())
    }

    /**
     * Sets the toolbar title on each resume, not once at creation.
     */
    override fun onResume() {
        super.onResume()
        crashLogger.log("onResume", "Global BasketFragment")

        val title = requireContext().getString(R.string.basket_toolbar_title)
        setToolbarTitle(this, title, toTitleTarget(binding.basketToolbar))
    }

    /**
     * Only the service-type switch flag is saved; the rest of the screen is rebuilt from the view
     * model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SERVICE_TYPE_SWITCHED, serviceTypeSwitched)
    }

    /**
     * The up arrow goes through the activity's back handling, so it follows the same rules as the
     * system back press.
     */
    private fun setupToolbar() {
        binding.basketToolbar.setNavigationOnClickListener {
            (activity as MenuActivity).onBackPressed()
        }
        binding.basketToolbar.setNavigationContentDescription(getString(R.string.up_content_description))
    }

    /**
     * Draws the checkout button only once the view model has a button state; before that the
     * composable is empty.
     */
    private fun setBasketToCheckoutBtnContent() {
        binding.basketToCheckoutButton.setContent {
            val basketToCheckoutBtn = viewModel.basketToCheckoutBtn.observeAsState()

            basketToCheckoutBtn.value?.let {
                BasketToCheckoutButton(it)
            }
        }
    }

    /**
     * derivedStateOf turns the sync state into a Boolean, so the overlay recomposes only when that
     * Boolean flips. Example: two InProgress values in a row leave it unchanged, and Idle after
     * InProgress switches it off.
     */
    private fun setProgressOverlayContent() {
        binding.progressOverlay.setContent {
            val basketSync by viewModel.basketSync.observeAsState()
            val isSyncing by remember { derivedStateOf { basketSync is BasketSync.InProgress } }

            BasketProgressOverlay(isSyncing)
        }
    }

    /**
     * Nothing is drawn until serviceTypeToggle has a value.
     */
    private fun setServiceTypeToggle() {
        binding.serviceTypeToggle.setContent {
            val basketServiceTypeData = viewModel.serviceTypeToggle.observeAsState().value

            basketServiceTypeData?.let { toggle ->
                ServiceTypeToggle(toggle.serviceTypes) { serviceType ->
                    serviceTypeSwitched = true
                    // The switch flag is set before the selection callback runs, so a back press
                    // after switching already sees it.
                    toggle.onServiceTypeSelected.invoke(
                        serviceType,
                        ServiceTypeToggleOrigin.Basket
                    )
                }
            }
        }
    }

    /**
     * The card is drawn only when the restaurant's stamp card state is Available; null and other
     * states draw nothing.
     */
    private fun setStampCardContent() {
        binding.stampCard.setContent {
            val displayBasketData by viewModel.displayBasketData.observeAsState()
            val isStampCardAvailable by remember {
                derivedStateOf { displayBasketData?.restaurant?.stampCardState is StampCardState.Available }
            }
            val stampCardState = displayBasketData?.restaurant?.stampCardState

            if (stampCardState != null) {
                if (stampCardState is StampCardState.Available) {
                    // The effect is keyed on the derived flag, so it fires each time the Available
                    // branch enters composition, not on every update. Example: Available, then
                    // Available with new values, tracks once. Available, then another state, then
                    // Available again, tracks twice.
                    LaunchedEffect(isStampCardAvailable) {
                        stampCardDiscountToggleAnalytics.trackToggleShown(stampCardState)
                    }

                    StampCard(stampCardState) { checked ->
                        viewModel.dispatchUiEvent(StampCardToggledEvent(checked))
                    }
                }
            }
        }
    }

    /**
     * Added on top of the current fragment, not in place of it, under a back stack entry with no
     * name.
     */
    private fun showAgeVerification() {
        val ageVerificationFragment = MenuAgeVerificationFragment.newInstance()
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.age_verification_open_enter,
                R.anim.age_verification_close_exit
            )
            .add(R.id.menu_container, ageVerificationFragment, "AGE_VERIFICATION_TAG")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Only dismisses when the fragment under that tag is an ItemSelector; with nothing there, or
     * another type, it does nothing.
     */
    private fun dismissItemSelector() {
        (parentFragmentManager.findFragmentByTag("BOTTOM_SHEET_TAG") as? ItemSelector)?.dismiss()
    }

    /**
     * Opens the cross-sell sheet only if none is already registered under its tag, so repeated
     * events do not stack sheets.
     */
    private fun showCrossSell() {
        if (parentFragmentManager.findFragmentByTag("TAG_CROSS_SELL") == null) {
            val sheet = CrossSellBottomSheetFragment()
            sheet.show(parentFragmentManager, "TAG_CROSS_SELL")
        }
    }

    /**
     * The delegate gets this fragment as its BasketDialogDelegate.Listener, so the dialog outcomes
     * it handles can reach the fragment.
     */
    private fun createDialogDelegate(): DialogListener =
        BasketDialogDelegate(viewModel, parentFragmentManager, eventLogger, this)

    /**
     * Opens the selector only when nothing sits under BOTTOM_SHEET_TAG, and copies every field of
     * the navigation event into its arguments.
     */
    private fun showItemSelector(nav: ShowItemSelector) {
        if (parentFragmentManager.findFragmentByTag("BOTTOM_SHEET_TAG") == null) {
            ItemSelector.newInstance(
                menuId = nav.menuId,
                subItem = nav.subItem,
                subItemSetId = nav.subItemSetId,
                basketItemId = nav.basketItemId,
                isIncremental = nav.isIncremental,
                isModifiedSubItem = nav.isModifiedSubItem,
                isInBasket = nav.isInBasket,
                launchFlow = nav.launchFlow
            ).show(parentFragmentManager, "BOTTOM_SHEET_TAG")
        }
    }

    /**
     * Wraps a new error processor for the current context and parent fragment manager, which is
     * why this runs once the view exists.
     */
    private fun createDisplayErrorDialogDelegate() =
        BasketErrorProcessor(requireContext(), parentFragmentManager).let { basketErrorProcessor ->
            DisplayErrorDialogDelegate(basketErrorProcessor, this, viewModel, eventLogger)
        }

    /**
     * Sets the destination on the launcher registered in onAttach, tagged with the menu basket
     * screen name, and then launches it. The result comes back through the onAttach callback.
     */
    private fun navigateToAddressAutocomplete() {
        navigator.navigate(
            requireActivity(),
            addressAutoCompleteDestinationForResult.apply {
                setDestination(
                    OneAddressAutocompleteDestination(
                        OneAddressAutocompleteDestination.AddressAutocompleteParams(
                            screenName = EventValue.Screen.Name.MENU_BASKET
                        )
                    )
                )
            }
        )
    }

    /**
     * All snackbars here attach to the basket coordinator layout and are shown through
     * SnackbarUtils.
     */
    private fun showNotesLimitReachedSnackbar() {
        SnackbarUtils.show(
            Snackbar.make(
                binding.basketCoordinator,
                R.string.menu_basket_item_level_notes_maximum_reached,
                Snackbar.LENGTH_LONG
            )
        )
    }

    /**
     * Logs the dialog event first, then shows the dialog through a new BasketErrorProcessor with
     * this fragment as its listener.
     */
    private fun showBasketErrorDialog() {
        eventLogger.logEvent(basketErrorDialogEvent())
        BasketErrorProcessor(requireContext(), parentFragmentManager).showDialog(crashLogger, this)
    }

    /**
     * amountToSpend is put as-is into the formatted message string; nothing is computed here.
     */
    private fun showSpendMoreForDeliverySnackbar(amountToSpend: String) {
        SnackbarUtils.show(
            Snackbar.make(
                binding.basketCoordinator,
                getString(R.string.basket_mov_spend_more_for_delivery, amountToSpend),
                Snackbar.LENGTH_LONG
            )
        )
    }

    /**
     * Opens the notes sheet with the current basket note, unless one is already registered under
     * its tag.
     */
    private fun showBasketNotes(nav: ShowBasketNotes) {
        if (parentFragmentManager.findFragmentByTag("TAG_BASKET_NOTE") == null) {
            BasketNotesBottomSheetFragment.newInstance(nav.basketNote).show(parentFragmentManager, "TAG_BASKET_NOTE")
        }
    }

    private fun showMealItemRequiredSnackbar() {
        SnackbarUtils.show(
            Snackbar.make(
                binding.basketCoordinator,
                R.string.basket_requires_meal_item,
                Snackbar.LENGTH_LONG
            )
        )
    }

    /**
     * The message is resolved against the current resources, so it can be a literal or a string
     * resource.
     */
    private fun showMessageSnackbar(message: TextResource) {
        SnackbarUtils.show(
            Snackbar.make(
                binding.basketCoordinator,
                message.resolve(resources),
                Snackbar.LENGTH_SHORT
            )
        )
    }

    private fun showSubstitutionSnackbar() {
        SnackbarUtils.show(
            Snackbar.make(
                binding.basketCoordinator,
                resources.getString(R.string.substitution_toast),
                Snackbar.LENGTH_LONG
            )
        )
    }

    /**
     * Opens the substitutions sheet for the chosen preference, unless one is already registered
     * under its tag.
     */
    private fun showBasketSubstitutions(substitutionPreference: SubstitutionPreference) {
        if (parentFragmentManager.findFragmentByTag("TAG_BASKET_SUBSTITUTIONS") == null) {
            BasketSubstitutionsBottomSheetFragment
                .newInstance(substitutionPreference)
                .show(parentFragmentManager, "TAG_BASKET_SUBSTITUTIONS")
        }
    }

    /**
     * Shown only when the event's shouldShow flag is true. The snackbar stays until dismissed, and
     * tapping OK tells the view model the notice was acknowledged.
     */
    private fun showTempOfflineSnackbar(tempOfflineEvent: TempOfflineSnackBar) {
        if (tempOfflineEvent.shouldShow) {
            SnackbarUtils.show(
                Snackbar.make(
                    binding.basketCoordinator,
                    tempOfflineEvent.message.resolve(resources),
                    Snackbar.LENGTH_INDEFINITE
                ).setAction(
                    R.string.ok
                ) {
                    viewModel.dispatchUiEvent(TempOfflineAcknowledgedEvent)
                }
            )
        }
    }

    /**
     * The undo action sends back the event it was built with. Example: a BasketItemRemovedSnackBar
     * for an item at index 3 undoes with UndoBasketItemRemovalEvent holding that item and index 3.
     */
    private fun showUndoSnackbar(uiEvent: UndoEvent) {
        SnackbarUtils.show(
            Snackbar.make(
                binding.basketCoordinator,
                R.string.item_removed,
                Snackbar.LENGTH_LONG
            ).setAction(
                R.string.undo
            ) {
                viewModel.dispatchUiEvent(uiEvent)
            }
        )
    }

    private fun navigateToLogin() {
        navigator.navigate(requireActivity(), LoginDestination())
    }

    /**
     * Replaces the current content rather than adding over it, and records the step under the name
     * root_fragment, the same name that closeBasket and the back callback pop to.
     */
    private fun showDroneSafetyChecks() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                AnimationR.anim.slide_in_right,
                R.anim.no_anim,
                R.anim.no_anim,
                AnimationR.anim.slide_out_right
            ).replace(
                R.id.menu_container,
                DroneSafetyChecksFragment()
            ).addToBackStack(
                "root_fragment"
            ).commit()
    }

    /**
     * Opens the map in coordinate mode with the given area id.
     */
    private fun navigateToLocationMap(areaId: String, latitude: Double, longitude: Double) {
        navigator.navigate(
            requireActivity(),
            LocationMapDestination(
                LocationMapDestination.Mode.Coordinates(
                    latitude = latitude,
                    longitude = longitude,
                    areaId = areaId
                )
            )
        )
    }

    /**
     * Every observer is bound to the view lifecycle, so none fires after onDestroyView, and they
     * are registered again when the view is recreated.
     */
    private fun observeViewModel() {
        observeNavigation()

        viewModel.displayMenuData.observe(viewLifecycleOwner) {
            it?.let {
                restaurantName = it.restaurantName
                restaurantId = it.restaurantId
                restaurantSeoName = it.restaurantSeoName
            }
        }

        // Each non-null basket emission rebinds the whole view through the binder. The reorder
        // flag is read from the arguments again, and the group-ordering participant flag comes
        // from the data itself.
        viewModel.displayBasketData.observe(viewLifecycleOwner) {
            it?.let {
                basketViewBinder.bind(
                    this@BasketFragment,
                    it,
                    arguments?.getBoolean(EXTRA_REORDER_PROGRESS) ?: false,
                    it.isGroupOrderingParticipant
                )
            }
        }

        viewModel.displayItemData.observe(viewLifecycleOwner) {
            it?.let {
                itemDataLoaded = true
            }
        }

        // Each event is acted on only when getContentIfNotHandled returns content; the event type
        // then picks the snackbar to show.
        viewModel.snackBarEvent.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { data ->
                when (data) {
                    is BasketItemRemovedSnackBar -> showUndoSnackbar(UndoBasketItemRemovalEvent(data.basketItem, data.index))
                    is BasketItemsRemovedSnackBar -> showUndoSnackbar(UndoBasketItemsRemovalEvent(data.basketItems))
                    is SpendMoreForDeliverySnackBar -> showSpendMoreForDeliverySnackbar(data.amountToSpend)
                    is MealItemRequiredSnackBar -> showMealItemRequiredSnackbar()
                    is MinimumSpendReachedSnackBar,
                    is ItemAddedSnackBar,
                    is MaxQuantityReachedSnackBar,
                    is ActiveVoucherSnackBar,
                    OfflineSnackBar,
                    OnlineSnackBar -> Unit
                    is SubstitutionSnackBar -> showSubstitutionSnackbar()
                    is ErrorSnackBar -> showErrorSnackbar(binding.basketCoordinator)
                    is NotesLimitReachedSnackBar -> showNotesLimitReachedSnackbar()
                    is MessageSnackBar -> showMessageSnackbar(data.message)
                }
            }
        }

        // The chosen error is shown through the delegate first, and then reported back to the view
        // model as shown.
        viewModel.errorMessageData.observe(viewLifecycleOwner) {
            it?.let { list ->
                val errorMessage = c31.v_2.z0(list) as basketdata.ErrorMessage?
                if (errorMessage != null) {
                    displayErrorDialogDelegate.display(errorMessage)
                    viewModel.dispatchUiEvent(ErrorMessageShownEvent(errorMessage))
                }
            }
        }

        // Every non-null sync state is passed to the progress binder, which calls this fragment's
        // feedback and progress methods.
        viewModel.basketSync.observe(viewLifecycleOwner) {
            it?.let {
                basketProgressViewBinder.bind(this, it)
            }
        }

        // When analytics content is present, it logs the tracker event plus separate item and
        // subtotal events, all from the same payload.
        viewModel.analyticsBasketViewData.observe(viewLifecycleOwner) {
            val data = it.getContentIfNotHandled()
            if (data != null) {
                basketEventsTracker.trackBasketViewed(data.trackingData)
                eventLogger.logEvent(basketItemsViewedEvent(data.items))
                eventLogger.logEvent(basketSubtotalViewedEvent(data.subtotal))
            }
        }

        // The observer does nothing; registering it keeps this LiveData active while the view
        // exists, as LiveData only counts as active with an observer.
        viewModel.menuFreeItemUiStateData.observe(viewLifecycleOwner, NoOpObserver())

        // Unlike snackBarEvent, these values are not unwrapped first, so each one delivered while
        // the view is alive goes to showTempOfflineSnackbar.
        viewModel.persistedSnackBarEvent.observe(viewLifecycleOwner) {
            it?.let { event ->
                when (event) {
                    is TempOfflineSnackBar -> showTempOfflineSnackbar(event)
                }
            }
        }

        // _binding is used here instead of binding, so when the view is gone the event is skipped
        // instead of throwing. The hide runs in the view lifecycle scope.
        viewModel.keyBoardHideEvent.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() != null) {
                _binding?.root?.let { root ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        val inputMethodManager = root.context.getSystemService(InputMethodManager::class.java)
                        inputMethodManager?.hideSoftInputFromWindow(root.windowToken, 0)
                    }
                }
            }
        }
    }

    /**
     * Navigation events are used once each. Types not listed in this when are ignored through the
     * else branch.
     */
    private fun observeNavigation() {
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { data ->
                when (data) {
                    is ShowBasketErrorDialog -> showBasketErrorDialog()
                    is ShowItemSelector -> showItemSelector(data)
                    is NavigateToCheckout -> {
                        // Logs the click and tells the view model checkout started before leaving,
                        // so both happen before the checkout screen opens.
                        eventLogger.logEvent(checkoutClickedEvent())
                        viewModel.dispatchUiEvent(CheckoutStartedEvent)
                        navigator.navigate(requireActivity(), CheckoutDestination(data.checkoutParams))
                    }
                    is ShowAgeVerification -> showAgeVerification()
                    is NavigateToLocationMap -> navigateToLocationMap(
                        areaId = data.areaId,
                        latitude = data.latitude,
                        longitude = data.longitude
                    )
                    is NavigateToLogin -> navigateToLogin()
                    is DialogNavigation -> handleDialogNavigation(
                        lifecycleScope,
                        parentFragmentManager,
                        viewModel,
                        data,
                        menuLogger
                    )
                    is NavigateToAddressAutocomplete -> navigateToAddressAutocomplete()
                    is ShowBasketNotes -> showBasketNotes(data)
                    is ShowCrossSell -> showCrossSell()
                    is ShowSubstitutions -> showBasketSubstitutions(data.substitutionPreference)
                    is ShowDroneSafetyChecks -> showDroneSafetyChecks()
                    else -> Unit
                }
            }
        }
    }

    /**
     * This and the other button and dismiss callbacks below pass the tag and payload unchanged to
     * the dialog delegate.
     */
    override fun onDialogCancel(fragmentTag: String?, payload: Bundle?) {
        dialogDelegate.onDialogCancel(fragmentTag, payload)
    }

    override fun onDialogDismiss(fragmentTag: String?, payload: Bundle?) {
        dialogDelegate.onDialogDismiss(fragmentTag, payload)
    }

    override fun onDialogTertiaryButtonClick(fragmentTag: String?, payload: Bundle?) {
        // Only the tertiary click leaves a crash-log breadcrumb with the dialog tag before
        // forwarding.
        logBreadcrumb("Clicking in fragment", "onDialogTertiaryButtonClick: $fragmentTag")
        dialogDelegate.onDialogTertiaryButtonClick(fragmentTag, payload)
    }

    override fun onDialogPrimaryButtonClick(fragmentTag: String?, payload: Bundle?) {
        dialogDelegate.onDialogPrimaryButtonClick(fragmentTag, payload)
    }

    override fun onDialogSecondaryButtonClick(fragmentTag: String?, payload: Bundle?) {
        dialogDelegate.onDialogSecondaryButtonClick(fragmentTag, payload)
    }

    override fun onDialogShown(fragmentTag: String?, payload: Bundle?) {
    }

    /**
     * Each fee-info method opens its sheet only if none is registered under that sheet's tag. This
     * one passes the fee name.
     */
    override fun showServiceFeeInfo(name: String, value: String) {
        if (parentFragmentManager.findFragmentByTag("TAG_SERVICE_FEE_INFO") == null) {
            ServiceFeeInfoBottomSheetFragment
                .newInstance(name)
                .show(
                    parentFragmentManager,
                    "TAG_SERVICE_FEE_INFO"
                )
        }
    }

    /**
     * The deposit sheet takes neither the name nor the value.
     */
    override fun showDepositInfo(name: String, value: String) {
        if (parentFragmentManager.findFragmentByTag("TAG_DEPOSIT_INFO") == null) {
            DepositInfoBottomSheetFragment().show(parentFragmentManager, "TAG_DEPOSIT_INFO")
        }
    }

    override fun showBagFeeInfo(name: String, value: String) {
        if (parentFragmentManager.findFragmentByTag("TAG_BAG_FEE_INFO") == null) {
            BagFeeInfoBottomSheetFragment.newInstance(name).show(parentFragmentManager, "TAG_BAG_FEE_INFO")
        }
    }

    /**
     * The delivery fees may be null and go to the sheet unchanged.
     */
    override fun showDeliveryFeeInfo(deliveryFees: DisplayDeliveryFees?) {
        if (parentFragmentManager.findFragmentByTag("TAG_DELIVERY_FEE_INFO") == null) {
            DeliveryFeeInfoBottomSheetFragment.newInstance(deliveryFees)
                .show(parentFragmentManager, "TAG_DELIVERY_FEE_INFO")
        }
    }

    /**
     * Unlike the service and bag fee sheets, this sheet is built from the value, not the name.
     */
    override fun showSmallOrderFeeInfo(name: String, value: String) {
        if (parentFragmentManager.findFragmentByTag("TAG_SMALL_ORDER_FEE_INFO") == null) {
            BasketSmallOrderFeeInfoSheetFragment
                .newInstance(value)
                .show(
                    parentFragmentManager,
                    "TAG_SMALL_ORDER_FEE_INFO"
                )
        }
    }

    companion object {
        private const val EXTRA_REORDER_PROGRESS = "EXTRA_REORDER_PROGRESS"
        private const val STATE_SERVICE_TYPE_SWITCHED = "STATE_SERVICE_TYPE_SWITCHED"

        /**
         * Stores the reorder-progress flag in the arguments, where onActivityCreated and the
         * basket observer read it.
         */
        fun newInstance(showReorderProgress: Boolean): BasketFragment {
            val fragment = BasketFragment()
            val bundle = Bundle().apply {
                putBoolean(EXTRA_REORDER_PROGRESS, showReorderProgress)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
