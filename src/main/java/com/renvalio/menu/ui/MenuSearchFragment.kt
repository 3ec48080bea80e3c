/*
 * Drives a menu search screen: it turns user actions into UI events for a view model shared across
 * the activity, and renders what that view model emits. Typed text, clicks, quick-adds, dialog
 * results and address results all become `dispatchUiEvent` calls. LiveData streams come back as
 * results, the basket tray, errors, snackbars and navigation, and are routed to view binders,
 * dialogs, Compose content or fragment transactions. The binders call back through the
 * `MenuSearchView` and `BasketTrayListener` methods to toggle progress, the empty state, results
 * and the tray. Setup runs in order: `onAttach` registers the address launcher, `onCreateView`
 * inflates the binding, and `onActivityCreated` builds the adapter and observers.
 */
package com.renvalio.menu.ui

import resultdestination.DestinationForResult as AddressAutocompleteDestinationForResult
import resultdestination.registerDestinationForResult as registerAddressAutocompleteForResult
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import menuhelpers.BasketFragmentFactory
import basket.showBasketNote
import androidx.core.view.updatePadding
import com.renvalio.menu.ui.MenuBasketTray
import com.renvalio.menu.ui.TopUpOverlay as TopUpOverlayBanner
import productbinders.GridProductBinder
import binders.ItemBinder
import productbinders.ListProductBinder
import com.google.android.material.snackbar.Snackbar
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.EventValue
import com.renvalio.configuration.flags.feature.FeatureFlags
import com.renvalio.menu.analytics.MenuAnalytics
import com.renvalio.menu.groupordering.GroupOrderingFragment
import com.renvalio.menu.model.AddItemToBasket
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.ItemActions
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.ui.adapter.SearchAdapter
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import com.renvalio.navigation.destinations.location.OneAddressAutocompleteDestination
import com.renvalio.utilities.text.TextResource
import com.renvalio.utilities.text.resolve
import databinding.MenuSearchBinding
import decorations.GridSpacingDecoration as GridItemDecoration
import accountdestinations.ConsentInfoDestination
import dialogresult.DialogResultListener
import errordialog.ErrorDialogDisplayer as ErrorDialogDelegate
import menudialogs.ConsentScreen as MenuSearchScreen
import menudialogs.SensitiveInformationConsentDialogUiDelegate
import menustate.DisplayBasketTray
import basketmodels.DisplayErrorMessage as DisplayError
import displaymodel.DisplaySearchItems
import menustate.DisplayTopUpOverlay
import displaymodel.SearchListItem
import errordialog.DisplayErrorDialogDelegate
import events.AddItemToBasketEvent
import events.AddressResult
import events.BasketTrayClicked
import events.BasketTrayTapped
import events.ConsentDeclined
import events.ErrorDialogResult
import menuevents.ErrorDisplayed as ErrorShown
import events.GroupBasketTrayClicked
import events.ItemClicked
import events.ItemRemovedSnackbar
import events.MenuUiEvent
import events.NavigationEvent
import events.OpenAddressAutocomplete
import events.OpenGroupOrdering
import events.PostcodeDismissed
import events.PostcodeNotDeliverable
import events.ScreenLoaded
import events.SearchTextChanged
import events.ShowBasketNote
import events.ShowBasketSnackbar
import events.ShowItemSelectorSheet
import events.ShowSnackbarEvent
import events.ShowSnackbarText
import events.SnackBarEvent
import events.UndoItemRemoval
import money.MoneyFormatter
import iconography.IconographyFormatFactory
import imageloading.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import keyboard.KeyboardUtils
import lifecycleutils.observeNotNull
import logging.CrashLogger
import menucore.R
import menucore.showBasketSnackbar
import menulogging.MenuLogger
import menusearch.BasketTrayListener
import menusearch.BasketTrayViewBinder
import menusearch.MenuSearchView
import menusearch.ViewBinder
import navigation.Navigator as AddressNavigator
import observers.NoOpObserver as EmptyObserver
import uifactories.ProductInBasketUiFactory
import uiextensions.showStyled
import theme.AppTheme
import animations.R as AnimationsR

@AndroidEntryPoint(Fragment::class)
class MenuSearchFragment : Hilt_MenuSearchFragment(),
    MenuSearchView,
    BasketTrayListener,
    DialogResultListener {

    /**
     * Holds the binding only between `onCreateView` and `onDestroyView`; reading `binding` outside
     * that window throws a `NullPointerException`.
     */
    private var _binding: MenuSearchBinding? = null
    private val binding get() = _binding!!

    @Inject lateinit var featureFlags: FeatureFlags

    @Inject lateinit var itemBinder: ItemBinder

    @Inject lateinit var listProductBinder: ListProductBinder

    @Inject lateinit var gridProductBinder: GridProductBinder

    @Inject lateinit var dispatcherProvider: MoneyFormatter

    @Inject lateinit var eventLogger: EventLogger

    @Inject lateinit var crashLogger: CrashLogger

    @Inject lateinit var imageLoader: ImageLoader

    @Inject lateinit var navigator: AddressNavigator

    @Inject lateinit var menuLogger: MenuLogger

    @Inject lateinit var iconographyFormatFactory: IconographyFormatFactory

    @Inject
    lateinit var sensitiveInformationConsentDialogUiDelegate: SensitiveInformationConsentDialogUiDelegate

    @Inject lateinit var basketFragmentFactory: BasketFragmentFactory

    @Inject lateinit var productInBasketUiFactory: ProductInBasketUiFactory

    /**
     * Built in `onActivityCreated`; `refreshSearchAdapter` reads the adapter back from the
     * RecyclerView rather than from this field.
     */
    private lateinit var searchAdapter: SearchAdapter

    private lateinit var viewBinder: ViewBinder
    private lateinit var basketTrayViewBinder: BasketTrayViewBinder
    /**
     * Assigned in `onAttach`, so it exists before `openAddressAutocomplete` can reuse it.
     */
    private lateinit var addressAutocompleteDestinationForResult: AddressAutocompleteDestinationForResult

    /**
     * Scoped to the activity, so every fragment in the same activity that asks for this type
     * shares one instance and its state.
     */
    private val viewModel by activityViewModels<GroupOrderingErrorViewModel>()

    private lateinit var displayErrorDialogDelegate: DisplayErrorDialogDelegate

    /**
     * Filled from the arguments in `onActivityCreated`; a missing or null argument leaves it as
     * "".
     */
    private var restaurantId: String = ""
    private var showGridLayout = false

    /**
     * Makes `searchViewed` log once per switch into the empty state. For example, empty, empty,
     * results, empty logs twice: the second empty call sees false, and `showSearchResults` sets it
     * back to true.
     */
    private var shouldLogSearchView = true

    /**
     * For "error_dialog", reads the dialog's refresh flag and dispatches `ErrorDialogResult`; if
     * no fragment has that tag, nothing is dispatched. For the postcode tag it dispatches
     * `PostcodeNotDeliverable`. Other tags are ignored.
     */
    override fun onDialogResult(
        fragmentTag: String?,
        payload: Bundle?
    ) {
        if (fragmentTag == "error_dialog") {
            val fragment = parentFragmentManager.findFragmentByTag("error_dialog")
            if (fragment != null) {
                // `getBoolean` gives false when the key is absent, and the elvis gives false when
                // the dialog has no arguments bundle.
                val refresh = fragment.arguments?.getBoolean("refresh_menu_required") ?: false
                viewModel.dispatchUiEvent(ErrorDialogResult(refresh))
                return
            }
        } else if (fragmentTag == "postcode_not_deliverable_dialog") {
            viewModel.dispatchUiEvent(PostcodeNotDeliverable)
        }
    }

    /**
     * Pairs the dialog displayer with this fragment as its result listener, and with the view
     * model and logger. `requireContext()` throws before attach, so it is called from
     * `onActivityCreated`.
     */
    private fun createErrorDialogDelegate(): DisplayErrorDialogDelegate {
        return DisplayErrorDialogDelegate(
            ErrorDialogDelegate(
                requireContext(),
                parentFragmentManager
            ),
            this,
            viewModel,
            eventLogger
        )
    }

    private fun observeViewModel() {
        // Navigation events arrive wrapped and are unwrapped with `consume()`.
        // `handleNavigationEvent` accepts null and does nothing for it or for unlisted event
        // types.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            it?.let { uiModel ->
                handleNavigationEvent(uiModel.consume())
            }
        }
        viewModel.displaySearchItemsData.observe(viewLifecycleOwner) { displaySearchItems ->
            displaySearchItems?.let { bindSearchItems(displaySearchItems) }
        }
        viewModel.displayBasketTrayData.observe(viewLifecycleOwner) { model ->
            model?.let { bindBasketTray(model) }
        }
        viewModel.errorMessageData.observe(viewLifecycleOwner) { errorResources ->
            errorResources?.let { showErrorMessage(errorResources) }
        }
        // An observer that does nothing still keeps this LiveData active for the view's lifetime,
        // so work tied to having an active observer keeps running.
        viewModel.menuFreeItemUiStateData.observe(viewLifecycleOwner, EmptyObserver())
        // Consent dialog results come back through the parent fragment manager with this fragment
        // as lifecycle owner, and go to the positive and negative handlers below.
        sensitiveInformationConsentDialogUiDelegate.setResultListeners(
            MenuSearchScreen.MENU_SEARCH,
            parentFragmentManager,
            this,
            ::onConsentDialogPositive,
            ::onConsentDialogNegative
        )

        // Snackbar events are unwrapped with `consume()`, the same way as navigation events.
        viewModel.snackBarEvent.observe(viewLifecycleOwner) {
            it?.let { handleSnackBarEvent(it.consume()) }
        }
    }

    private fun handleNavigationEvent(uiEvent: NavigationEvent?) {
        // `ShowSnackbarEvent` opens the sensitive-information consent dialog and passes the
        // event's message as `itemActions`; it shows no snackbar.
        when (uiEvent) {
            is ShowItemSelectorSheet -> showItemSelectorSheet(uiEvent)
            is ShowBasketNote -> showBasketNote(
                lifecycleScope,
                parentFragmentManager,
                viewModel,
                uiEvent,
                menuLogger
            )
            is OpenAddressAutocomplete -> openAddressAutocomplete()
            is ShowSnackbarEvent -> sensitiveInformationConsentDialogUiDelegate.show(
                screen = MenuSearchScreen.MENU_SEARCH,
                fragmentManager = parentFragmentManager,
                resources = resources,
                itemActions = uiEvent.message
            )
            is OpenGroupOrdering -> openGroupOrdering(uiEvent)
            else -> {} // no-op
        }
    }

    private fun bindSearchItems(displaySearchItems: DisplaySearchItems) {
        viewBinder.bind(displaySearchItems)
    }

    private fun bindBasketTray(model: DisplayBasketTray) {
        basketTrayViewBinder.bind(model, this)
    }

    /**
     * Only the first error in the list is shown, and an empty list does nothing. `ErrorShown` is
     * dispatched with that same error after the dialog is shown.
     */
    private fun showErrorMessage(errorResources: List<DisplayError>) {
        errorResources.firstOrNull()?.let {
            displayErrorDialogDelegate.show(it)
            viewModel.dispatchUiEvent(ErrorShown(it))
        }
    }

    private fun onConsentDialogPositive(
        requestKey: String,
        result: Bundle
    ) {
        // Both arguments are ignored; a positive answer only opens the consent information
        // destination.
        navigator.navigate(requireContext(), ConsentInfoDestination)
    }

    /**
     * `ConsentDeclined` is always dispatched first. If the result bundle carries `ItemActions`
     * under this key, they follow as an `AddItemToBasketEvent`; with no parcel, only the decline
     * is sent.
     */
    private fun onConsentDialogNegative(
        requestKey: String,
        result: Bundle
    ) {
        viewModel.dispatchUiEvent(ConsentDeclined)
        result.getParcelable<ItemActions>("tag_sensitive_info_item_actions")
            ?.let { itemActions ->
                viewModel.dispatchUiEvent(AddItemToBasketEvent(itemActions))
            }
    }

    private fun handleSnackBarEvent(event: SnackBarEvent?) {
        when (event) {
            // `ShowBasketSnackbar` is matched by equality as a single value, while the other
            // branches match by type and read fields from the event.
            ShowBasketSnackbar -> binding.basketCoordinator.showBasketSnackbar()
            is ItemRemovedSnackbar -> showItemRemovedSnackbar(UndoItemRemoval(event.removedItem))
            is ShowSnackbarText -> showSnackbar(event.text)
            else -> {} // no-op
        }
    }

    /**
     * Every text change dispatches `SearchTextChanged`, so results follow typing. Submit only
     * clears focus. Returning true in both callbacks marks the event handled, so `SearchView` does
     * not run its default submit action.
     */
    private fun setupSearchView(searchView: SearchView) {
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.dispatchUiEvent(SearchTextChanged(newText))
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    searchView.clearFocus()
                    return true
                }
            }
        )
    }

    private fun onItemClicked(item: DisplayItem, sku: Int) {
        // The click is forwarded with the restaurant id taken from the arguments.
        viewModel.dispatchUiEvent(ItemClicked(item, restaurantId))
    }

    private fun onBasketTrayTapped() {
        viewModel.dispatchUiEvent(BasketTrayTapped)
    }

    private fun onQuickAddClicked(item: DisplayItem.ProductItem, position: Int) {
        // Quick-adds are tagged with the SEARCH origin and the adapter position of the row.
        viewModel.dispatchUiEvent(
            AddItemToBasketEvent(
                AddItemToBasket.FromQuickAdd(
                    item,
                    position,
                    MenuOriginTracking.SEARCH
                )
            )
        )
    }

    /**
     * Re-sends the query currently in the search field, so the view model receives the same text
     * again without the user typing.
     */
    private fun onSearchIconClicked(v: View) {
        viewModel.dispatchUiEvent(
            SearchTextChanged(
                binding.searchBar.searchOverlay.searchView.query.toString()
            )
        )
    }

    private fun onAddressResult(result: ActivityResult) {
        viewModel.dispatchUiEvent(AddressResult(result))
    }

    /**
     * The empty-state back button logs the same analytics event as the back callback, then hides
     * the keyboard and pops the back stack directly.
     */
    private fun onBackClicked(v: View) {
        eventLogger.logEvent(MenuAnalytics.backClicked())
        KeyboardUtils.hide(binding.root)
        parentFragmentManager.popBackStack()
    }

    private fun updateSearchResults(items: List<SearchListItem>) {
        searchAdapter.submitList(items)
    }

    private fun setupSearchOverlay() {
        val jetSearchOverlay = binding.searchBar.searchOverlay.searchView
        jetSearchOverlay.queryHint = getString(R.string.search_view_hint)
        setupSearchView(searchView = jetSearchOverlay)

        // Writes the view model's query back into the field with submit false, so restoring the
        // text does not fire `onQueryTextSubmit`.
        viewModel.searchQueryData.observeNotNull(viewLifecycleOwner) { query ->
            binding.searchBar.searchOverlay.searchView.setQuery(query, false)
        }

        // The up button goes through the activity's back dispatcher, so the callback from
        // `registerBackPressCallback` does the logging and popping.
        binding.searchBar.searchOverlay.setUpButtonClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun onUpButtonClicked(v: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The callback is enabled from the start and tied to `viewLifecycleOwner`, so it is removed
     * when the view is destroyed. Callbacks added later run before earlier ones, so this one takes
     * back presses while the view lives.
     */
    private fun registerBackPressCallback(v: View) {
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                eventLogger.logEvent(MenuAnalytics.backClicked())
                KeyboardUtils.hide(v)
                parentFragmentManager.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener(::onUpButtonClicked)
            setNavigationContentDescription(getString(R.string.up_content_description))
        }
    }

    override fun dismissFragment() {
        parentFragmentManager.popBackStack()
    }

    /**
     * The keyboard is hidden first. The basket then replaces the menu container and goes on the
     * back stack, so back returns here. The animations run in enter, exit, pop-enter, pop-exit
     * order: the basket slides in from the right over a still screen, and slides out to the right
     * when popped.
     */
    private fun openBasketFragment() {
        KeyboardUtils.hide(binding.searchBar.searchOverlay)
        val basketFragment = basketFragmentFactory.create()
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                AnimationsR.anim.slide_in_right,
                R.anim.no_anim,
                R.anim.no_anim,
                AnimationsR.anim.slide_out_right
            )
            .replace(
                R.id.menu_container,
                basketFragment
            )
            .addToBackStack(null)
            .commit()
    }

    private fun showItemSelectorSheet(event: ShowItemSelectorSheet) {
        // If a fragment with this tag is already in the parent manager, nothing happens, so
        // repeated events cannot stack a second sheet.
        if (parentFragmentManager.findFragmentByTag("BOTTOM_SHEET_TAG") == null) {
            KeyboardUtils.hide(binding.searchBar.searchOverlay)
            ItemSelector.createInstance(
                event.itemOfMenu,
                event.shouldRequestFocusOnAddToBasketButton,
                event.bottomSheetState,
                event.parentCategory,
                event.shouldShowAffirmInstallmentsCTA,
                event.shouldShowAffirmModal,
                event.shouldShowModal,
                event.shouldShowVariantGroupImage
            ).show(parentFragmentManager, "BOTTOM_SHEET_TAG")
        }
    }

    /**
     * Reuses the launcher registered in `onAttach`; its result comes back through
     * `onAddressResult` as an `AddressResult` event.
     */
    private fun openAddressAutocomplete() {
        navigator.navigate(
            requireActivity(),
            addressAutocompleteDestinationForResult.apply {
                // The destination is set inside apply before navigate receives the same object,
                // which then starts it.
                setDestination(
                    OneAddressAutocompleteDestination(
                        OneAddressAutocompleteDestination.AddressAutocompleteParams(
                            EventValue.Screen.Name.MENU_SEARCH
                        )
                    )
                )
            }
        )
    }

    private fun setupKeyboardListener() {
        // `doOnPreDraw` runs once, just before the next draw, when the overlay's views are laid
        // out; the overlay is then shown with the field's current query.
        binding.root.doOnPreDraw {
            val searchOverlay = binding.searchBar.searchOverlay
            searchOverlay.showSearch(searchOverlay.searchView.query, false)
        }
    }

    private fun showSnackbar(message: TextResource?) {
        // A null message returns without showing anything. Otherwise the text is resolved against
        // the current resources when it is shown.
        message ?: return
        Snackbar.make(
            binding.root,
            message.resolve(resources),
            Snackbar.LENGTH_SHORT
        ).also {
            it.showStyled()
        }
    }

    /**
     * The snackbar is long and sits in the basket coordinator. Its undo action dispatches the
     * given event, here an `UndoItemRemoval` for the removed item, back to the view model.
     */
    private fun showItemRemovedSnackbar(uiEvent: MenuUiEvent) {
        val snackbar = Snackbar.make(
            binding.basketCoordinator,
            R.string.item_removed,
            Snackbar.LENGTH_LONG
        )
        snackbar.setAction(R.string.undo) { undoItemRemoval(uiEvent, it) }
        snackbar.showStyled()
    }

    private fun undoItemRemoval(uiEvent: MenuUiEvent, it: View) {
        viewModel.dispatchUiEvent(uiEvent)
    }

    /**
     * Rebinds every row. The cast throws if the RecyclerView has no adapter or a different adapter
     * type.
     */
    override fun refreshSearchAdapter(): Unit =
        (binding.searchRecyclerView.adapter as SearchAdapter).notifyDataSetChanged()

    override fun showProgress() {
        binding.searchStatus.progressContainer.isVisible = true
    }

    override fun hideProgress() {
        binding.searchStatus.progressContainer.isVisible = false
    }

    /**
     * The empty state is shown on every call, but `searchViewed` is logged only while
     * `shouldLogSearchView` is true, and then the flag is cleared.
     */
    override fun showEmptyState() {
        binding.emptyStateLayout.emptyStateContainer.isVisible = true
        if (shouldLogSearchView) {
            eventLogger.logEvent(MenuAnalytics.searchViewed())
            shouldLogSearchView = false
        }
    }

    override fun hideEmptyState() {
        binding.emptyStateLayout.emptyStateContainer.isVisible = false
    }

    override fun showSearchResults(displayItems: List<SearchListItem>) {
        // The list is submitted on a later main-thread pass through the view's queue. If the view
        // is already gone, `view` is null and nothing is submitted, but the logging flag is still
        // reset.
        view?.post {
            updateSearchResults(displayItems)
        }
        shouldLogSearchView = true
    }

    /**
     * Uses the same transaction pattern as `openBasketFragment`, showing group ordering for the
     * event's order id.
     */
    private fun openGroupOrdering(groupOrderingEvent: OpenGroupOrdering) {
        KeyboardUtils.hide(binding.searchBar.searchOverlay)
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                AnimationsR.anim.slide_in_right,
                R.anim.no_anim,
                R.anim.no_anim,
                AnimationsR.anim.slide_out_right
            )
            .replace(
                R.id.menu_container,
                GroupOrderingFragment.newInstance(groupOrderingEvent.groupOrderId)
            )
            .addToBackStack(null)
            .commit()
    }

    override fun showBasketTray(displayBasketTray: DisplayBasketTray) {
        // The basket tray, the group tray and the top-up overlay share this one `ComposeView`, and
        // each `setContent` replaces what was there, so the last call wins.
        binding.basketTrayComposeView.isVisible = true
        binding.basketTrayComposeView.setContent {
            MenuBasketTray(displayBasketTray) { openBasketFragment() }
        }
    }

    private fun popRootFragment() {
        // With `POP_BACK_STACK_INCLUSIVE`, the entry named "root_fragment" is popped together with
        // every entry above it.
        parentFragmentManager.popBackStack("root_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun hideBasketTray() {
        binding.basketTrayComposeView.isVisible = false
    }

    override fun showGroupBasketTray(displayBasketTray: DisplayBasketTray) {
        binding.basketTrayComposeView.isVisible = true
        // In this version of the tray, the click becomes a view model event instead of opening the
        // basket.
        binding.basketTrayComposeView.setContent {
            // In a group order the tray dispatches GroupBasketTrayClicked instead of opening the
            // basket directly.
            MenuBasketTray(displayBasketTray) { viewModel.dispatchUiEvent(GroupBasketTrayClicked) }
        }
    }

    override fun showTopUpOverlay(displayTopUpOverlay: DisplayTopUpOverlay) {
        binding.basketTrayComposeView.isVisible = true
        binding.basketTrayComposeView.setContent {
            // Only the top-up overlay is wrapped in `AppTheme` here.
            AppTheme {
                TopUpOverlayBanner(displayTopUpOverlay) { openBasketFragment() }
            }
        }
    }

    /**
     * Reads the same refresh flag as `onDialogResult`. When it is true, the stack is unwound
     * through the root fragment; when false, or when no dialog is found, nothing happens.
     */
    override fun handleErrorDialogResult(
        fragmentTag: String?,
        payload: Bundle?
    ) {
        when (fragmentTag) {
            "error_dialog" -> {
                val fragment = parentFragmentManager.findFragmentByTag("error_dialog")
                if (fragment != null) {
                    val refresh = fragment.arguments?.getBoolean("refresh_menu_required") ?: false
                    if (refresh) {
                        popRootFragment()
                    }
                }
            }
        }
    }

    /**
     * Only the postcode dialog tag is handled, each time as a new `PostcodeDismissed` event.
     */
    override fun onPostcodeDialogResult(
        fragmentTag: String?,
        payload: Bundle?
    ) {
        when (fragmentTag) {
            "postcode_not_deliverable_dialog" -> {
                viewModel.dispatchUiEvent(PostcodeDismissed())
            }
        }
    }

    /**
     * Order matters here. Binders, the error delegate and the arguments come first, because the
     * adapter needs `restaurantId` and `showGridLayout`. The observers are added last, so
     * emissions find the adapter and binders ready. `requireArguments()` throws if the fragment
     * was not built through `createInstance`.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewBinder = ViewBinder(this)
        basketTrayViewBinder = BasketTrayViewBinder()

        displayErrorDialogDelegate = createErrorDialogDelegate()
        restaurantId = requireArguments().getString("EXTRA_SEARCH_RESTAURANT_ID") ?: ""
        showGridLayout = requireArguments().getBoolean("EXTRA_SHOW_GRID_LAYOUT")
        viewModel.showMenuIfNone(restaurantId)

        searchAdapter = SearchAdapter(
            itemBinder,
            imageLoader,
            gridProductBinder,
            listProductBinder,
            restaurantId,
            { item, sku -> onItemClicked(item, sku) },
            { onBasketTrayTapped() },
            showGridLayout,
            iconographyFormatFactory,
            { item, position -> onQuickAddClicked(item, position) },
            productInBasketUiFactory
        )

        setupToolbar()
        setupSearchOverlay()
        binding.searchStatus.searchIcon.setOnClickListener(::onSearchIconClicked)

        val recyclerView = binding.searchRecyclerView
        if (showGridLayout) {
            // The column count comes from resources, so it can change with the configuration, for
            // example screen width.
            val spanCount = recyclerView.resources.getInteger(R.integer.menu_category_product_column_count)
            recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)

            recyclerView.addItemDecoration(
                GridItemDecoration(
                    recyclerView.resources,
                    crashLogger
                )
            )
        } else {
            recyclerView.layoutManager = LinearLayoutManager(activity)
        }

        recyclerView.adapter = searchAdapter

        // Uses the tray's laid-out height as the list's bottom padding, so the last results can
        // scroll clear of the tray. For example, a tray laid out from top 1800 to bottom 1960
        // gives 160 px of padding.
        binding.basketTrayComposeView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (v is ComposeView) {
                    binding.searchRecyclerView.updatePadding(bottom = bottom - top)
                }
            }
        })

        // Added after every view and adapter is set up, so the first replayed LiveData values bind
        // correctly.
        observeViewModel()

        eventLogger.logEvent(MenuAnalytics.screenViewed())
    }

    /**
     * Result launchers must be registered before the fragment is started, so registration happens
     * at attach, ahead of any navigation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        addressAutocompleteDestinationForResult = registerAddressAutocompleteForResult(this) {
            onAddressResult(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToParent` is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = MenuSearchBinding.inflate(inflater, container, false)
        binding.emptyStateLayout.backButton.setOnClickListener(::onBackClicked)

        // Needs the binding to exist, so it runs right after inflation.
        setupKeyboardListener()

        // Dispatched on every view creation, including a return from the back stack after the
        // basket or group ordering screen is popped.
        viewModel.dispatchUiEvent(ScreenLoaded)

        return binding.root
    }

    /**
     * Clearing the binding drops references to the destroyed views; any later use of `binding`
     * throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Adds a crash-log entry on every resume.
        crashLogger.log(
            "onResume",
            "Global MenuSearchFragment"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view is passed in so the back callback can hide the keyboard from it.
        registerBackPressCallback(view)
    }

    companion object {
        /**
         * Stores the arguments read in `onActivityCreated`; a null `restaurantId` is stored as
         * null and read back as "".
         */
        fun createInstance(
            restaurantId: String?,
            showGridLayout: Boolean
        ): MenuSearchFragment = MenuSearchFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRA_SEARCH_RESTAURANT_ID", restaurantId)
                putBoolean("EXTRA_SHOW_GRID_LAYOUT", showGridLayout)
            }
        }
    }
}
