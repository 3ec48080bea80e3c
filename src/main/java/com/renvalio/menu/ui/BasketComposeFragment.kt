/*
 * Hosts the basket screen as a Compose view and wires it to a GroupOrderingErrorViewModel that is
 * shared with the activity. The view model sends state and one-shot events through LiveData. The
 * fragment observes them from onViewCreated and turns each into a side effect: a bottom sheet, a
 * dialog, a child fragment, a Navigator call, an analytics log or haptic feedback. Results from
 * the user go back the other way as dispatchUiEvent calls, from the address autocomplete result,
 * the notes sheet result and the start of checkout. A serviceTypeSwitched flag, kept in the saved
 * state, decides where back navigation lands, and a feedbackPending flag allows one haptic cue on
 * the next sync result.
 */
package com.renvalio.menu.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import basketdialogs.BasketDialogDelegate
import basketdialogs.DisplayErrorDialogDelegate
import basketevents.AddressAutocompleteResult
import basketevents.CheckoutNavigationStarted
import basketevents.ErrorMessageDisplayed
import basketevents.GroupOrderingEvent
import basketevents.NavigateToCheckout
import basketevents.NavigateToFallback
import basketevents.NavigateToLocation
import basketevents.OpenAddressAutocomplete
import basketevents.ShowAgeVerification
import basketevents.ShowBasketNotes
import basketevents.ShowBasketSubstitutions
import basketevents.ShowCrossSell
import basketevents.ShowDroneSafetyChecks
import basketevents.ShowErrorDialog
import basketevents.ShowItemSelector
import events.BasketNoteChangedEvent
import com.renvalio.menu.model.SubstitutionPreference
import basketanalytics.BasketEventsTracker
import basketscreen.BasketComposeScreen
import basketsync.BasketProgressViewBinder
import basketsync.BasketSyncListener
import com.renvalio.navigation.destinations.checkout.CheckoutDestination
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.EventValue
import com.renvalio.analytics.carousel.EventTracker
import com.renvalio.menu.R
import com.renvalio.menu.analytics.BasketEvents
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.menu.ui.baskenotes.BasketNotesBottomSheetFragment
import com.renvalio.menu.ui.basketsubstitutions.BasketSubstitutionsBottomSheetFragment
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import com.renvalio.navigation.destinations.location.OneAddressAutocompleteDestination
import dagger.hilt.android.AndroidEntryPoint
import basketdialogs.DialogListener
import errordialog.ErrorDialogDisplayer as BasketErrorDialog
import fallbackdestination.FallbackDestination
import feedback.performUiFeedback
import feeinfo.FeeInfoListener
import observers.NoOpObserver as MenuFreeItemObserver
import grouporder.handleGroupOrderingEvent
import haptics.FeedbackType
import imageprovider.ImageProvider
import javax.inject.Inject
import keyboard.hideKeyboard
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import locationpicker.LocationDestination
import logging.CrashLogger
import logging.DebugLog
import menulogging.MenuLogger
import navigation.Navigator
import preferences.AppPreferences as PreferencesStore
import resultdestination.DestinationForResult
import resultdestination.registerDestinationForResult
import appconfig.CountryCode

@AndroidEntryPoint(Fragment::class)
class BasketComposeFragment : Hilt_BasketComposeFragment(),
    BasketSyncListener,
    DialogListener,
    BasketDialogDelegate.Listener,
    FeeInfoListener {

    @Inject
    lateinit var eventLogger: EventLogger
    @Inject
    lateinit var crashLogger: CrashLogger
    @Inject
    lateinit var eventTracker: EventTracker
    @Inject
    lateinit var settingsRepository: CountryCode
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var menuLogger: MenuLogger
    @Inject
    lateinit var dataStore: PreferencesStore
    @Inject
    lateinit var basketEventsTracker: BasketEventsTracker
    @Inject
    lateinit var imageProvider: ImageProvider

    @Inject
    lateinit var basketProgressViewBinder: BasketProgressViewBinder

    /**
     * Assigned in onViewCreated. Every dialog button callback below forwards to it, so a callback
     * arriving before the view is created would hit an uninitialized lateinit.
     */
    private lateinit var dialogDelegate: DialogListener
    /**
     * Also assigned in onViewCreated, before observeViewModel runs. The errorMessageData observer
     * calls display on it, so the order of those two steps matters.
     */
    private lateinit var displayErrorDialogDelegate: DisplayErrorDialogDelegate
    /**
     * Created once in onAttach. openAddressAutocomplete reuses this object and only swaps its
     * destination before each navigation.
     */
    private lateinit var addressAutoCompleteDestinationForResult: DestinationForResult
    /**
     * True once the view model reports a service type switch. While it is set, back presses pop to
     * the "root_fragment" back stack entry instead of the normal back behaviour. It is saved in
     * onSaveInstanceState and read back in onViewCreated.
     */
    private var serviceTypeSwitched = false
    /**
     * Allows exactly one haptic cue. The next onSyncSucceeded or onSyncFailed consumes it,
     * whichever comes first.
     */
    private var feedbackPending = false

    /**
     * activityViewModels gives the instance scoped to the host activity, so other fragments of
     * that activity see the same basket state and events.
     */
    private val viewModel: GroupOrderingErrorViewModel by activityViewModels()
    /**
     * Filled from displayMenuData. These fields stay empty strings until that LiveData delivers a
     * non-null value.
     */
    private var menuRestaurantId = ""
    private var menuSubtitle = ""
    private var menuDescription = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every address picked in the autocomplete screen is wrapped in AddressAutocompleteResult
        // and passed to the view model, not handled here.
        addressAutoCompleteDestinationForResult =
            registerDestinationForResult(this) { result ->
                viewModel.dispatchUiEvent(AddressAutocompleteResult(result))
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to the fragment's lifecycle rather than to its view's
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // After a service type switch, go back to the root fragment instead
                    if (serviceTypeSwitched) {
                        // Pops every entry down to and including the one named ROOT_FRAGMENT_TAG.
                        // replaceWithDroneSafetyChecks adds an entry under that name.
                        parentFragmentManager.popBackStack(ROOT_FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    } else {
                        // Disabling this callback before re-dispatching stops the dispatcher from
                        // handing the back press straight back here. It is enabled again
                        // afterwards, so later back presses still run this check.
                        isEnabled = false
                        activity?.onBackPressed()
                        isEnabled = true
                    }
                }
            },
        )
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, so it follows
        // the fragment's view rather than the fragment.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        setContent {
            // observeAsState starts as null before the LiveData delivers its first value, so
            // nothing is drawn until a basket model arrives.
            val basketUiState = viewModel.basketUiModel.observeAsState().value
            if (basketUiState != null) {
                BasketComposeScreen(
                    basketUiModel = basketUiState,
                    dishImageUri = imageProvider::dishImageUri,
                    fragment = this@BasketComposeFragment,
                    viewModel = viewModel,
                    windowSizeClass = calculateWindowSizeClass(requireActivity()),
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        crashLogger.leaveBreadcrumb("onResume", BasketComposeFragment::class.java.simpleName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SERVICE_TYPE_SWITCHED, serviceTypeSwitched)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogDelegate = createDialogDelegate()
        displayErrorDialogDelegate = createErrorDialogDelegate()
        // Restored before observeViewModel. If the switch event is delivered again, it can only
        // set the flag to true and never clears it, so a restored true value survives.
        serviceTypeSwitched = savedInstanceState?.getBoolean(STATE_SERVICE_TYPE_SWITCHED) ?: false
        observeViewModel()
        observeKeyboardHideEvent(view)
        // The note sheet's Save: the note is kept with the basket.
        parentFragmentManager.setFragmentResultListener(BasketNotesBottomSheetFragment.RESULT_KEY, viewLifecycleOwner) { _, result ->
            viewModel.dispatchUiEvent(BasketNoteChangedEvent(result.getString(BasketNotesBottomSheetFragment.RESULT_NOTE).orEmpty()))
        }

        eventLogger.logEvent(BasketEvents.basketScreenViewed())
    }

    private fun observeKeyboardHideEvent(view: View) {
        // peekContent reads the event without consuming it. Each delivery, including one replayed
        // to a new view observer, schedules another hide.
        viewModel.keyBoardHideEvent.observe(viewLifecycleOwner) { keyboardHideEventValue ->
            keyboardHideEventValue.peekContent()?.run {
                // Launched in the view lifecycle scope, so a pending hide is cancelled if the view
                // is destroyed during the delay.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Waits KEYBOARD_HIDE_EVENT_DELAY_IN_MILLIS (100 ms) before hiding the
                    // keyboard.
                    delay(KEYBOARD_HIDE_EVENT_DELAY_IN_MILLIS)
                    view.hideKeyboard()
                }
            }
        }
    }

    private fun observeViewModel() {
        // Navigation observers are registered first. The LiveData below are each observed with
        // viewLifecycleOwner, so every observer is torn down together with the view.
        observeNavigationEvents()

        viewModel.displayMenuData.observe(viewLifecycleOwner) { menuResult ->
            menuResult?.let {
                menuRestaurantId = it.restaurantId
                menuDescription = it.description
                menuSubtitle = it.subtitle
            }
        }

        viewModel.errorMessageData.observe(viewLifecycleOwner) { errorMessages ->
            errorMessages?.let {
                // Errors are shown one at a time. Only the head of the list is displayed and then
                // reported back through ErrorMessageDisplayed. An empty or null list shows
                // nothing.
                val errorMessage = it.firstOrNull()
                if (errorMessage != null) {
                    displayErrorDialogDelegate.display(errorMessage)
                    viewModel.dispatchUiEvent(ErrorMessageDisplayed(errorMessage))
                }
            }
        }

        viewModel.basketSync.observe(viewLifecycleOwner) { basketSync ->
            basketSync?.let {
                // The fragment passes itself as the sync listener, which is how onSyncSucceeded
                // and onSyncFailed below get called.
                basketProgressViewBinder.bind(this, basketSync)
            }
        }

        // Each handled basket-view event produces three records: one tracker call and two logger
        // events, one for the basket and one for its items.
        viewModel.analyticsBasketViewData.observe(viewLifecycleOwner) { analyticsEvent ->
            analyticsEvent.getContentIfNotHandled()?.let { analyticsBasketViewData ->
                basketEventsTracker.trackBasketView(analyticsBasketViewData.trackingData)
                eventLogger.logEvent(
                    BasketEvents.basketViewed(analyticsBasketViewData.basketViewParams),
                )
                eventLogger.logEvent(BasketEvents.basketItemsViewed(analyticsBasketViewData.itemsViewParams))
            }
        }

        viewModel.menuFreeItemUiStateData.observe(viewLifecycleOwner, MenuFreeItemObserver())

        viewModel.wasServiceTypeSwitched.observe(viewLifecycleOwner) {
            // Remember the switch for back navigation and for the next sync feedback
            if (it?.peekContent() != null) {
                serviceTypeSwitched = true
                if (it?.getContentIfNotHandled() != null) {
                    feedbackPending = true
                }
            }
        }
    }

    private fun observeNavigationEvents() {
        viewModel.navigationEvent.observe(viewLifecycleOwner) { navigationEvent ->
            when (val content = navigationEvent?.getContentIfNotHandled()) {
                is ShowErrorDialog -> showErrorDialog()
                is ShowItemSelector -> showItemSelector(content)
                is NavigateToCheckout -> {
                    // The click is logged and CheckoutNavigationStarted is dispatched before
                    // navigating, so both happen even though the next step leaves this screen.
                    eventLogger.logEvent(BasketEvents.checkoutClicked())
                    viewModel.dispatchUiEvent(CheckoutNavigationStarted)
                    navigator.navigate(requireActivity(), CheckoutDestination(content.checkoutParams))
                }
                is ShowAgeVerification -> showAgeVerification()
                is NavigateToLocation -> navigateToLocation(content.areaId, content.latitude, content.longitude)
                is NavigateToFallback -> navigateToFallback()
                is GroupOrderingEvent -> handleGroupOrderingEvent(
                    lifecycleScope,
                    parentFragmentManager,
                    viewModel,
                    content,
                    menuLogger,
                )
                is OpenAddressAutocomplete -> openAddressAutocomplete()
                is ShowBasketNotes -> showBasketNotes(content)
                is ShowCrossSell -> showCrossSellSheet()
                is ShowBasketSubstitutions -> showBasketSubstitutions(content.substitutionPreference)
                is ShowDroneSafetyChecks -> replaceWithDroneSafetyChecks()
                else -> {
                }
            }
        }
    }

    private fun showAgeVerification() {
        // add rather than replace keeps the basket fragment under the overlay.
        // addToBackStack(null) makes back remove the overlay and return to the basket.
        val fragment = MenuAgeVerificationFragment.newInstance()
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.age_verification_open_enter,
                R.anim.age_verification_close_exit,
            )
            .add(
                R.id.menu_container,
                fragment,
                "AGE_VERIFICATION_TAG",
            )
            .addToBackStack(null)
            .commit()
    }

    private fun showCrossSellSheet() {
        val fragmentTag = "TAG_CROSS_SELL"

        // The tag check stops a repeated event, for example a double tap, from stacking a second
        // copy of the same sheet. The same guard is used for every sheet in this class.
        if (parentFragmentManager.findFragmentByTag(fragmentTag) == null) {
            CrossSellBottomSheetFragment().show(parentFragmentManager, fragmentTag)
        }
    }

    private fun showItemSelector(event: ShowItemSelector) {
        val fragmentTag = "BOTTOM_SHEET_TAG"
        if (parentFragmentManager.findFragmentByTag(fragmentTag) == null) {
            // Shown under BOTTOM_SHEET_TAG. dismissItemSelector looks it up by that same tag when
            // the basket is closed.
            ItemSelector.newInstance(
                event.itemId,
                event.productId,
                event.restaurantId,
                event.menuGroupId,
                event.basketItemId,
                event.quantity,
                event.origin,
                event.isEdit,
            ).show(parentFragmentManager, fragmentTag)
        }
    }

    private fun openAddressAutocomplete() {
        navigator.navigate(
            requireActivity(),
            addressAutoCompleteDestinationForResult.apply {
                setDestination(
                    OneAddressAutocompleteDestination(
                        OneAddressAutocompleteDestination.AddressAutocompleteParams(
                            EventValue.Screen.Name.MENU_BASKET,
                        ),
                    ),
                )
            },
        )
    }

    private fun navigateToFallback() {
        navigator.navigate(requireActivity(), FallbackDestination())
    }

    private fun navigateToLocation(areaId: String, latitude: Double, longitude: Double) {
        navigator.navigate(
            requireActivity(),
            LocationDestination(
                LocationDestination.Location.Coordinates(
                    latitude = latitude,
                    longitude = longitude,
                    areaId = areaId,
                ),
            ),
        )
    }

    private fun showErrorDialog() {
        eventLogger.logEvent(BasketEvents.basketErrorShown())
        // A new error dialog helper is built for each call. This is separate from the one held by
        // displayErrorDialogDelegate.
        val errorDialogFragment = BasketErrorDialog(requireContext(), parentFragmentManager)
        errorDialogFragment.showGenericError(crashLogger, this)
    }

    /**
     * FeeInfoListener callbacks. Each opens its own fee sheet under a fixed tag, and the tag guard
     * keeps it to one instance per tag.
     */
    override fun showDeliveryFeeInfo(deliveryFees: DisplayDeliveryFees) {
        if (parentFragmentManager.findFragmentByTag("TAG_DELIVERY_FEE_INFO") == null) {
            DeliveryFeeInfoBottomSheetFragment.newInstance(deliveryFees)
                .show(parentFragmentManager, "TAG_DELIVERY_FEE_INFO")
        }
    }

    override fun showDepositInfo(name: String, value: String) {
        if (parentFragmentManager.findFragmentByTag("TAG_DEPOSIT_INFO") == null) {
            DepositInfoBottomSheetFragment().show(parentFragmentManager, "TAG_DEPOSIT_INFO")
        }
    }

    override fun showSmallOrderFeeInfo(name: String, value: String) {
        if (parentFragmentManager.findFragmentByTag("TAG_SMALL_ORDER_FEE_INFO") == null) {
            BasketSmallOrderFeeInfoSheetFragment.newInstance(value)
                .show(parentFragmentManager, "TAG_SMALL_ORDER_FEE_INFO")
        }
    }

    override fun showBagFeeInfo(name: String, value: String) {
        if (parentFragmentManager.findFragmentByTag("TAG_BAG_FEE_INFO") == null) {
            BagFeeInfoBottomSheetFragment.newInstance(name).show(parentFragmentManager, "TAG_BAG_FEE_INFO")
        }
    }

    override fun showServiceFeeInfo(name: String, value: String) {
        if (parentFragmentManager.findFragmentByTag("TAG_SERVICE_FEE_INFO") == null) {
            ServiceFeeInfoBottomSheetFragment.newInstance(name).show(parentFragmentManager, "TAG_SERVICE_FEE_INFO")
        }
    }

    override fun onSyncFailed() {
        // The cue fires only if a service type switch armed it. The flag is then cleared, so later
        // sync failures stay silent.
        if (feedbackPending) {
            requireView().performUiFeedback(FeedbackType.Warning, "BasketFragment.performSyncFailedFeedback")
            feedbackPending = false
        }
    }

    override fun onSyncSucceeded() {
        if (feedbackPending) {
            // A successful sync gets a Soft cue instead of the Warning cue a failure gets, and it
            // consumes the same one-time flag.
            requireView().performUiFeedback(FeedbackType.Soft, "BasketFragment.performSyncSuccessFeedback")
            feedbackPending = false
        }
    }

    private fun showBasketNotes(event: ShowBasketNotes) {
        if (parentFragmentManager.findFragmentByTag("TAG_BASKET_NOTE") == null) {
            // The sheet opens with the current note. Its Save result comes back through the
            // fragment result listener set up in onViewCreated.
            BasketNotesBottomSheetFragment.newInstance(event.note).show(
                parentFragmentManager,
                "TAG_BASKET_NOTE",
            )
        }
    }

    private fun showBasketSubstitutions(substitutionPreference: SubstitutionPreference) {
        if (parentFragmentManager.findFragmentByTag("TAG_BASKET_SUBSTITUTIONS") == null) {
            BasketSubstitutionsBottomSheetFragment.newInstance(substitutionPreference).show(
                parentFragmentManager,
                "TAG_BASKET_SUBSTITUTIONS",
            )
        }
    }

    private fun replaceWithDroneSafetyChecks() {
        // With four animations, drone screens slide in from the right on enter and slide out to
        // the right on pop. The basket itself uses no_anim.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                com.renvalio.feature.drone.R.anim.slide_in_right,
                R.anim.no_anim,
                R.anim.no_anim,
                com.renvalio.feature.drone.R.anim.slide_out_right,
            )
            .replace(R.id.menu_container, DroneSafetyChecksFragment())
            .addToBackStack(ROOT_FRAGMENT_TAG)
            .commit()
    }

    override fun onBasketClosed() {
        // The item selector sheet is dismissed before the back stack is popped.
        dismissItemSelector()
        parentFragmentManager.popBackStack(ROOT_FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun dismissItemSelector() {
        val fragmentTag = "BOTTOM_SHEET_TAG"
        val itemBottomSheetFragment = parentFragmentManager.findFragmentByTag(fragmentTag)
        // The is check also covers a missing fragment and any other fragment registered under the
        // same tag.
        if (itemBottomSheetFragment is ItemSelector) {
            itemBottomSheetFragment.dismiss()
        }
    }

    private fun createDialogDelegate(): DialogListener = BasketDialogDelegate(
        viewModel = viewModel,
        fragmentManager = parentFragmentManager,
        eventLogger = eventLogger,
        viewLifecycleOwner = this,
    )

    private fun createErrorDialogDelegate(): DisplayErrorDialogDelegate {
        // The dialog helper is bound to parentFragmentManager, the same manager that the sheets
        // and overlays in this class use.
        val dialog = BasketErrorDialog(requireContext(), parentFragmentManager)
        return DisplayErrorDialogDelegate(
            basketErrorDialog = dialog,
            viewLifecycleOwner = this,
            viewModel = viewModel,
            eventLogger = eventLogger,
        )
    }

    /**
     * The dialog callbacks are delegated to BasketDialogDelegate, which holds the view model and
     * the event logger.
     */
    override fun onDialogPrimaryButtonClick(fragmentTag: String, payload: Bundle?) {
        dialogDelegate.onDialogPrimaryButtonClick(fragmentTag, payload)
    }

    override fun onDialogTertiaryButtonClick(fragmentTag: String, payload: Bundle?) {
        DebugLog.log("Clicking in fragment", "onDialogTertiaryButtonClick: $fragmentTag")
        dialogDelegate.onDialogTertiaryButtonClick(fragmentTag, payload)
    }

    override fun onDialogQuaternaryButtonClick(fragmentTag: String, payload: Bundle?) {
        dialogDelegate.onDialogQuaternaryButtonClick(fragmentTag, payload)
    }

    override fun onDialogListItemSelected(fragmentTag: String, payload: Bundle?) {
        dialogDelegate.onDialogListItemSelected(fragmentTag, payload)
    }

    override fun onDialogButtonAction(fragmentTag: String, payload: Bundle?) {
        dialogDelegate.onDialogButtonAction(fragmentTag, payload)
    }

    override fun onDialogCancelled(fragmentTag: String, payload: Bundle?) {
    }

    companion object {
        private const val ROOT_FRAGMENT_TAG = "root_fragment"
        private const val STATE_SERVICE_TYPE_SWITCHED = "STATE_SERVICE_TYPE_SWITCHED"
        private const val EXTRA_REORDER_PROGRESS = "EXTRA_REORDER_PROGRESS"
        /**
         * The keyboard hide is delayed by 100 ms after each keyBoardHideEvent.
         */
        private const val KEYBOARD_HIDE_EVENT_DELAY_IN_MILLIS = 100L

        /**
         * The reorder flag is stored in the arguments Bundle, so the system can restore it when it
         * re-creates the fragment.
         */
        fun newInstance(showReorderProgress: Boolean): BasketComposeFragment = BasketComposeFragment().apply {
            arguments = Bundle().apply {
                putBoolean(EXTRA_REORDER_PROGRESS, showReorderProgress)
            }
        }
    }
}
