/*
 * Shows one restaurant menu category, or a highlights list when no category id is given, as a
 * product list or grid with a basket tray, and turns taps into UI events sent to an
 * activity-scoped GroupOrderingErrorViewModel. All setup runs in onActivityCreated: the arguments
 * written by the companion factories are checked and read, the binders, adapter, toolbar and
 * RecyclerView are built, and only then does observeViewModel subscribe to the view model's
 * LiveData. One-shot streams (navigation, snackbars, allow-set updates, display items) are
 * consumed once per event, while basket tray and error state are bound on every emission.
 * CategoryViewBinder and BasketTrayViewBinder receive this fragment and drive it through the
 * MenuCategoryView and BasketTrayView methods overridden below. Screen changes either replace
 * menu_container in the parent FragmentManager with basket, group ordering or search fragments, or
 * go through Navigator.
 */
package com.renvalio.menu.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import animations.R as AnimR
import uifactories.ProductInBasketUiFactory
import com.renvalio.menu.ui.TopUpOverlay as TopUpOverlayBanner
import com.renvalio.menu.ui.MenuBasketTray
import categoryadapters.CategoryAdapter
import categoryadapters.CategoryPlaceholderAdapter
import categoryview.BasketTrayView
import categoryview.BasketTrayViewBinder
import categoryview.CategoryViewBinder
import categoryview.MenuCategoryView
import landingview.ResolveCategoryOfferText
import com.google.android.material.snackbar.Snackbar
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.EventValue
import com.renvalio.configuration.flags.feature.FeatureFlags
import com.renvalio.menu.analytics.MenuAnalytics
import com.renvalio.menu.featureflags.MenuSearchBarProminenceFeature
import com.renvalio.menu.groupordering.GroupOrderingFragment
import com.renvalio.menu.model.AddItemToBasket
import com.renvalio.menu.model.DisplayCategoryOfferMessage
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.ItemActions
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.model.MenuShowcaseTracking
import com.renvalio.analytics.carousel.SnowplowCarouselTrackingData
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import com.renvalio.navigation.destinations.location.OneAddressAutocompleteDestination
import com.renvalio.utilities.text.TextResource
import com.renvalio.utilities.text.resolve
import accountdestinations.ConsentInfoDestination as ConsentAccepted
import logging.CrashLogger
import dagger.hilt.android.AndroidEntryPoint
import databinding.CategoryFragmentBinding
import decorations.GridSpacingDecoration
import designsystem.R as DesignR
import dialogresult.DialogResultListener
import haptics.hapticFeedback
import hapticstyles.HapticStrength
import iconography.IconographyFormatFactory
import imagefactories.ImageLoaderFactory
import imageloading.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.renvalio.utilities.livedata.SingleLiveEvent
import locationpicker.LocationDestination
import errordialog.DisplayErrorDialogDelegate
import menudelegates.UpdateAllowSetForGridRestaurants
import errordialog.ErrorDialogDisplayer as ErrorDialogNavigator
import menudialogs.ConsentScreen as SensitiveInfoScreen
import menudialogs.SensitiveInformationConsentDialogUiDelegate
import menustate.DisplayBasketTray as BasketTray
import menudisplay.CategoryItems
import basketmodels.DisplayErrorMessage as ErrorMessage
import menustate.DisplayTopUpOverlay as TopUpOverlay
import menuevents.AddClicked
import events.AddressResult
import menuevents.AllowSetUpdate
import menuevents.BasketClosed
import events.BasketTrayClicked
import menuevents.CategoryId
import menuevents.ConsentDismissed
import menuevents.ErrorDialogHandled
import menuevents.ErrorDisplayed as ErrorShown
import menuevents.GroupBasketClicked
import events.AddItemToBasketEvent as HandleItemActions
import events.ItemClicked
import menuevents.ItemRemoved
import menuevents.ItemRemovedUi
import events.MenuUiEvent
import menuevents.NavigateBack
import events.NavigationEvent
import menuevents.OpenAddress
import events.OpenAddressAutocomplete
import events.OpenGroupOrdering
import menuevents.OpenMap
import menuevents.OpenProfile
import menuevents.OpenSearch
import menuevents.PersistedSnackBarEvent
import menuevents.PostcodeDialogHandled
import menuevents.RequestAddressChange
import menuevents.SearchClicked
import menuevents.ShowBasketTopUp
import menuevents.ShowMenuItem
import menuevents.ShowMessage
import events.SnackBarEvent
import menuevents.TempOffline
import menuevents.TempOfflineOk
import menuhelpers.BasketFragmentFactory
import menuhelpers.CalorieIntakeMessageResolver as MenuCalorieIntakeMessageResolver
import androidx.core.view.updatePadding as basketPadding
import menuhelpers.showAddressSelect
import menulogging.MenuLogger
import menuresources.R
import menuresources.dismiss
import navigation.Navigator
import observers.NoOpObserver
import productbinders.GridProductBinder
import binders.ItemBinder
import productbinders.ListProductBinder
import profiledestinations.ProfileNavigation
import resultdestination.DestinationForResult as AddressAutocompleteDestinationForResult
import resultdestination.registerDestinationForResult
import screens.setScreenTitle
import screens.toolbarTitleTarget
import menusearch.MenuSearchBar as SearchBarContent
import searchnavigation.SearchBarNavigator
import servicetypes.ServiceType
import theme.AppTheme
import uiextensions.resolveThemeColor
import uiextensions.showStyled
import viewextensions.show

@AndroidEntryPoint(Fragment::class)
class MenuCategoryFragment : Hilt_MenuCategoryFragment(), MenuCategoryView, BasketTrayView, DialogResultListener {

    @Inject
    lateinit var basketFragmentFactory: BasketFragmentFactory

    @Inject
    lateinit var crashLogger: CrashLogger

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var gridProductBinder: GridProductBinder

    @Inject
    lateinit var itemBinder: ItemBinder

    @Inject
    lateinit var listProductBinder: ListProductBinder

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var imageLoaderFactory: ImageLoaderFactory

    @Inject
    lateinit var iconographyFormatFactory: IconographyFormatFactory

    @Inject
    lateinit var menuCalorieIntakeMessageResolver: MenuCalorieIntakeMessageResolver

    @Inject
    lateinit var menuLogger: MenuLogger

    @Inject
    lateinit var menuSearchBarProminenceFeature: MenuSearchBarProminenceFeature

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var productInBasketUiFactory: ProductInBasketUiFactory

    @Inject
    lateinit var resolveCategoryOfferText: ResolveCategoryOfferText

    @Inject
    lateinit var sensitiveInformationConsentDialogUiDelegate: SensitiveInformationConsentDialogUiDelegate

    @Inject
    lateinit var updateAllowSetForGridRestaurants: UpdateAllowSetForGridRestaurants

    @Inject
    lateinit var searchBarNavigator: SearchBarNavigator

    /**
     * Non-null only between onCreateView and onDestroyView; every view access goes through it.
     */
    private var _binding: CategoryFragmentBinding? = null
    /**
     * Throws when read outside the view's lifetime, so late callbacks must use _binding directly,
     * as showDisplayItems does.
     */
    private val binding: CategoryFragmentBinding get() = _binding!!
    /**
     * Built in onActivityCreated with callbacks into this fragment; it replaces the placeholder
     * adapter only when showDisplayItems first runs.
     */
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Shown by showCategoryItems until real items arrive; it needs no injected values, so it is
     * created with the fragment.
     */
    private val placeholderAdapter = CategoryPlaceholderAdapter()
    private lateinit var viewBinder: CategoryViewBinder
    private lateinit var basketTrayViewBinder: BasketTrayViewBinder
    /**
     * Filled from EXTRA_CATEGORY_ITEM_IDS; it is an empty list for the highlights and landing-page
     * factories, which write no ids.
     */
    private lateinit var allItemIds: List<String>
    /**
     * Registered in onAttach and reused by openAddressAutocomplete, which only swaps its
     * destination before each navigation.
     */
    private lateinit var addressAutoCompleteDestinationForResult: AddressAutocompleteDestinationForResult
    /**
     * Needs a Context and the parent FragmentManager, so it is built in onActivityCreated and not
     * at construction.
     */
    private lateinit var displayErrorDialogDelegate: DisplayErrorDialogDelegate
    /**
     * This and allergenUrl fall back to an empty string when the argument is absent.
     */
    private var allergenPhone: String = ""
    private var allergenUrl: String = ""
    /**
     * These offer flags are read once from the arguments and sent both to viewBinder.configure and
     * with every ItemClicked event.
     */
    private var offerBogof: Boolean = false
    private var offerBogohp: Boolean = false
    private var offerMessage: DisplayCategoryOfferMessage = DisplayCategoryOfferMessage.None
    /**
     * Read from the arguments before the adapter is built, because the adapter receives the value
     * at construction and would otherwise keep the empty default.
     */
    private var restaurantId: String = ""
    /**
     * Decides the layout manager and is passed on to the search fragment, so search uses the same
     * layout as this category.
     */
    private var showGridLayout: Boolean = false
    /**
     * Stays DEFAULT unless the arguments carry EXTRA_MENU_ORIGIN, which the first newInstance
     * never writes.
     */
    private var menuOrigin: MenuOriginTracking = MenuOriginTracking.DEFAULT

    /**
     * Scoped to the host activity, so this instance and its pending LiveData values are shared
     * with other fragments of that activity and outlive this fragment's view.
     */
    private val viewModel: GroupOrderingErrorViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = CategoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the destroyed view hierarchy is not held; any later use of
        // binding throws.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering during attach puts the launcher in place before any navigation event can
        // reach openAddressAutocomplete; its result comes back through onActivityResult as an
        // AddressResult event.
        addressAutoCompleteDestinationForResult = registerDestinationForResult(
            this,
            ::onActivityResult
        )
    }

    override fun onResume() {
        super.onResume()
        // Leaves a breadcrumb in the crash log on every resume.
        crashLogger.log("onResume", "Global MenuCategoryFragment")
        // The title is applied again on each resume; orEmpty only covers the type, since
        // onActivityCreated already rejects a missing title.
        val title = requireArguments().getString("EXTRA_CATEGORY_TITLE").orEmpty()
        setScreenTitle(title, toolbarTitleTarget(binding.categoryToolbar))
    }

    /**
     * Runs after onCreateView, so binding is available; the order of the steps below matters
     * because later steps read fields set by earlier ones.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A title is required in every mode; a missing key stops creation with
        // IllegalArgumentException.
        if (requireArguments().getString("EXTRA_CATEGORY_TITLE") == null) {
            throw IllegalArgumentException(
                "Category title can't be null "
                    + "and must be passed through as an argument value"
            )
        }
        // A category id is required only outside highlights mode: newHighlightsInstance writes
        // EXTRA_HIGHLIGHTS_MODE true and no id, so it passes, while newInstance writes false
        // together with an id.
        if (!requireArguments().getBoolean("EXTRA_HIGHLIGHTS_MODE") &&
            requireArguments().getString("EXTRA_CATEGORY_ID") == null
        ) {
            throw IllegalArgumentException(
                "Category id can't be null "
                    + "and must be passed through as an argument value"
            )
        }

        // Missing or null origin falls back to DEFAULT.
        menuOrigin = requireArguments()
            .getParcelable<MenuOriginTracking>("EXTRA_MENU_ORIGIN")
            ?: MenuOriginTracking.DEFAULT

        // The binder gets this fragment and later calls back into the MenuCategoryView methods
        // such as showCategoryOffer and showDisplayItems.
        viewBinder = CategoryViewBinder(
            fragment = this,
            menuCalorieIntakeMessageResolver = menuCalorieIntakeMessageResolver,
            resolveCategoryOfferText = resolveCategoryOfferText,
            menuSearchBarProminenceFeature = menuSearchBarProminenceFeature,
        )

        basketTrayViewBinder = BasketTrayViewBinder()
        // Must exist before observeViewModel, because handleErrorMessages uses it on the first
        // error emission.
        displayErrorDialogDelegate = createDisplayErrorDialogDelegate()

        val args = requireArguments()

        // Null in highlights mode, in which case the event below carries an empty string.
        val categoryId = args.getString("EXTRA_CATEGORY_ID")
        // The restaurant id goes to the view model before the CategoryId event, so both calls
        // reach the view model in this order; a missing id is sent as an empty string.
        viewModel.showMenuIfNone(args.getString("EXTRA_CATEGORY_RESTAURANT_ID").orEmpty())
        viewModel.dispatchUiEvent(CategoryId(categoryId.orEmpty()))

        // Read again from the same key as the view model call above, so both receive the same
        // value.
        restaurantId = args.getString("EXTRA_CATEGORY_RESTAURANT_ID").orEmpty()
        showGridLayout = args.getBoolean("EXTRA_SHOW_GRID_LAYOUT")

        // The click callbacks are method references into this fragment, which turn each tap into a
        // view model event.
        categoryAdapter = CategoryAdapter(
            itemBinder = itemBinder,
            imageLoader = imageLoader,
            gridProductBinder = gridProductBinder,
            listProductBinder = listProductBinder,
            restaurantId = restaurantId,
            onItemClicked = ::onItemClicked,
            onAddClicked = ::onAddClicked,
            onQuickAddClicked = ::onQuickAddClicked,
            iconographyFormatFactory = iconographyFormatFactory,
            productInBasketUiFactory = productInBasketUiFactory,
        )

        // Inflates the toolbar menu and sets its icon and listeners; it runs once per
        // onActivityCreated.
        setupToolbar()

        binding.recyclerView.apply {
            // In grid mode the column count comes from a resource integer, so a value of 2 gives
            // two products per row, and spacing is added only for the grid; list mode uses a
            // vertical LinearLayoutManager.
            if (showGridLayout) {
                val columnCount = resources
                    .getInteger(R.integer.menu_category_product_column_count)
                layoutManager = GridLayoutManager(requireContext(), columnCount)
                addItemDecoration(
                    GridSpacingDecoration(
                        resources = resources,
                        crashLogger = crashLogger,
                    )
                )
            } else {
                layoutManager = LinearLayoutManager(activity)
            }
        }

        // Keeps the last list items clear of the basket tray.
        binding.basketTrayComposeView.addOnLayoutChangeListener { view, _, top, _, bottom, _, _, _, _ ->
            if (view is ComposeView) {
                // bottom minus top is the tray's laid-out height; a tray spanning 1800 to 2000 px
                // gives the list 200 px of bottom padding.
                binding.recyclerView.basketPadding(
                    bottom = bottom - top
                )
            }
        }

        // Absent ids become an empty list rather than null.
        allItemIds = args.getStringArrayList("EXTRA_CATEGORY_ITEM_IDS").orEmpty()
        offerBogof = args.getBoolean("EXTRA_CATEGORY_OFFER_BOGOF")
        offerBogohp = args.getBoolean("EXTRA_CATEGORY_OFFER_BOGOHP")
        // The offer message is Parcelable and falls back to None when not written.
        offerMessage = args.getParcelable<DisplayCategoryOfferMessage>("EXTRA_CATEGORY_OFFER_MESSAGE")
            ?: DisplayCategoryOfferMessage.None

        // getString with a default returns an empty string both for a missing key and for a stored
        // null, so highlights instances get an empty description.
        val categoryTitle = args.getString("EXTRA_CATEGORY_TITLE", "")
        val description = args.getString("EXTRA_CATEGORY_DESCRIPTION", "")

        allergenPhone = args.getString("EXTRA_CATEGORY_ALLERGEN_PHONE", "")
        allergenUrl = args.getString("EXTRA_CATEGORY_ALLERGEN_URL", "")

        // Header text and offer display are decided by the binder from these values; it calls back
        // into showCategoryTitle, showCategoryOffer or hideOfferText.
        viewBinder.configure(
            title = categoryTitle,
            description = description,
            offerBogof = offerBogof,
            offerBogohp = offerBogohp,
            offerMessage = offerMessage
        )

        // Subscribing last matters: LiveData hands its current value to a new observer at once,
        // and every handler relies on the binders, adapter and delegate built above.
        observeViewModel()
        // Logged each time onActivityCreated runs, so a recreated view logs another screen view.
        eventLogger.logEvent(MenuAnalytics.screenViewed())
    }

    /**
     * The delegate gets this fragment and the shared view model in addition to the dialog
     * navigator.
     */
    private fun createDisplayErrorDialogDelegate(): DisplayErrorDialogDelegate =
        DisplayErrorDialogDelegate(
            ErrorDialogNavigator(requireContext(), parentFragmentManager),
            this,
            viewModel,
            eventLogger,
        )

    /**
     * Called once from onActivityCreated; calling it again would inflate the menu a second time.
     */
    private fun setupToolbar() {
        with(binding.categoryToolbar) {
            inflateMenu(R.menu.menu_category_page)
            // The search item must exist in menu_category_page, otherwise setting its icon fails;
            // the icon is tinted with the theme's interactive brand colour at medium size.
            menu.findItem(R.id.menu_search)
                .icon = iconographyFormatFactory.create(
                    iconRes = DesignR.drawable.ic_pie_functionality_search,
                    size = IconographyFormatFactory.Size.MEDIUM,
                    tintColor = context.resolveThemeColor(DesignR.attr.jetColorContentInteractiveBrand),
                    context = requireContext(),
                )
            // Both listeners are method references; the menu listener's Boolean tells the toolbar
            // whether the tap was handled.
            setOnMenuItemClickListener(::onMenuItemClicked)
            setNavigationOnClickListener(::onNavigationClicked)
            // Gives the up button a spoken label for accessibility services.
            setNavigationContentDescription(getString(R.string.up_content_description))
        }
    }

    /**
     * Only the search item is handled and returns true; any other id returns false so the click is
     * left to other handlers.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.menu_search -> {
                // Dispatches the same event and analytics as the search bar's onClick in
                // showSearchBar, so both entry points behave alike.
                viewModel.dispatchUiEvent(
                    SearchClicked(restaurantId)
                )
                eventLogger.logEvent(
                    MenuAnalytics.searchClicked()
                )
                true
            }
            else -> false
        }

    /**
     * Going through the dispatcher lets registered back callbacks run before the default back
     * handling.
     */
    private fun onNavigationClicked(view: View) = requireActivity().onBackPressedDispatcher.onBackPressed()

    /**
     * Dialog results arrive here from DialogResultListener and are turned into view model events
     * by key.
     */
    override fun onFragmentResultHandled(
        requestKey: String?,
        bundle: Bundle?,
    ) {
        dispatchResultHandledToViewModel(requestKey, bundle)
    }

    /**
     * Only the postcode-not-deliverable key asks the view model for an address change; any other
     * key is ignored.
     */
    override fun onPostcodeDialogResult(requestKey: String?, bundle: Bundle?) {
        if (requestKey == "postcode_not_deliverable_dialog") {
            viewModel.dispatchUiEvent(RequestAddressChange())
        }
    }

    /**
     * Pops back only when the error dialog, found by its tag, was created with
     * refresh_menu_required true; a missing manager, dialog or arguments does nothing.
     */
    override fun onFragmentResultError(requestKey: String?, bundle: Bundle?) {
        fragmentManager?.let {
            if (requestKey == "error_dialog") {
                it.findFragmentByTag("error_dialog")?.arguments?.let { args ->
                    if (args.getBoolean("refresh_menu_required", false)) {
                        navigateBackToBasket()
                    }
                }
            }
        }
    }

    /**
     * Each call launches a coroutine tied to the view's lifecycle that calls update again every
     * time the fragment reaches STARTED and suspends it when the fragment drops below STARTED.
     */
    private fun updateAllowSetForGridRestaurants() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateAllowSetForGridRestaurants.update(restaurantId)
            }
        }
    }

    private fun dispatchResultHandledToViewModel(requestKey: String?, result: Bundle?) {
        // Requests with any other key are ignored.
        when (requestKey) {
            "error_dialog" -> {
                // If the error dialog can no longer be found by its tag, no ErrorDialogHandled is
                // dispatched; missing arguments count as no refresh required.
                parentFragmentManager
                    .findFragmentByTag("error_dialog")
                    ?.let { fragment ->
                        val refreshRequired =
                            fragment.arguments?.getBoolean("refresh_menu_required") ?: false
                        viewModel.dispatchUiEvent(ErrorDialogHandled(refreshRequired))
                    }
            }
            "postcode_not_deliverable_dialog" -> {
                // The postcode dialog result carries nothing, so an object event is sent.
                viewModel.dispatchUiEvent(
                    PostcodeDialogHandled
                )
            }
        }
    }

    /**
     * Acts only when consume() returns a value, so one emitted update triggers one launch.
     */
    private fun handleAllowSetUpdate(event: SingleLiveEvent<AllowSetUpdate>?) {
        event?.consume()?.let {
            updateAllowSetForGridRestaurants()
        }
    }

    /**
     * ALL_SERVICES pops this screen off the back stack instead of binding; any other service hands
     * the CategoryItems to the view binder.
     */
    private fun handleDisplayItems(event: SingleLiveEvent<CategoryItems>) {
        event.consume()?.apply {
            when {
                service == ServiceType.ALL_SERVICES -> popBackStack()
                else -> viewBinder.bind(this)
            }
        }
    }

    private fun handleNavigationEvent(event: SingleLiveEvent<NavigationEvent>?) {
        // Acts only when consume() returns an event; event types without a branch are ignored.
        event?.consume()?.let {
            // ShowBasketTopUp opens the sensitive-information consent dialog; its accept and
            // dismiss results come back through the listeners set in observeViewModel to
            // onConsentAccepted and onConsentDismissed.
            when (it) {
                is OpenAddressAutocomplete -> {
                    // Uses the fragment's own lifecycleScope and the parent FragmentManager, not
                    // the view lifecycle.
                    showAddressSelect(
                        lifecycleScope,
                        parentFragmentManager,
                        viewModel,
                        it,
                        menuLogger,
                    )
                }
                is OpenAddress -> openAddressAutocomplete()
                is OpenGroupOrdering -> openGroupOrdering(it)
                is OpenMap -> openLocationSearch(
                    areaId = it.areaId,
                    latitude = it.latitude,
                    longitude = it.longitude,
                )
                is OpenProfile -> openProfileNavigation()
                is NavigateBack -> navigateBackToBasket()
                is ShowBasketTopUp ->
                    sensitiveInformationConsentDialogUiDelegate.show(
                        screen = SensitiveInfoScreen.MENU_CATEGORY,
                        fragmentManager = parentFragmentManager,
                        resources = resources,
                        itemActions = it.message,
                    )
                is ShowMenuItem -> {
                    // The selector is not shown if one already exists under its tag.
                    showItemSelector(it)
                }
                is OpenSearch -> {
                    // Takes the restaurant id from the event, not from this fragment's field.
                    showMenuSearch(it.restaurantId)
                }
                else -> Unit
            }
        }
    }

    /**
     * A null tray state is ignored; the binder decides which BasketTrayView method to call on this
     * fragment.
     */
    private fun handleBasketTray(basketTray: BasketTray?) {
        basketTray?.let {
            basketTrayViewBinder.bind(it, this)
        }
    }

    /**
     * Only the first message of the list is shown per emission, and ErrorShown then tells the view
     * model which one was displayed; in a list [A, B], B is not shown by this emission.
     */
    @Suppress("NestedBlockDepth")
    private fun handleErrorMessages(messages: List<ErrorMessage>?) {
        messages
            ?.firstOrNull()
            ?.let {
                displayErrorDialogDelegate.show(it)
                viewModel.dispatchUiEvent(ErrorShown(it))
            }
    }

    private fun handleSnackBarEvent(event: SingleLiveEvent<SnackBarEvent>?) {
        // A null or already consumed event returns at once.
        when (val latest = event?.consume()) {
            null -> return
            is ItemRemoved -> showItemRemovedSnackbar(ItemRemovedUi(latest.item))
            is BasketClosed -> binding.basketCoordinator.dismiss()
            is ShowMessage -> showMessageSnackbar(latest.message)
            else -> Unit
        }
    }

    /**
     * Unlike the other snackbar stream this is plain state, so LiveData delivers it again whenever
     * the view is recreated and observers are added again.
     */
    private fun handlePersistedSnackBarEvent(event: PersistedSnackBarEvent?) {
        event ?: return
        // The when is returned as a value, so it must cover every subtype of
        // PersistedSnackBarEvent; a new subtype needs a branch here.
        return when (event) {
            is TempOffline -> showTempOfflineSnackbar(event)
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and added again on the next onActivityCreated.
     */
    private fun observeViewModel() {
        with(viewModel) {
            updateAllowSetEvent.observe(
                viewLifecycleOwner,
                ::handleAllowSetUpdate
            )
            displayCategoryItemsData.observe(
                viewLifecycleOwner,
                ::handleDisplayItems
            )
            navigationEvent.observe(
                viewLifecycleOwner,
                ::handleNavigationEvent,
            )
            displayBasketTrayData.observe(
                viewLifecycleOwner,
                ::handleBasketTray,
            )
            errorMessageData.observe(
                viewLifecycleOwner,
                ::handleErrorMessages,
            )
            snackBarEvent.observe(
                viewLifecycleOwner,
                ::handleSnackBarEvent,
            )
            // An observer with no action keeps this LiveData active while the view exists, though
            // nothing here reacts to its values.
            menuFreeItemUiStateData.observe(viewLifecycleOwner, NoOpObserver())
            persistedSnackBarEvent.observe(
                viewLifecycleOwner,
                ::handlePersistedSnackBarEvent,
            )
            // The listeners are registered on the parent FragmentManager with this fragment as
            // lifecycle owner, matching the manager used when the consent dialog is shown.
            with(sensitiveInformationConsentDialogUiDelegate) {
                setResultListeners(
                    SensitiveInfoScreen.MENU_CATEGORY,
                    parentFragmentManager,
                    this@MenuCategoryFragment,
                    ::onConsentAccepted,
                    ::onConsentDismissed,
                )
            }
        }
    }

    /**
     * Ignores the item id and result bundle and only opens the consent information destination.
     */
    private fun onConsentAccepted(
        consentedSensitiveItemId: String,
        resultBundle: Bundle,
    ) {
        navigator.navigate(requireContext(), ConsentAccepted)
    }

    /**
     * Sends ConsentDismissed first, then replays any ItemActions stored in the bundle as
     * HandleItemActions, the same event quick add dispatches.
     */
    private fun onConsentDismissed(
        consentedSensitiveItemId: String,
        resultBundle: Bundle,
    ) {
        viewModel.dispatchUiEvent(ConsentDismissed)
        resultBundle
            .getParcelable<ItemActions>("tag_sensitive_info_item_actions")
            ?.let { actions ->
                viewModel.dispatchUiEvent(
                    HandleItemActions(actions)
                )
            }
    }

    /**
     * Carries the tapped item with restaurant, offer flags, list position and origin, so the view
     * model gets all context in one event.
     */
    private fun onItemClicked(item: DisplayItem, position: Int) =
        viewModel.dispatchUiEvent(
            ItemClicked(item, restaurantId, offerBogof, offerBogohp, position, menuOrigin)
        )

    /**
     * Sends the object event with no item data.
     */
    private fun onAddClicked() =
        viewModel.dispatchUiEvent(AddClicked)

    /**
     * Plays a soft haptic on the fragment's view before dispatching a quick-add basket action with
     * the item, position and origin.
     */
    private fun onQuickAddClicked(item: DisplayItem.ProductItem, position: Int) {
        requireView().hapticFeedback(HapticStrength.Soft, "MenuCategoryFragment.quickAddToBasket")
        viewModel.dispatchUiEvent(HandleItemActions(AddItemToBasket.FromQuickAdd(item, position, menuOrigin)))
    }

    /**
     * Every result of the address autocomplete launcher is handed unchanged to the view model.
     */
    private fun onActivityResult(result: ActivityResult) {
        viewModel.dispatchUiEvent(AddressResult(result))
    }

    /**
     * Dismisses any item selector sheet first, then pops synchronously so the previous screen is
     * back before this method returns.
     */
    private fun navigateBackToBasket() {
        dismissItemSelector()
        parentFragmentManager.popBackStackImmediate()
    }

    /**
     * Unlike navigateBackToBasket this pop is queued and runs later.
     */
    private fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * A fragment under the tag is dismissed only if it is an ItemSelector; anything else is left
     * alone.
     */
    private fun dismissItemSelector() {
        requireFragmentManager().findFragmentByTag("BOTTOM_SHEET_TAG")?.run {
            if (this is ItemSelector) {
                dismiss()
            }
        }
    }

    /**
     * The basket replaces menu_container and is pushed without a back stack name; the four
     * animations are enter, exit, pop enter and pop exit, so it slides in and out from the right.
     */
    private fun showBasketFragment() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                AnimR.anim.slide_in_right,
                R.anim.no_anim,
                R.anim.no_anim,
                AnimR.anim.slide_out_right,
            )
            .replace(R.id.menu_container, basketFragmentFactory.create())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Added under the back stack name root_fragment, the same name showMenuSearch uses, with the
     * basket's slide animations.
     */
    private fun openGroupOrdering(it: OpenGroupOrdering) {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                AnimR.anim.slide_in_right,
                R.anim.no_anim,
                R.anim.no_anim,
                AnimR.anim.slide_out_right,
            )
            .replace(R.id.menu_container, GroupOrderingFragment.newInstance(it.groupOrderId))
            .addToBackStack("root_fragment")
            .commit()
    }

    private fun openProfileNavigation() {
        navigator.navigate(requireActivity(), ProfileNavigation())
    }

    private fun openAddressAutocomplete() {
        // The destination is set inside apply, before navigate receives the object, which then
        // starts the autocomplete.
        navigator.navigate(
            requireActivity(),
            addressAutoCompleteDestinationForResult.apply {
                setDestination(
                    OneAddressAutocompleteDestination(
                        params = OneAddressAutocompleteDestination.AddressAutocompleteParams(
                            screenName = EventValue.Screen.Name.MENU_CATEGORY,
                        )
                    )
                )
            }
        )
    }

    /**
     * Coordinates takes latitude, longitude and then the area id.
     */
    private fun openLocationSearch(areaId: String, latitude: Double, longitude: Double) {
        navigator.navigate(
            context = requireActivity(),
            destination = LocationDestination(
                LocationDestination.Location.Coordinates(
                    latitude,
                    longitude,
                    areaId,
                )
            )
        )
    }

    /**
     * The tag check means repeated ShowMenuItem events open at most one selector at a time.
     */
    private fun showItemSelector(it: ShowMenuItem) {
        requireFragmentManager().findFragmentByTag("BOTTOM_SHEET_TAG") ?: run {
            ItemSelector.newInstance(
                it.itemId,
                it.itemName,
                it.itemDescription,
                it.price,
                it.itemImage,
                it.hasEditOptions,
                it.menuLocation,
                it.categoryId
            ).show(
                requireFragmentManager(),
                "BOTTOM_SHEET_TAG"
            )
        }
    }

    /**
     * Sets the toolbar title, separate from the title text view set in showCategoryTitleText.
     */
    override fun showCategoryTitle(title: String) {
        binding.categoryToolbar.title = title
    }

    /**
     * Makes the title view visible before setting its text.
     */
    override fun showCategoryTitleText(title: String) {
        with(binding) {
            categoryTitle.show()
            categoryTitle.text = title
        }
    }

    /**
     * Text is set before the view is made visible.
     */
    override fun showCategoryOffer(offerText: String) {
        binding.offerText.text = offerText
        binding.offerText.visibility = View.VISIBLE
    }

    /**
     * GONE removes the offer text from layout as well as hiding it.
     */
    override fun hideOfferText() {
        binding.offerText.visibility = View.GONE
    }

    /**
     * Only shows the item; nothing in this class hides it again.
     */
    override fun showSearchMenuItem() {
        binding.categoryToolbar.menu.findItem(R.id.menu_search).isVisible = true
    }

    /**
     * The Compose search bar sends the same event and analytics as the toolbar search item.
     */
    override fun showSearchBar() {
        binding.menuSearchBar.show()
        binding.menuSearchBar.setContent {
            SearchBarContent(
                onClick = {
                    viewModel.dispatchUiEvent(
                        SearchClicked(restaurantId)
                    )
                    eventLogger.logEvent(
                        MenuAnalytics.searchClicked()
                    )
                }
            )
        }
    }

    /**
     * Search fades in over this screen and gets the current showGridLayout so it uses the same
     * layout.
     */
    private fun showMenuSearch(restaurantId: String) {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fade_in,
                R.anim.no_anim,
                R.anim.no_anim,
                R.anim.fade_out,
            )
            .replace(
                R.id.menu_container,
                MenuSearchFragment
                    .createInstance(
                        restaurantId = restaurantId,
                        showGridLayout = showGridLayout,
                    )
            )
            .addToBackStack("root_fragment")
            .commit()
    }

    /**
     * Uses _binding so a call after the view is gone does nothing; the real adapter replaces the
     * placeholder only once, and each call submits the full new list.
     */
    override fun showDisplayItems(displayItems: List<DisplayItem>) {
        _binding?.apply {
            if (recyclerView.adapter !is CategoryAdapter) {
                recyclerView.adapter = categoryAdapter
            }
            categoryAdapter.submitList(displayItems)
        }
    }

    /**
     * The undo action sends the given event back to the view model.
     */
    private fun showItemRemovedSnackbar(event: MenuUiEvent) {
        Snackbar.make(binding.basketCoordinator, R.string.item_removed, Snackbar.LENGTH_LONG)
            .apply {
                setAction(R.string.undo) {
                    viewModel.dispatchUiEvent(event)
                }
            }
            .showStyled()
    }

    /**
     * Swaps in the placeholder adapter; the next showDisplayItems replaces it with the category
     * adapter.
     */
    override fun showCategoryItems() {
        binding.recyclerView.adapter = placeholderAdapter
    }

    /**
     * Shows the empty state and sets its message from a string resource id.
     */
    override fun showEmptyMessage(resourceId: Int) {
        binding.emptyState.root.visibility = View.VISIBLE
        binding.emptyState.message.setText(resourceId)
    }

    /**
     * The error text is set and shown; hideProgress hides it again.
     */
    override fun showErrorMessage(description: String) {
        binding.errorMessage.text = description
        binding.errorMessage.visibility = View.VISIBLE
    }

    /**
     * Hides both the error message and the loading view at once.
     */
    override fun hideProgress() {
        binding.apply {
            errorMessage.visibility = View.GONE
            loadingView.visibility = View.GONE
        }
    }

    /**
     * An indefinite snackbar is shown only when isVisible is true, and its OK action sends
     * TempOfflineOk.
     */
    private fun showTempOfflineSnackbar(tempOfflineEvent: TempOffline) {
        with(tempOfflineEvent) {
            if (isVisible) {
                Snackbar.make(
                    binding.basketCoordinator,
                    message.resolve(resources),
                    Snackbar.LENGTH_INDEFINITE,
                )
                    .apply {
                        setAction(R.string.ok) { onTempOfflineOkClicked() }
                    }
                    .showStyled()
            }
        }
    }

    /**
     * A null message shows nothing and returns null; this snackbar is anchored to the root, not
     * the basket coordinator.
     */
    private fun showMessageSnackbar(message: TextResource?) =
        message?.let {
            Snackbar.make(binding.root, message.resolve(resources), Snackbar.LENGTH_SHORT).showStyled()
        }

    /**
     * Each of the three tray methods reuses the same ComposeView, so setContent replaces whatever
     * tray or banner was shown before; here a tap opens the basket.
     */
    override fun showBasketTray(displayBasketTray: BasketTray) {
        binding.basketTrayComposeView.visibility = View.VISIBLE
        binding.basketTrayComposeView.apply {
            setContent {
                MenuBasketTray(displayBasketTray) { showBasketFragment() }
            }
        }
    }

    /**
     * For a group basket a tap sends GroupBasketClicked to the view model instead of opening the
     * basket directly.
     */
    override fun showBasketTrayForGroup(displayBasketTray: BasketTray) {
        binding.basketTrayComposeView.visibility = View.VISIBLE
        binding.basketTrayComposeView.apply {
            setContent {
                MenuBasketTray(displayBasketTray) { viewModel.dispatchUiEvent(GroupBasketClicked) }
            }
        }
    }

    /**
     * The top-up banner is wrapped in AppTheme and, like the plain tray, opens the basket on tap.
     */
    override fun showBasketTopUpOverlayBanner(displayTopUpOverlay: TopUpOverlay) {
        binding.basketTrayComposeView.visibility = View.VISIBLE
        binding.basketTrayComposeView.apply {
            setContent {
                AppTheme {
                    TopUpOverlayBanner(displayTopUpOverlay) { showBasketFragment() }
                }
            }
        }
    }

    /**
     * GONE takes the tray out of layout.
     */
    override fun hideBasketTray() {
        binding.basketTrayComposeView.visibility = View.GONE
    }

    private fun onTempOfflineOkClicked() =
        viewModel.dispatchUiEvent(TempOfflineOk)

    /**
     * Every factory writes its values under string keys that onActivityCreated reads back; a
     * renamed key on either side makes the reader fall back to its default.
     */
    companion object {
        // Writes every category value with highlights mode false and no origin, so menuOrigin
        // stays DEFAULT.
        fun newInstance(
            categoryId: String,
            title: String,
            description: String,
            items: List<String>,
            offerBogof: Boolean,
            offerBogohp: Boolean,
            offerMessage: DisplayCategoryOfferMessage,
            phoneNumber: String,
            restaurantId: String,
            restaurantAllergenUrl: String,
            showGridLayout: Boolean,
        ): MenuCategoryFragment =
            MenuCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "EXTRA_CATEGORY_ID",
                        categoryId,
                    )
                    putString(
                        "EXTRA_CATEGORY_TITLE",
                        title,
                    )
                    putString(
                        "EXTRA_CATEGORY_ALLERGEN_PHONE",
                        phoneNumber,
                    )
                    putString(
                        "EXTRA_CATEGORY_RESTAURANT_ID",
                        restaurantId,
                    )
                    putString(
                        "EXTRA_CATEGORY_DESCRIPTION",
                        description,
                    )
                    putBoolean(
                        "EXTRA_CATEGORY_OFFER_BOGOF",
                        offerBogof,
                    )
                    putBoolean(
                        "EXTRA_CATEGORY_OFFER_BOGOHP",
                        offerBogohp,
                    )
                    putParcelable(
                        "EXTRA_CATEGORY_OFFER_MESSAGE",
                        offerMessage,
                    )
                    putStringArrayList(
                        "EXTRA_CATEGORY_ITEM_IDS",
                        ArrayList(items),
                    )
                    putString(
                        "EXTRA_CATEGORY_ALLERGEN_URL",
                        restaurantAllergenUrl,
                    )
                    putBoolean(
                        "EXTRA_SHOW_GRID_LAYOUT",
                        showGridLayout,
                    )
                    // False makes onActivityCreated require EXTRA_CATEGORY_ID.
                    putBoolean("EXTRA_HIGHLIGHTS_MODE", false)
                }
            }

        /**
         * The landing page's category page: the category's items are read from the menu by
         * [categoryId]; the other values of the landing page's category are not shown here.
         */
        @Suppress("LongParameterList", "UNUSED_PARAMETER")
        fun newInstance(
            categoryId: String,
            title: String,
            seoName: String,
            description: String,
            imageUrl: String?,
            offerText: String?,
            itemCount: Int,
            origin: MenuOriginTracking,
            restaurantId: String,
            carouselTrackingData: SnowplowCarouselTrackingData?,
            position: Int,
        ): MenuCategoryFragment =
            newInstance(categoryId, title, description, emptyList(), false, false, DisplayCategoryOfferMessage.None, "", restaurantId, "", false)
                .apply { requireArguments().putParcelable("EXTRA_MENU_ORIGIN", origin) }

        /** A showcase of the landing page opened as a category: its dishes, the menu's highlights. */
        @Suppress("UNUSED_PARAMETER")
        fun newShowcaseInstance(
            categoryId: String,
            categoryName: String,
            restaurantId: String,
            origin: MenuOriginTracking,
            trackingData: MenuShowcaseTracking?,
            position: Int,
        ): MenuCategoryFragment = newHighlightsInstance(categoryName, "", restaurantId, "", false, origin)

        // Writes no category id, description, offers or item ids, so the reader gets an empty id,
        // empty description, false flags, None offer and an empty list.
        fun newHighlightsInstance(
            title: String,
            phoneNumber: String,
            restaurantId: String,
            restaurantAllergenUrl: String,
            showGridLayout: Boolean,
            origin: MenuOriginTracking,
        ): MenuCategoryFragment =
            MenuCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "EXTRA_CATEGORY_TITLE",
                        title,
                    )
                    putString(
                        "EXTRA_CATEGORY_ALLERGEN_PHONE",
                        phoneNumber,
                    )
                    putString(
                        "EXTRA_CATEGORY_RESTAURANT_ID",
                        restaurantId,
                    )
                    putString(
                        "EXTRA_CATEGORY_ALLERGEN_URL",
                        restaurantAllergenUrl,
                    )
                    putBoolean(
                        "EXTRA_SHOW_GRID_LAYOUT",
                        showGridLayout,
                    )
                    // True lets onActivityCreated accept the missing category id.
                    putBoolean(
                        "EXTRA_HIGHLIGHTS_MODE",
                        true,
                    )
                    // The origin is stored so menuOrigin is sent with item clicks and quick adds.
                    putParcelable(
                        "EXTRA_MENU_ORIGIN",
                        origin,
                    )
                }
            }
    }
}
