/*
 * Hosts a restaurant's menu landing screen: it turns MenuViewModel LiveData into RecyclerView
 * content, a sticky category bar, toolbar state, dialogs, snackbars, bottom sheets and fragment
 * transactions, and turns user input back into UI events sent through viewModel.dispatchUiEvent.
 * onViewCreated reads the arguments, builds the adapters and delegates, wires the toolbar, list
 * and scroll listeners, then starts observing. The observers hand menus and basket trays to
 * landingPageViewBinder, which calls back into the MenuLandingPageView overrides (showItemsList,
 * showCategoryGrid, showBasketTray and the rest) to fill the views. categoryItems,
 * categoryPositions, pendingToolbarOffsetScroll and viewModel.isToolbarTitleShowing are shared
 * between those callbacks, the scroll listeners and onResume, so they must be written before the
 * listeners read them.
 */
package com.renvalio.menu.ui

import accountdestinations.ConsentInfoDestination
import accountdestinations.StampCardsDestination
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binders.CategoryHorizontalBinder
import binders.HeaderBinder
import binders.ItemBinder
import binders.LandingPageImageCategoryBinder
import binders.ShowcaseContainerBinder
import bottomsheets.showComposeBottomSheet
import browser.LaunchInDefaultBrowser
import categorybar.CategoryBarItemDecoration
import categoryscroll.CategoryScrolling
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.EventValue
import com.renvalio.analytics.carousel.EventTracker
import com.renvalio.analytics.carousel.SnowplowCarouselTrackingData
import com.renvalio.analytics.carousel.TrackingLinearLayoutManager
import com.renvalio.configuration.flags.feature.FeatureFlags
import com.renvalio.experiment.fullstack.ColophonFeature
import com.renvalio.menu.analytics.MenuAnalyticsEvents
import com.renvalio.menu.featureflags.MenuEnablePharmacyCardFeature
import com.renvalio.menu.featureflags.MenuSearchBarProminenceFeature
import com.renvalio.menu.groupordering.CreateGroupOrderParams
import com.renvalio.menu.groupordering.GroupOrderingFragment
import com.renvalio.menu.groupordering.ParticipantGroupOrderParams
import com.renvalio.menu.model.AddItemToBasket
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.menu.model.DisplayDeliveryInfo
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.DisplayMenu
import com.renvalio.menu.model.ItemActions
import com.renvalio.menu.model.LocationInfo
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.model.MenuShowcaseCategory
import com.renvalio.menu.model.ViewItems
import com.renvalio.menu.viewmodel.MenuViewModel
import com.renvalio.navigation.destinations.location.OneAddressAutocompleteDestination
import com.renvalio.navigation.destinations.menu.MenuDestination
import com.renvalio.navigation.destinations.menu.ProductAction
import com.renvalio.utilities.text.TextResource
import com.renvalio.utilities.text.getText
import appconfig.CountryCode
import appconfig.toMarket
import logging.CrashLogger
import dagger.hilt.android.AndroidEntryPoint
import dialogresults.DialogResultListener
import griddecorations.GridSpacingItemDecoration
import griddecorations.setItemDecoration
import helparticle.HelpArticleIdConfiguration
import help.HelpArticleDestination
import iconography.IconographyFormatFactory
import imageloading.ImageLoader
import kotlinx.coroutines.launch
import landingadapter.CategoriesBarAdapter
import landingadapter.LandingPageAdapter
import landingadapter.LandingPageItem
import landingadapter.LandingPageLayout
import landingadapter.buildLandingPageItems
import landingview.LandingPageViewBinder
import landingview.MenuLandingPageView
import landingview.RecyclerViewHeaderListener
import landingview.ResolveCategoryOfferText
import livedataevents.observeOnce
import locationpicker.LocationDestination
import menudatabinding.FragmentMenuLandingPageBinding
import menudelegates.DisplayErrorDialogDelegate
import menudelegates.MenuDialogDelegate
import menudelegates.UpdateAllowSetForGridRestaurants
import menudialogs.ConsentScreen
import menudialogs.MenuDialogs
import menudialogs.PreorderExperienceDialog
import menudialogs.ProfessionalTraderDialog
import menudialogs.SensitiveInformationConsentDialogUiDelegate
import menudomain.GroupOrderDestination
import delivery.DeliveryServiceType as ServiceType
import menuevents.*
import menuhelpers.BasketFragmentFactory
import menuhelpers.CalorieIntakeMessageResolver
import menuhelpers.applyPadding
import menuhelpers.handleShowMenuDialog
import menulogging.MenuLogger
import menuresources.R
import menuresources.showErrorSnackbar
import menusearch.MenuSearchBar
import model.CategorySelectionSource
import menustate.DisplayBasketTray
import menustate.DisplayTopUpOverlay
import menustate.RatingsData
import menustate.Schedule
import menutracking.MenuEventTracker
import money.MoneyFormatter
import navigation.Navigator
import observers.NoOpObserver
import preferences.PreferencesDestination
import ratings.RatingsDestination
import restaurantinfo.RestaurantInfoDestination
import resultdestination.DestinationForResult
import resultdestination.registerDestinationForResult
import screens.InfoEmailCountryConfig
import screens.PostcodeConverter
import screens.setScreenTitle
import screens.toolbarTitleTarget
import servicetoggle.ServiceTypeToggle
import servicetypes.ToggleOrigin
import skeletons.SkeletonLoader
import stampcardanalytics.StampCardWidgetAnalytics
import stampcardinfo.StampCardInfoSheet
import stampcardinfo.toStampCardInfo
import stampcards.StampCardHelpArgs
import stampcardtracking.TrackStampCardInfoViewed
import start.StartDestination
import store.StoreDestination
import uiextensions.resolveThemeColor
import uiextensions.resolveTintColor
import uiextensions.showStyled
import uifactories.ItemCategoryUiFactory
import uifactories.ProductInBasketUiFactory
import variantstrings.VariantStringPicker
import viewextensions.gone
import viewextensions.visible
import javax.inject.Inject
import kotlin.math.abs
import pie.R as PieR
import sharedresources.R as CommonR

/**
 * Hilt injects the fields below through the generated Hilt_ base during onAttach, so they can be
 * used from onAttach onward. The view binding exists only between onCreateView and onDestroyView,
 * and every helper that goes through requireBinding must run inside that window.
 */
@AndroidEntryPoint(Fragment::class)
class MenuLandingPageFragment :
    Hilt_MenuLandingPageFragment(),
    MenuLandingPageView,
    RecyclerViewHeaderListener,
    DialogResultListener {

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var countryCode: CountryCode

    @Inject
    lateinit var menuLogger: MenuLogger

    @Inject
    lateinit var postcodeConverter: PostcodeConverter

    @Inject
    lateinit var resolveCategoryOfferText: ResolveCategoryOfferText

    @Inject
    lateinit var colophonFeature: ColophonFeature

    @Inject
    lateinit var iconographyFormatFactory: IconographyFormatFactory

    @Inject
    lateinit var stampCardWidgetAnalytics: StampCardWidgetAnalytics

    @Inject
    lateinit var landingPageImageCategoryBinder: LandingPageImageCategoryBinder

    @Inject
    lateinit var launchInDefaultBrowser: LaunchInDefaultBrowser

    @Inject
    lateinit var variantStringPicker: VariantStringPicker

    @Inject
    lateinit var infoEmailCountryConfig: InfoEmailCountryConfig

    @Inject
    lateinit var updateAllowSetForGridRestaurants: UpdateAllowSetForGridRestaurants

    @Inject
    lateinit var menuEnablePharmacyCardFeature: MenuEnablePharmacyCardFeature

    @Inject
    lateinit var calorieIntakeMessageResolver: CalorieIntakeMessageResolver

    @Inject
    lateinit var sensitiveInformationConsentDialogUiDelegate: SensitiveInformationConsentDialogUiDelegate

    @Inject
    lateinit var professionalTraderDialog: ProfessionalTraderDialog

    @Inject
    lateinit var preorderExperienceDialog: PreorderExperienceDialog

    @Inject
    lateinit var menuEventTracker: MenuEventTracker

    @Inject
    lateinit var helpArticleIdConfiguration: HelpArticleIdConfiguration

    @Inject
    lateinit var basketFragmentFactory: BasketFragmentFactory

    @Inject
    lateinit var productInBasketUiFactory: ProductInBasketUiFactory

    @Inject
    lateinit var itemCategoryUiFactory: ItemCategoryUiFactory

    @Inject
    lateinit var menuSearchBarProminenceFeature: MenuSearchBarProminenceFeature

    /**
     * Set only by the displayMenuData observer. The toolbar search action, the restaurant info
     * link and the action handlers all read it, so any of them used before the first menu arrives
     * throws UninitializedPropertyAccessException.
     */
    lateinit var restaurantId: String

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var crashLogger: CrashLogger

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var headerBinder: HeaderBinder

    @Inject
    lateinit var showcaseContainerBinder: ShowcaseContainerBinder

    @Inject
    lateinit var categoryHorizontalBinder: CategoryHorizontalBinder

    @Inject
    lateinit var landingPageViewBinder: LandingPageViewBinder

    @Inject
    lateinit var itemBinder: ItemBinder

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    /**
     * Nullable so that onDestroyView can drop the view tree while the fragment instance lives on,
     * for example on the back stack.
     */
    private var binding: FragmentMenuLandingPageBinding? = null
    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView. View
     * callbacks that outlive the view must not reach it.
     */
    private val requireBinding: FragmentMenuLandingPageBinding get() = binding!!

    /**
     * Read from the arguments in onViewCreated, with an empty string when the key is missing, and
     * then used for opening the menu, restaurant info and group order links.
     */
    private lateinit var restaurantSeoName: String
    private lateinit var dialogDelegate: DialogResultListener
    private lateinit var displayErrorDialogDelegate: DisplayErrorDialogDelegate
    /**
     * Registered once in onAttach. openAddressAutocomplete then sets a new destination on this
     * same object for each navigation.
     */
    private lateinit var addressAutoCompleteDestinationForResult: DestinationForResult
    /**
     * Taken from the arguments in onViewCreated. It is passed to showMenu and to group order
     * creation, so both depend on onViewCreated having run.
     */
    private lateinit var locationInfo: LocationInfo
    private lateinit var categoriesBarAdapter: CategoriesBarAdapter
    private lateinit var landingPageAdapter: LandingPageAdapter

    /**
     * Kept as fields so that both stamp card sheets share the same link and expand handlers.
     * navigator and stampCardWidgetAnalytics are read only when the lambda runs, which is after
     * injection.
     */
    private val onStampCardLinkClicked: (Context) -> Unit = { context ->
        navigator.navigate(context, StampCardsDestination())
    }

    private val onStampCardExpandedChanged: (Boolean) -> Unit = { expanded ->
        stampCardWidgetAnalytics.trackExpanded(expanded)
    }

    private val viewModel: MenuViewModel by viewModels()

    /**
     * The last list built by one of the show* layout callbacks. The scroll listeners and the
     * category scroll look it up, and when it is empty the scroll listeners do nothing.
     */
    private var categoryItems: List<LandingPageItem> = emptyList()
    /**
     * Computed only in showItemsList from categoryItems. It maps list positions to categories for
     * the category bar sync.
     */
    private var categoryPositions: List<Int> = emptyList()

    // Set after a programmatic scroll to a category so the list is moved up by the toolbar height once it settles.
    private var pendingToolbarOffsetScroll: Boolean = false

    /**
     * True from the start to the end of a category bar slide. While it is set, showCategoryBar and
     * hideCategoryBar ignore calls, so a new slide cannot begin mid-animation.
     */
    private var itemCategoryAnimating: Boolean = false

    /**
     * Lazy because the callback and the decoration below read resources, which throws while the
     * fragment is not attached. Creating them on first use in setupMenuRecyclerView postpones that
     * read until the view exists.
     */
    private val decorationOffsetsCallback: (Int, GridSpacingItemDecoration.PositionInfo, Rect) -> Unit by lazy {
        createDecorationOffsetsCallback()
    }

    /**
     * A single decoration instance shared by every grid setup, built with zero base spacing; all
     * spacing comes from the offsets callback.
     */
    private val itemDecoration: GridSpacingItemDecoration by lazy { createItemDecoration() }

    private fun setupDisplayErrorDialogDelegate() {
        displayErrorDialogDelegate = createDisplayErrorDialogDelegate()
    }

    /**
     * Asks the ViewModel to load the menu for this restaurant and location. Only when showMenu
     * returns true does the binder inspect the activity intent, with this fragment as the view it
     * calls back into.
     */
    private fun openMenuIfAvailable() {
        if (viewModel.showMenu(restaurantSeoName, locationInfo)) {
            landingPageViewBinder.bindIntent(requireActivity().intent, this)
        }
    }

    private fun showCategoryBar() {
        // Runs only when the bar is not yet visible and no slide is running. Repeated calls from
        // every scroll tick therefore start at most one animation.
        if (requireBinding.categoryBar.categoryBarLayout.visibility != View.VISIBLE && !itemCategoryAnimating) {
            val transition: Transition = Slide(Gravity.TOP)
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionCancel(transition: Transition) {}

                override fun onTransitionEnd(transition: Transition) {
                    itemCategoryAnimating = false
                    crashLogger.log("MenuLandingPageFragment::showCategoryBar", "Transition Finished")
                }

                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionResume(transition: Transition) {}

                override fun onTransitionStart(transition: Transition) {
                    itemCategoryAnimating = true
                    crashLogger.log("MenuLandingPageFragment::showCategoryBar", "Transition Started")
                }
            })
            // A 300 ms slide in from the top. beginDelayedTransition records the current state, so
            // the visibility change that follows is what gets animated, and the listener above
            // toggles itemCategoryAnimating around it.
            transition.duration = 300L
            transition.addTarget(requireBinding.categoryBar.categoryBarLayout)
            TransitionManager.beginDelayedTransition(requireBinding.categoryBar.categoryBarLayout, transition)
            requireBinding.categoryBar.categoryBarLayout.visible()
        }
    }

    /**
     * Wraps applyGridItemOffsets in a lambda that matches the decoration's callback signature. It
     * is invoked for each item whenever the decoration computes offsets.
     */
    private fun createDecorationOffsetsCallback(): (Int, GridSpacingItemDecoration.PositionInfo, Rect) -> Unit =
        { viewType, positionInfo, outRect -> applyGridItemOffsets(viewType, positionInfo, outRect) }

    /**
     * Switches the main list to a grid. Tablets (large or xlarge screen layout) take their column
     * count from a separate integer resource, and the shared itemDecoration is attached to the
     * list.
     */
    private fun setupMenuRecyclerView() {
        val columnCount = if (isTablet()) {
            resources.getInteger(R.integer.menu_landing_image_category_column_count_tablet)
        } else {
            resources.getInteger(R.integer.menu_landing_image_category_column_count)
        }
        requireBinding.menuRecyclerView.apply {
            layoutManager = createGridLayoutManager(requireBinding.menuRecyclerView, columnCount)
            setItemDecoration(itemDecoration)
        }
    }

    /**
     * Offset callback for the grid decoration. Only items of view type 6 get spacing, and every
     * other type keeps the zero rect it came with.
     */
    private fun applyGridItemOffsets(
        viewType: Int,
        positionInfo: GridSpacingItemDecoration.PositionInfo,
        outRect: Rect,
    ) {
        val dimensionPixelOffset = resources.getDimensionPixelOffset(PieR.dimen.grid_16)
        val width = requireBinding.menuRecyclerView.width
        // Wide tablets (list wider than 2000 px) get proportional insets from
        // applyWideScreenInsets, and every other case uses a fixed grid_16 side inset. For
        // example, a 2400 px list on a phone-sized layout still takes the fixed path because
        // isTablet is false.
        if (viewType == 6) {
            if (width > 2000 && isTablet()) {
                applyWideScreenInsets(positionInfo, outRect, width)
            } else {
                applySideInsets(positionInfo, outRect, dimensionPixelOffset)
            }
            // Every item of this type gets top spacing, but the last row gets no bottom spacing,
            // so the grid does not end with an extra gap.
            if (!positionInfo.isLastRow) {
                outRect.bottom = dimensionPixelOffset
            }
            outRect.top = dimensionPixelOffset
        }
    }

    private fun showOpensLaterDialog(itemActions: ItemActions, fromTime: String) {
        eventLogger.logEvent(MenuAnalyticsEvents.opensLaterDialogShown())
        MenuDialogs(requireContext(), parentFragmentManager).showOpensLater(itemActions, fromTime, this)
    }

    /**
     * Compares the masked screenLayout size bits against the large and xlarge buckets. Normal and
     * small screens count as phones.
     */
    private fun isTablet(): Boolean {
        val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    private fun showDeliveryFeesDialog(displayDeliveryFees: DisplayDeliveryFees) {
        eventLogger.logEvent(MenuAnalyticsEvents.deliveryFeesDialogShown())
        MenuDialogs(requireContext(), parentFragmentManager).showDeliveryFees(this, displayDeliveryFees, moneyFormatter)
    }

    private fun setupScreenTitle() {
        val title = requireContext().getString(R.string.menu_screen_label)
        setScreenTitle(title, toolbarTitleTarget(requireBinding.menuToolbar))
    }

    /**
     * Keeps the category bar selection in sync with the item list while it scrolls.
     */
    private fun setupRecyclerOnScrollListenerForCategoriesBar() {
        requireBinding.menuRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Remembers the last category pushed to the bar. Scroll ticks that stay within the
            // same category then skip the bar update and its smooth scroll.
            private var currentCategoryId = ""

            fun updateCategoryId(value: String) {
                if (currentCategoryId != value) {
                    currentCategoryId = value
                    selectCategoryInBar(value)
                }
            }

            // Finishes a programmatic jump: once the list stops after a category selection, it
            // scrolls back by the toolbar height so the category start is not hidden under the
            // toolbar. The flag is cleared so that later idle states from user scrolling do
            // nothing.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pendingToolbarOffsetScroll) {
                    requireBinding.menuRecyclerView.smoothScrollBy(0, -requireBinding.menuToolbar.height)
                    pendingToolbarOffsetScroll = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs only when the current list contains an ItemsList entry, that is, when
                // showItemsList filled it. Grid and category-list layouts skip the whole sync.
                if (categoryItems.any { it is LandingPageItem.ItemsList }) {
                    val layoutManager = requireBinding.menuRecyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // The cast holds for grid layouts too, since GridLayoutManager extends
                    // LinearLayoutManager. Position 0 means the header is still the first visible
                    // row.
                    updateCategoryBarVisibility(firstVisibleItemPosition == 0)
                    // Looks up the category at the row after the first visible one, using
                    // categoryPositions and the current menu, and moves the bar only if that id
                    // changed.
                    updateCategoryId(
                        CategoryScrolling.findCategoryIdAt(
                            categoryPositions,
                            firstVisibleItemPosition + 1,
                            viewModel.displayMenuValue,
                        ),
                    )
                    // Sent on every scroll tick and tagged with the scroll-listener source. The
                    // selectedCategoryId observer ignores that source, so the list is not scrolled
                    // back in reaction to its own scrolling.
                    viewModel.dispatchUiEvent(
                        SelectCategoryUiEvent(currentCategoryId, CategorySelectionSource.FROM_ITEMS_LIST_SCROLL_LISTENER),
                    )
                }
            }
        })
    }

    private fun observeFavouritesUpdate() {
        // Waits for the favourites LiveData through observeOnce with the view lifecycle owner,
        // then refreshes the adapter in the view's coroutine scope.
        viewModel.displayFavouriteItemsData.observeOnce(viewLifecycleOwner) { _ ->
            viewLifecycleOwner.lifecycleScope.launch {
                landingPageAdapter.refresh()
            }
        }
    }

    private fun createLandingPageAdapter(): LandingPageAdapter {
        // The info email is fetched for every country but passed to the adapter only for DE. For
        // other countries the adapter receives null.
        val infoEmail: String = infoEmailCountryConfig.get()
        val infoEmailForCountry = if (countryCode != CountryCode.DE) null else infoEmail
        // The arguments are positional, so their order must match LandingPageAdapter.Callbacks
        // exactly. Most lambdas only translate the tapped element into a UI event for the
        // ViewModel; the rest open browsers, emails or sheets directly.
        val callbacks = LandingPageAdapter.Callbacks(
            { viewModel.dispatchUiEvent(HeaderLoadedUiEvent) },
            { _: View -> viewModel.dispatchUiEvent(HeaderClickedUiEvent) },
            { category: DisplayCategory ->
                viewModel.dispatchUiEvent(ViewCategoryUiEvent(ViewItems.FromCategory(category)))
            },
            { menuShowcaseItem: DisplayItem.ProductItem.MenuShowcaseItem, position: Int, origin: MenuOriginTracking ->
                viewModel.dispatchUiEvent(
                    ShowcaseItemClickedUiEvent(
                        ViewItems.FromMenuLandingPageWithMenuShowcase(menuShowcaseItem, position, origin),
                    ),
                )
                MenuAnalyticsEvents.trackShowcaseItemClick(menuShowcaseItem, position, eventTracker)
            },
            { stampCardGeneralInfo: StampCardHelpArgs.GeneralInfo -> goToStampCardMoreInfoScreen(stampCardGeneralInfo) },
            { args: StampCardHelpArgs -> showStampCardHelpBottomSheet(args) },
            { onViewAllergensClicked() },
            { onViewDeliveryInfoClicked() },
            { openRestaurantInfo() },
            { viewModel.dispatchUiEvent(ViewRatingsUiEvent) },
            this::openShowcaseCategory,
            { manager: TrackingLinearLayoutManager ->
                requireBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    if (verticalOffset < 0) {
                        // Tells the carousel's tracking layout manager that its container moved. A
                        // negative vertical offset means the app bar is collapsing, and expanding
                        // or resting offsets are not reported.
                        manager.onParentContainerScroll()
                    }
                })
            },
            { manager: TrackingLinearLayoutManager ->
                requireBinding.menuRecyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
                    manager.onParentContainerScroll()
                }
            },
            { item: DisplayItem.ProductItem, position: Int, origin: MenuOriginTracking ->
                viewModel.dispatchUiEvent(AddToBasketUiEvent(AddItemToBasket.FromQuickAdd(item, position, origin)))
            },
            { displayItem: DisplayItem, _: Int ->
                viewModel.dispatchUiEvent(ViewItemsUiEvent(ViewItems.FromMenuLandingPage(displayItem)))
            },
            { viewModel.dispatchUiEvent(ViewAllFavouritesUiEvent) },
            { item: DisplayItem.ProductItem.RestaurantItem, position: Int ->
                viewModel.dispatchUiEvent(
                    AddToBasketUiEvent(AddItemToBasket.FromQuickAdd(item, position, MenuOriginTracking.DEFAULT)),
                )
            },
            { url: String -> launchInDefaultBrowser.launch(requireContext(), url) },
            { email: String -> sendInfoEmail(email) },
            { url: String ->
                navigator.navigate(requireContext(), HelpArticleDestination(helpArticleIdConfiguration.get()))
                // Both opens the help article screen and launches the given URL in the default
                // browser, one after the other.
                launchInDefaultBrowser.launch(requireContext(), url)
            },
            { url: String -> launchInDefaultBrowser.launch(requireContext(), url) },
            calorieIntakeMessageResolver,
            headerBinder,
            showcaseContainerBinder,
            landingPageImageCategoryBinder,
            itemBinder,
            imageLoader,
            variantStringPicker.pick(),
            infoEmailForCountry,
            viewLifecycleOwner.lifecycleScope,
            resolveCategoryOfferText,
            { carouselData: SnowplowCarouselTrackingData ->
                viewModel.dispatchUiEvent(TrackCarouselUiEvent(carouselData))
            },
            this::onGroupOrderClicked,
            productInBasketUiFactory,
            itemCategoryUiFactory,
            { viewModel.dispatchUiEvent(BannerClickedUiEvent) },
            { viewModel.dispatchUiEvent(BannerDismissedUiEvent) },
        )
        val adapter = LandingPageAdapter(callbacks)
        // PREVENT_WHEN_EMPTY keeps the restored scroll position pending until the adapter has
        // items, so a list that is still empty after recreation does not consume it.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        return adapter
    }

    private fun setupRecyclerOnScrollListener() {
        requireBinding.menuRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Decides whether the header still fills the top, and picks the toolbar treatment
                // from the search bar prominence flag. When the flag is on, the compose variant
                // runs and the classic one is skipped.
                if (categoryItems.isNotEmpty()) {
                    val layoutManager = requireBinding.menuRecyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (menuSearchBarProminenceFeature.isFeatureEnabled()) {
                        updateCategoryVisibilityCompose(firstVisibleItemPosition == 0)
                        return
                    }
                    updateCategoryVisibility(firstVisibleItemPosition == 0)
                }
            }
        })
    }

    private fun logResume() {
        crashLogger.log("onResume", "Global MenuLandingPageFragment")
    }

    private fun showFeesAndCharges(
        displayDeliveryInfo: DisplayDeliveryInfo,
        hasDeliveryMode: Boolean,
        hasCollectionServiceFee: Boolean,
        hasDeliveryServiceFee: Boolean,
    ) {
        // The tag lookup stops a second fees sheet from being shown if the event arrives again
        // while one is already open.
        if (parentFragmentManager.findFragmentByTag("TAG_FEES_AND_CHARGES") == null) {
            FeesAndChargesBottomSheetFragment.newInstance(
                displayDeliveryInfo,
                hasDeliveryMode,
                hasCollectionServiceFee,
                hasDeliveryServiceFee,
            ).show(parentFragmentManager, "TAG_FEES_AND_CHARGES")
        }
    }

    private fun openMenu(restaurantSeoName: String) {
        navigator.navigate(requireContext(), MenuDestination(restaurantSeoName))
    }

    private fun showGroupOrderFragment(params: ParticipantGroupOrderParams) {
        // Adds, rather than replaces, the join fragment over the menu container, and only when
        // none with this tag exists. Back pops it off again.
        if (parentFragmentManager.findFragmentByTag("tag_group_order") == null) {
            val fragment = GroupOrderingFragment.newJoinInstance(params.groupOrderId, params)
            parentFragmentManager
                .beginTransaction()
                .add(R.id.menu_container, fragment, "tag_group_order")
                .addToBackStack("tag_group_order")
                .commit()
        }
    }

    private fun openRestaurantInfo() {
        navigator.navigate(requireActivity(), RestaurantInfoDestination(restaurantSeoName, restaurantId))
    }

    private fun openItemSelector(event: OpenItemSelectorEvent) {
        // Shows at most one item selector; a repeated event while the bottom sheet is open is
        // ignored.
        if (parentFragmentManager.findFragmentByTag("BOTTOM_SHEET_TAG") == null) {
            ItemSelector.newInstance(
                event.itemId,
                event.restaurantId,
                event.menuGroupId,
                event.basketId,
                event.origin,
                event.position,
                event.showcaseTracking,
                event.highlightProduct,
            ).show(parentFragmentManager, "BOTTOM_SHEET_TAG")
        }
    }

    private fun handleBackNavigation() {
        val activity = requireActivity()
        // When this activity is the root of its task, the ViewModel decides via CloseMenuUiEvent
        // what comes next, and the CloseMenuEvent case later routes back here. Otherwise the
        // activity just finishes, returning to whatever launched it.
        when (activity.isTaskRoot) {
            true -> viewModel.dispatchUiEvent(CloseMenuUiEvent)
            false -> activity.finish()
        }
    }

    private fun openAddressAutocomplete(event: OpenAddressAutocompleteEvent) {
        navigator.navigate(
            requireActivity(),
            addressAutoCompleteDestinationForResult.apply {
                // Mutates the shared result destination before each navigation, so the current
                // address from the event becomes the screen's initial address.
                setDestination(
                    OneAddressAutocompleteDestination(
                        OneAddressAutocompleteDestination.AddressAutocompleteParams(
                            EventValue.Screen.Name.MENU_LANDING,
                            initialAddress = event.address,
                        ),
                    ),
                )
            },
        )
    }

    /**
     * Each observer below is tied to viewLifecycleOwner, so all of them stop with the view and are
     * added again when a new view is created. Wrapped one-shot events are opened with
     * getContentIfNotHandled, so a redelivered value after recreation is not handled twice.
     */
    private fun observeViewModel() {
        viewModel.displayAnalyticsViewMenuData.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { analytics ->
                menuEventTracker.trackViewMenu(analytics.trackingData)
                eventLogger.logEvent(MenuAnalyticsEvents.viewMenu(analytics.menuInfo))
                eventLogger.logEvent(MenuAnalyticsEvents.viewMenuLocation(analytics.location, postcodeConverter))
            }
        }
        // Only the presence of unhandled content matters here; the value itself is not used.
        viewModel.updateAllowSetEvent.observe(viewLifecycleOwner) { event ->
            if (event?.getContentIfNotHandled() != null) {
                updateAllowSetForGridRestaurants()
            }
        }
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { handleNavigationEvent(it) }
        }
        // Order matters: restaurantId must be set before binding, because the search action and
        // the view callbacks triggered by bindMenu read it.
        viewModel.displayMenuData.observe(viewLifecycleOwner) { displayMenu ->
            if (displayMenu != null) {
                restaurantId = displayMenu.restaurantId
                showSearchMenuItem()
                landingPageViewBinder.bindMenu(displayMenu, this)
            }
        }
        // Only the two open-item-selector actions carry a product to show. Any other action, or an
        // already-handled event, produces null and nothing is dispatched.
        viewModel.productActionState.observe(viewLifecycleOwner) { event ->
            val productId = when (val action = event.getContentIfNotHandled()) {
                is ProductAction.OpenItemSelector -> action.productId
                is ProductAction.OpenItemSelectorAndHighlightProduct -> action.productId
                else -> null
            }
            if (productId != null) {
                viewModel.dispatchUiEvent(ViewItemsUiEvent(ViewItems.FromExternalProduct(productId)))
            }
        }
        // Only the first queued message is shown. Reporting it back with ErrorMessageShownUiEvent
        // lets the ViewModel advance the queue; an empty or null list shows nothing.
        viewModel.errorMessageData.observe(viewLifecycleOwner) { errorMessages ->
            errorMessages?.firstOrNull()?.let { errorMessage ->
                displayErrorDialogDelegate.show(errorMessage)
                viewModel.dispatchUiEvent(ErrorMessageShownUiEvent(errorMessage))
            }
        }
        // Observed with a no-op observer, which keeps this LiveData active for the view's lifetime
        // without rendering anything from it.
        viewModel.menuFreeItemUiStateData.observe(viewLifecycleOwner, NoOpObserver())
        viewModel.displayBasketTrayData.observe(viewLifecycleOwner) { displayBasketTray ->
            if (displayBasketTray != null) {
                landingPageViewBinder.bindBasketTray(displayBasketTray, this)
            }
        }
        // Selections from the category bar, or any source other than the list's own scroll
        // listener, scroll the list to the category's first row. The flag set afterwards triggers
        // the toolbar-height correction once the scroll becomes idle.
        viewModel.selectedCategoryId.observe(viewLifecycleOwner) { selectedCategory ->
            if (selectedCategory.source != CategorySelectionSource.FROM_ITEMS_LIST_SCROLL_LISTENER) {
                scrollToItemPosition(CategoryScrolling.findItemPosition(categoryItems, selectedCategory.categoryId))
                pendingToolbarOffsetScroll = true
            }
        }
        viewModel.persistedSnackBarEvent.observe(viewLifecycleOwner) { snackbarEvent ->
            if (snackbarEvent != null) {
                when (snackbarEvent) {
                    is TempOfflineSnackbarEvent -> showTempOfflineSnackbar(snackbarEvent)
                }
            }
        }
        // Registers both consent outcomes. The first callback opens the consent info screen; the
        // second reports acceptance and, when the result bundle carries the pending ItemActions,
        // retries adding that item to the basket.
        sensitiveInformationConsentDialogUiDelegate.setResultListeners(
            ConsentScreen.MENU_LANDING,
            parentFragmentManager,
            this,
            { _, _ -> navigator.navigate(requireContext(), ConsentInfoDestination) },
            { _, bundle ->
                viewModel.dispatchUiEvent(ConsentAcceptedUiEvent)
                val itemActions = bundle.getParcelable<ItemActions>("tag_sensitive_info_item_actions")
                if (itemActions != null) {
                    viewModel.dispatchUiEvent(AddToBasketUiEvent(itemActions))
                }
            },
        )
        // Handled events and unknown snackbar types fall through to Unit. A removed item gets an
        // undo action that restores it.
        viewModel.snackBarEvent.observe(viewLifecycleOwner) { event ->
            when (val snackbarEvent = event?.getContentIfNotHandled()) {
                is GenericErrorSnackbarEvent -> showGenericErrorSnackbar()
                is ItemRemovedSnackbarEvent -> showItemRemovedSnackbar(RestoreRemovedItemUiEvent(snackbarEvent.removedItem))
                is MessageSnackbarEvent -> showMessageSnackbar(snackbarEvent.message)
                is OptionalMessageSnackbarEvent -> showSnackbarMessage(snackbarEvent.message)
                else -> Unit
            }
        }
        // Unlike most observers here, the event itself is not null-checked, so this LiveData is
        // expected to always emit a wrapper.
        viewModel.groupOrderDestination.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { handleGroupOrderDestination(it) }
        }
        // After the warning dialog is shown, the ViewModel is told so it can clear or stop
        // re-emitting the warning.
        viewModel.preorderWarningDialog.observe(viewLifecycleOwner) { preorderWarning ->
            if (preorderWarning != null) {
                preorderExperienceDialog.showPreorderWarning(parentFragmentManager, resources, preorderWarning)
                viewModel.dispatchUiEvent(PreorderWarningShownUiEvent)
            }
        }
        // Fragment result listeners are registered together with the observers, so dialogs shown
        // by them can report back to this fragment.
        setupFragmentResultListeners()
    }

    private fun showOfflineDialog() {
        eventLogger.logEvent(MenuAnalyticsEvents.offlineDialogShown())
        MenuDialogs(requireContext(), parentFragmentManager).showOffline(this)
    }

    private fun showPartnerDialog(partnerName: String) {
        preorderExperienceDialog.showPartnerDialog(parentFragmentManager, resources, partnerName)
    }

    private fun showItemUnavailableDialog(itemActions: ItemActions) {
        eventLogger.logEvent(MenuAnalyticsEvents.itemUnavailableDialogShown())
        MenuDialogs(requireContext(), parentFragmentManager).showItemUnavailable(itemActions, this)
    }

    private fun showPreorderDialog(
        itemActions: ItemActions,
        schedule: Schedule,
        isCollectionOnly: Boolean,
        isOpenForCollectionPreorder: Boolean,
        serviceType: ServiceType,
    ) {
        eventLogger.logEvent(MenuAnalyticsEvents.preorderDialogShown())
        MenuDialogs(requireContext(), parentFragmentManager)
            .showPreorder(itemActions, schedule, isCollectionOnly, isOpenForCollectionPreorder, serviceType, this)
    }

    private fun showProfessionalTraderDialog() {
        professionalTraderDialog.show(
            resources = resources,
            fragmentManager = parentFragmentManager,
            market = countryCode.toMarket().code,
        )
    }

    private fun showGenericErrorSnackbar() {
        showErrorSnackbar(requireBinding.root, requireBinding.basketTrayContainer)
    }

    private fun openRatings(data: RatingsData) {
        navigator.navigate(
            requireActivity(),
            RatingsDestination(data.restaurantId, data.restaurantName, data.ratingCount, data.ratingAverage, false),
        )
    }

    private fun openMenuSearch(restaurantId: String, showGridLayout: Boolean) {
        val fragment = MenuSearchFragment.createInstance(restaurantId, showGridLayout)
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.no_anim, R.anim.no_anim, R.anim.fade_out)
            .replace(R.id.menu_container, fragment, "MenuSearchFragment")
            .addToBackStack("root_fragment")
            .commit()
    }

    /**
     * Does nothing and returns null when the message is null. Like the other snackbars here, it is
     * anchored to the basket tray container so it sits above the tray.
     */
    private fun showSnackbarMessage(message: TextResource?) = message?.let {
        Snackbar.make(
            requireBinding.root,
            it.getText(resources),
            Snackbar.LENGTH_SHORT,
        ).apply {
            setAnchorView(requireBinding.basketTrayContainer)
        }.showStyled()
    }

    private fun showMessageSnackbar(message: TextResource) {
        Snackbar.make(
            requireBinding.root,
            message.getText(resources),
            Snackbar.LENGTH_SHORT,
        ).apply {
            setAnchorView(requireBinding.basketTrayContainer)
        }.showStyled()
    }

    /**
     * Opens the stamp card help sheet with a footer built from the same args and link handler. The
     * info-viewed tracker is composed inside the sheet, so it runs as part of the sheet's content.
     */
    private fun showStampCardHelpBottomSheet(args: StampCardHelpArgs) {
        showComposeBottomSheet { state, modifier ->
            StampCardInfoSheet(
                state,
                toStampCardInfo(moneyFormatter, args.details),
                onStampCardExpandedChanged,
                onStampCardLinkClicked,
                modifier,
            ) {
                StampCardHelpFooter(args, onStampCardLinkClicked)
            }
            TrackStampCardInfoViewed(stampCardWidgetAnalytics)
        }
    }

    /**
     * Indefinite snackbar that stays until the user taps OK. The tap dispatches the
     * acknowledgement, and events with shouldShow false show nothing.
     */
    private fun showTempOfflineSnackbar(tempOfflineEvent: TempOfflineSnackbarEvent) {
        if (tempOfflineEvent.shouldShow) {
            Snackbar.make(
                requireBinding.menuContentLayout,
                tempOfflineEvent.message.getText(resources),
                Snackbar.LENGTH_INDEFINITE,
            ).apply {
                setAction(R.string.ok) {
                    viewModel.dispatchUiEvent(TempOfflineAcknowledgedUiEvent)
                }
                setAnchorView(requireBinding.basketTrayContainer)
            }.showStyled()
        }
    }

    /**
     * Uses the restaurant name of the current menu, or a null title before a menu exists, in the
     * theme's default content colour.
     */
    private fun showToolbarTitle() {
        requireBinding.menuToolbar.title = viewModel.displayMenuValue?.restaurantName
        requireBinding.menuToolbar.setTitleTextColor(
            requireContext().resolveThemeColor(PieR.attr.jetColorContentDefault),
        )
    }

    /**
     * The search action is inflated hidden and disabled in setupToolbar. It becomes usable only
     * here, once a menu, and with it restaurantId, is available.
     */
    private fun showSearchMenuItem() {
        requireBinding.menuToolbar.menu.findItem(R.id.menu_search).apply {
            isVisible = true
            isEnabled = true
        }
    }

    /**
     * Adds the top-up details over the menu rather than replacing it, with its own enter/exit
     * animations and an unnamed back stack entry.
     */
    private fun openTopUpDetails(event: OpenTopUpDetailsEvent) {
        val fragment = MenuTopUpDetailsFragment.newInstance(event.topUp)
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.age_verification_open_enter, R.anim.age_verification_close_exit)
            .add(R.id.menu_container, fragment, "AGE_VERIFICATION_TAG")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Sets the Compose search bar content on each call. A tap opens search for the current
     * restaurantId and logs the tap, just like the toolbar search action.
     */
    private fun showSearchBar() {
        requireBinding.menuSearchBar.setContent {
            MenuSearchBar({
                viewModel.dispatchUiEvent(OpenSearchUiEvent(ViewItems.FromSearch(restaurantId)))
                eventLogger.logEvent(MenuAnalyticsEvents.searchTapped())
            })
        }
        requireBinding.menuSearchBar.visible()
    }

    /**
     * Registered with this fragment as lifecycle owner, so results arrive only while it is at
     * least started. Each dialog result key maps to one UI event.
     */
    private fun setupFragmentResultListeners() {
        professionalTraderDialog.setResultListener(parentFragmentManager, this) { _, _ ->
            navigator.navigate(requireContext(), HelpArticleDestination(helpArticleIdConfiguration.get()))
        }
        parentFragmentManager.setFragmentResultListener("key_find_open_places", this) { _, _ ->
            viewModel.dispatchUiEvent(FindOpenPlacesUiEvent(true))
        }
        parentFragmentManager.setFragmentResultListener("key_browse_menu", this) { _, _ ->
            viewModel.dispatchUiEvent(BrowseMenuUiEvent)
        }
        parentFragmentManager.setFragmentResultListener("key_cancel", this) { _, _ ->
            viewModel.dispatchUiEvent(CancelUiEvent)
        }
    }

    /**
     * Long snackbar whose Undo dispatches the restore event created by the snackbar observer for
     * the removed item.
     */
    private fun showItemRemovedSnackbar(restoreItemUiEvent: RestoreItemUiEvent) {
        Snackbar.make(
            requireBinding.root,
            R.string.item_removed,
            Snackbar.LENGTH_LONG,
        ).apply {
            setAction(R.string.undo) {
                viewModel.dispatchUiEvent(restoreItemUiEvent)
            }
            setAnchorView(requireBinding.basketTrayContainer)
        }.showStyled()
    }

    /**
     * Zero base spacing on both axes; all per-item spacing is supplied by
     * decorationOffsetsCallback.
     */
    private fun createItemDecoration(): GridSpacingItemDecoration =
        GridSpacingItemDecoration(resources, crashLogger, 0, 0, offsetsCallback = decorationOffsetsCallback)

    /**
     * Only ever shows the toggle. Hiding is left to hideServiceTypeToggle, so when the ViewModel
     * says it cannot be shown, the current visibility stays as it is.
     */
    private fun updateServiceTypeToggleVisibility() {
        if (viewModel.canShowDeliveryTypeToggle()) {
            requireBinding.serviceTypeToggleCompose.visible()
        }
    }

    /**
     * Builds creation params from the event plus this screen's locationInfo and a false flag, then
     * replaces the menu container with a new create-group-order fragment on the shared root back
     * stack.
     */
    private fun openGroupOrderCreation(event: CreateGroupOrderEvent) {
        val params = CreateGroupOrderParams(
            event.restaurantSeoName,
            event.menuGroupId,
            event.serviceType,
            locationInfo,
            false,
        )
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                CommonR.anim.slide_in_right,
                R.anim.no_anim,
                R.anim.no_anim,
                CommonR.anim.slide_out_right,
            )
            .replace(R.id.menu_container, GroupOrderingFragment.newCreateInstance(params))
            .addToBackStack("root_fragment")
            .commit()
    }

    /**
     * Launched in the view's scope but repeats on the fragment's lifecycle. The update therefore
     * runs again each time the fragment returns to STARTED, until the view is destroyed and the
     * scope cancelled.
     */
    private fun updateAllowSetForGridRestaurants() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateAllowSetForGridRestaurants.update(restaurantId)
            }
        }
    }

    private fun createDisplayErrorDialogDelegate(): DisplayErrorDialogDelegate {
        val menuDialogs = MenuDialogs(requireContext(), parentFragmentManager)
        return DisplayErrorDialogDelegate(menuDialogs, this, viewModel, eventLogger)
    }

    private fun openGroupOrderScreen(event: OpenGroupOrderEvent) {
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                CommonR.anim.slide_in_right,
                R.anim.no_anim,
                R.anim.no_anim,
                CommonR.anim.slide_out_right,
            )
            .replace(R.id.menu_container, GroupOrderingFragment.newInstance(event.groupOrderId))
            .addToBackStack("root_fragment")
            .commit()
    }

    /**
     * Converts a category id to its bar index, highlights that index, and smooth-scrolls the bar
     * so the highlighted chip comes into view.
     */
    private fun selectCategoryInBar(categoryId: String) {
        val position = CategoryScrolling.findCategoryBarPosition(viewModel.displayMenuValue, categoryId)
        categoriesBarAdapter.selectPosition(position)
        scrollCategoryBarTo(position)
    }

    /**
     * Bar taps are tagged as coming from the navigation bar, so the selectedCategoryId observer
     * scrolls the list to them.
     */
    private fun createCategoriesBarAdapter(): CategoriesBarAdapter =
        CategoriesBarAdapter(categoryHorizontalBinder) { id ->
            viewModel.dispatchUiEvent(SelectCategoryUiEvent(id, CategorySelectionSource.FROM_CATEGORY_NAVIGATION_BAR))
        }

    private fun openPreferences() {
        navigator.navigate(requireActivity(), PreferencesDestination())
    }

    private fun openStore(event: OpenStoreEvent) {
        navigator.navigate(requireActivity(), StoreDestination(event.storeId, isFromMenu = true))
    }

    private fun scrollCategoryBarTo(position: Int) {
        val context = requireBinding.root.context
        // The bar scroller gets 50.0f where scrollToItemPosition uses 30.0f. Both scrollers come
        // from CategoryScrolling.createSmoothScroller.
        val smoothScroller = CategoryScrolling.createSmoothScroller(position, context, 50.0f)
        requireBinding.categoryBar.categoriesRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    private fun handleOpenMenu(event: OpenMenuEvent) {
        openMenu(event.restaurantSeoName)
    }

    private fun openCategoryFragment(menuCategoryFragment: MenuCategoryFragment) {
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                CommonR.anim.slide_in_right,
                R.anim.no_anim,
                R.anim.no_anim,
                CommonR.anim.slide_out_right,
            )
            .replace(R.id.menu_container, menuCategoryFragment)
            .addToBackStack("root_fragment")
            .commit()
    }

    private fun onViewAllergensClicked() {
        viewModel.dispatchUiEvent(ViewAllergensUiEvent)
    }

    private fun openLocation(areaId: String, latitude: Double, longitude: Double) {
        navigator.navigate(
            requireActivity(),
            LocationDestination(LocationDestination.Location.Coordinates(latitude, longitude, areaId)),
        )
    }

    /**
     * Toolbar state on resume while the search bar prominence feature is disabled.
     */
    private fun updateToolbarForFeatureOff() {
        // Feature off: the Compose search bar is always hidden. A scrolled state restores the
        // restaurant title without the toggle; otherwise the title is cleared and the toggle may
        // show.
        hideSearchBar()
        if (viewModel.isToolbarTitleShowing) {
            showToolbarTitle()
            hideServiceTypeToggle()
            return
        }
        setupToolbarTitle()
        updateServiceTypeToggleVisibility()
    }

    private fun handleRestaurantAction(event: RestaurantActionNavigationEvent) {
        viewModel.dispatchUiEvent(RestaurantActionUiEvent(restaurantId, event.action))
    }

    private fun openShowcaseCategory(
        menuShowcaseCategory: MenuShowcaseCategory,
        menuOriginTracking: MenuOriginTracking,
        snowplowCarouselTrackingData: SnowplowCarouselTrackingData,
    ) {
        viewModel.dispatchUiEvent(TrackCarouselUiEvent(snowplowCarouselTrackingData))
        viewModel.dispatchUiEvent(ViewShowcaseUiEvent(ViewItems.FromShowcase(menuShowcaseCategory, menuOriginTracking)))
    }

    /**
     * Toolbar state on resume while the search bar prominence feature is enabled.
     */
    private fun updateToolbarForFeatureOn() {
        // Feature on: the toolbar title is always empty. A scrolled state shows the search bar
        // instead of the toggle; at the top the toggle may show and the search bar is hidden.
        setupToolbarTitle()
        if (viewModel.isToolbarTitleShowing) {
            showSearchBar()
            hideServiceTypeToggle()
            return
        }
        hideSearchBar()
        updateServiceTypeToggleVisibility()
    }

    private fun handleItemAction(event: ItemActionNavigationEvent) {
        viewModel.dispatchUiEvent(ItemActionUiEvent(event.action, restaurantId))
    }

    private fun scrollToItemPosition(position: Int) {
        val layoutManager = requireBinding.menuRecyclerView.layoutManager as LinearLayoutManager
        // Jumps instantly to a position close to the target first, computed from the current first
        // visible position. The smooth scroll that follows then animates only a short distance,
        // however far away the category is.
        CategoryScrolling.jumpNearPosition(layoutManager.findFirstVisibleItemPosition(), position) { nearPosition ->
            requireBinding.menuRecyclerView.scrollToPosition(nearPosition)
        }
        val context = requireBinding.root.context
        val smoothScroller = CategoryScrolling.createSmoothScroller(position, context, 30.0f)
        requireBinding.menuRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    private fun handleShowcaseItemNavigation(event: ShowcaseItemNavigationEvent) {
        val item = event.item
        viewModel.dispatchUiEvent(
            ShowcaseItemUiEvent(item.id, item.name, item.categoryId, item.price, event.position, event.origin),
        )
    }

    /**
     * With touch exploration on, the bar is shown and stays shown, so screen reader users do not
     * lose it while scrolling.
     */
    private fun updateCategoryBarVisibility(isOnHeader: Boolean) {
        val accessibilityManager = requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isTouchExplorationEnabled) {
            showCategoryBar()
            return
        }
        if (isOnHeader) {
            // The bar appears once the header has mostly scrolled away: the threshold is the first
            // child's height minus two toolbar heights, taken as an absolute value. For a 900 px
            // header and a 150 px toolbar, it shows after 600 px of scroll.
            val threshold = abs(
                requireBinding.menuRecyclerView.getChildAt(0).height - requireBinding.menuToolbar.height * 2,
            )
            // Whenever the header is not the first visible row, the bar is always shown. In every
            // case the ViewModel is told the resulting state.
            if (requireBinding.menuRecyclerView.computeVerticalScrollOffset() > threshold) {
                showCategoryBar()
                viewModel.setCategoryBarShowing(true)
                return
            }
            hideCategoryBar()
            viewModel.setCategoryBarShowing(false)
            return
        }
        showCategoryBar()
        viewModel.setCategoryBarShowing(true)
    }

    private fun showDroneBottomSheet() {
        WhyChooseDroneBottomSheetFragment().show(childFragmentManager, "WHY_CHOOSE_DRONE")
    }

    /**
     * Hosts and participants both open the join fragment with their params. Not-found, expired,
     * closed and failed destinations produce no UI here.
     */
    private fun handleGroupOrderDestination(destination: GroupOrderDestination) {
        when (destination) {
            is GroupOrderDestination.Participant -> showGroupOrderFragment(destination.params)
            is GroupOrderDestination.Host -> showGroupOrderFragment(destination.params)
            GroupOrderDestination.NotFound,
            GroupOrderDestination.Expired,
            GroupOrderDestination.Closed,
            -> Unit
            is GroupOrderDestination.Failed -> Unit
        }
    }

    /**
     * Opens an email composer addressed to the given address. If no installed app handles mailto
     * intents, resolveActivity returns null and nothing happens.
     */
    private fun sendInfoEmail(infoEmail: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$infoEmail")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(infoEmail))
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            requireContext().startActivity(intent)
        }
    }

    private fun openDroneNeedToKnow() {
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                CommonR.anim.slide_in_right,
                R.anim.no_anim,
                R.anim.no_anim,
                CommonR.anim.slide_out_right,
            )
            .replace(R.id.menu_container, DroneNeedToKnowFragment())
            .addToBackStack("root_fragment")
            .commit()
    }

    private fun onGroupOrderClicked() {
        viewModel.dispatchUiEvent(GroupOrderClickedUiEvent)
    }

    private fun onViewDeliveryInfoClicked() {
        viewModel.dispatchUiEvent(ViewDeliveryInfoUiEvent)
    }

    /**
     * Maps each navigation event to a screen, dialog or transaction. Several event types are
     * received but handled elsewhere, so they map to Unit.
     */
    private fun handleNavigationEvent(event: MenuNavigationEvent) {
        when (event) {
            is OpenRatingsEvent -> openRatings(event.ratings)
            is ShowDeliveryFeesEvent -> showDeliveryFeesDialog(event.deliveryFees)
            is ShowOfflineDialogEvent -> showOfflineDialog()
            is ShowPartnerDialogEvent -> showPartnerDialog(event.partnerName)
            is ShowItemUnavailableDialogEvent -> showItemUnavailableDialog(event.itemActions)
            is ShowOpensLaterDialogEvent -> showOpensLaterDialog(event.itemActions, event.fromTime)
            is ShowPreorderDialogEvent -> showPreorderDialog(
                event.itemActions,
                event.schedule,
                event.isCollectionOnly,
                event.isOpenForCollectionPreorder,
                event.serviceType,
            )
            is OpenCategoryEvent -> openCategoryFragment(
                MenuCategoryFragment.newInstance(
                    event.category.id,
                    event.category.name.getText(resources),
                    event.category.seoName,
                    event.category.description,
                    event.category.imageUrl,
                    event.category.offerText,
                    event.category.itemCount,
                    event.menuOriginTracking,
                    restaurantId,
                    event.carouselTrackingData,
                    event.position,
                ),
            )
            is OpenShowcaseCategoryEvent -> {
                // The showcase category is tracked through the ViewModel before the category
                // fragment replaces the landing page.
                viewModel.dispatchUiEvent(TrackShowcaseCategoryUiEvent(event.showcaseCategory))
                openCategoryFragment(
                    MenuCategoryFragment.newShowcaseInstance(
                        event.categoryId,
                        event.categoryName,
                        restaurantId,
                        event.origin,
                        event.trackingData,
                        event.position,
                    ),
                )
            }
            is OpenLocationEvent -> openLocation(event.areaId, event.latitude, event.longitude)
            is OpenPreferencesEvent -> openPreferences()
            is OpenMenuSearchEvent -> openMenuSearch(event.restaurantId!!, event.showGridLayout)
            is OpenAlcoholLicenseEvent -> openAlcoholLicense()
            is ObserveFavouritesEvent -> observeFavouritesUpdate()
            is OpenItemSelectorEvent -> openItemSelector(event)
            is ShowMenuDialogEvent -> handleShowMenuDialog(
                lifecycleScope,
                parentFragmentManager,
                viewModel,
                event,
                menuLogger,
            )
            is OpenAddressAutocompleteEvent -> openAddressAutocomplete(event)
            is OpenAllCategoriesEvent -> openAllCategories(event)
            is ItemActionNavigationEvent -> handleItemAction(event)
            is RestaurantActionNavigationEvent -> handleRestaurantAction(event)
            is OpenBasketEvent,
            is OpenCheckoutEvent,
            is OpenLoginEvent,
            is OpenOffersEvent,
            is OpenAllergensEvent,
            is OpenReviewsEvent,
            is OpenAddressEvent,
            is OpenRestaurantEvent,
            -> Unit
            NoNavigation -> Unit
            is ShowcaseItemNavigationEvent -> handleShowcaseItemNavigation(event)
            is CreateGroupOrderEvent -> openGroupOrderCreation(event)
            is OpenGroupOrderEvent -> openGroupOrderScreen(event)
            is ShowFeesAndChargesEvent -> showFeesAndCharges(
                event.displayDeliveryInfo,
                event.hasDeliveryMode,
                event.hasCollectionServiceFee,
                event.hasDeliveryServiceFee,
            )
            is OpenStoreEvent -> openStore(event)
            is ShowSensitiveInfoConsentEvent -> sensitiveInformationConsentDialogUiDelegate.show(
                screen = ConsentScreen.MENU_LANDING,
                fragmentManager = parentFragmentManager,
                resources = resources,
                itemActions = event.itemActions,
            )
            is OpenDeliveryInfoEvent -> Unit
            ShowProfessionalTraderEvent -> showProfessionalTraderDialog()
            is OpenTopUpDetailsEvent -> openTopUpDetails(event)
            is OpenMenuEvent -> handleOpenMenu(event)
            is ShowDroneBottomSheetEvent -> showDroneBottomSheet()
            is OpenDroneNeedToKnowEvent -> openDroneNeedToKnow()
            // OpenStartEvent and CloseMenuEvent are matched as objects rather than with is, so
            // they have a single instance.
            OpenStartEvent -> navigator.navigate(requireContext(), StartDestination())
            CloseMenuEvent -> handleBackNavigation()
        }
    }

    /**
     * The toggle content observes the ViewModel inside Compose. A skeleton loader shows until the
     * toggle state arrives, and the selection is reported with the menu as origin.
     */
    private fun setupServiceTypeToggle() {
        requireBinding.serviceTypeToggleCompose.setContent {
            val serviceTypeToggle by viewModel.serviceTypeToggle.observeAsState()
            if (serviceTypeToggle != null) {
                serviceTypeToggle?.let { toggleState ->
                    ServiceTypeToggle(
                        toggleState.options,
                        onServiceTypeSelected = { type: ServiceType ->
                            toggleState.onServiceTypeSelected(type, ToggleOrigin.Menu)
                        },
                    )
                }
            } else {
                SkeletonLoader {}
            }
        }
    }

    /**
     * Classic toolbar behaviour while the header is first visible: past 600 px of scroll, the
     * restaurant title replaces the service toggle. Below 600, say at 400, the title is cleared
     * and the toggle may return. The result is stored in the ViewModel so onResume can restore it.
     */
    private fun updateCategoryVisibility(isOnHeader: Boolean) {
        hideSearchBar()
        if (isOnHeader) {
            if (requireBinding.menuRecyclerView.computeVerticalScrollOffset() > 600) {
                showToolbarTitle()
                hideServiceTypeToggle()
                viewModel.isToolbarTitleShowing = true
                return
            }
            setupToolbarTitle()
            updateServiceTypeToggleVisibility()
            viewModel.isToolbarTitleShowing = false
            return
        }
        // Once past the header, the title always shows and the toggle is hidden.
        showToolbarTitle()
        hideServiceTypeToggle()
        viewModel.isToolbarTitleShowing = true
    }

    /**
     * Runs once per view, from showItemsList. It sets up a horizontal list with no item
     * animations, its decoration and adapter, and the All categories button.
     */
    private fun setupCategoriesBar() {
        val categoriesRecyclerView = requireBinding.categoryBar.categoriesRecyclerView
        categoriesRecyclerView.itemAnimator = null
        categoriesRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        categoriesRecyclerView.setItemDecoration(CategoryBarItemDecoration(categoriesRecyclerView.resources))
        categoriesRecyclerView.adapter = categoriesBarAdapter
        categoriesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Item decorations are recomputed on every horizontal scroll of the bar, so
                // CategoryBarItemDecoration can produce offsets that depend on the scroll
                // position.
                categoriesRecyclerView.invalidateItemDecorations()
            }
        })

        with(requireBinding.categoryBar.allCategoriesButton) {
            visibility = View.VISIBLE
            setOnClickListener {
                eventLogger.logEvent(MenuAnalyticsEvents.allCategoriesTapped())
                viewModel.dispatchUiEvent(AllCategoriesClickedUiEvent)
            }
        }
    }

    /**
     * Compose variant of the toolbar logic, with the same 600 px threshold. Past it, or past the
     * header, the search bar replaces both the toggle and the toolbar search action; near the top
     * the action and toggle return and the bar is hidden.
     */
    private fun updateCategoryVisibilityCompose(isOnHeader: Boolean) {
        if (isOnHeader) {
            setupToolbarTitle()
            if (requireBinding.menuRecyclerView.computeVerticalScrollOffset() > 600) {
                hideServiceTypeToggle()
                hideSearchMenuItem()
                showSearchBar()
                viewModel.isToolbarTitleShowing = true
                return
            }
            showSearchMenuItem()
            updateServiceTypeToggleVisibility()
            hideSearchBar()
            viewModel.isToolbarTitleShowing = false
            return
        }
        hideServiceTypeToggle()
        showSearchBar()
        hideSearchMenuItem()
        viewModel.isToolbarTitleShowing = true
    }

    /**
     * Outer grid columns get the full inset on their outer edge only, and inner columns get half
     * on each side. For an inset of 48 px, first-column items get left 48 and middle items get 24
     * on both sides.
     */
    private fun applySideInsets(
        positionInfo: GridSpacingItemDecoration.PositionInfo,
        outRect: Rect,
        sideInset: Int,
    ) {
        val halfInset = sideInset / 2
        if (positionInfo.isFirstColumn) {
            outRect.left = sideInset
            return
        }
        if (positionInfo.isLastColumn) {
            outRect.right = sideInset
            return
        }
        outRect.left = halfInset
        outRect.right = halfInset
    }

    /**
     * The main list starts as a vertical linear list. showCategoryGrid swaps in a grid only when
     * that layout is requested.
     */
    private fun setupLandingPageRecycler() {
        requireBinding.menuRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = landingPageAdapter
        }

        // Keeps the list clear of the basket tray container.
        requireBinding.basketTrayContainer.addOnLayoutChangeListener { view, _, top, _, bottom, _, _, _, _ ->
            if (view is FrameLayout) {
                // The basket tray overlays the list, so each tray relayout sets the list's bottom
                // padding to the tray's height. A tray from top 1800 to bottom 2000 pads the list
                // by 200 px.
                requireBinding.menuRecyclerView.applyPadding(bottom = bottom - top)
            }
        }
    }

    private fun createGridLayoutManager(recyclerView: RecyclerView, columnsCount: Int): GridLayoutManager {
        val manager = GridLayoutManager(activity, columnsCount)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View type 6 items take one column; every other type spans the full row. With 2
            // columns, two type-6 items sit side by side while headers take the whole width.
            override fun getSpanSize(position: Int): Int =
                if (recyclerView.adapter?.getItemViewType(position) == 6) 1 else columnsCount
        }
        return manager
    }

    private fun applyWideScreenInsets(
        positionInfo: GridSpacingItemDecoration.PositionInfo,
        outRect: Rect,
        width: Int,
    ) {
        // On wide tablets, insets come from a third of the list width. For a 2400 px list, the
        // column width is 800, so the first column gets left 400, the last gets right 400, and
        // middle columns get 200 on each side.
        val columnWidth = width / 3
        if (positionInfo.isFirstColumn) {
            outRect.left = columnWidth / 2
            return
        }
        if (positionInfo.isLastColumn) {
            outRect.right = columnWidth / 2
            return
        }
        outRect.left = columnWidth / 4
        outRect.right = outRect.left
    }

    /**
     * Inflates the landing page menu and gives the search item a branded medium icon. The item
     * starts hidden and disabled until showSearchMenuItem enables it after a menu loads.
     */
    private fun setupToolbar() {
        with(requireBinding.menuToolbar) {
            inflateMenu(R.menu.menu_landing_page)

            val item = menu.findItem(R.id.menu_search)
            val tintColor = context.resolveTintColor(PieR.attr.jetColorInteractiveBrand)
            item.icon = iconographyFormatFactory.create(
                PieR.drawable.ic_pie_functionality_search,
                IconographyFormatFactory.Size.MEDIUM,
                tintColor,
                requireContext(),
            )
            item.isVisible = false
            item.isEnabled = false

            // Search taps open search for the current restaurant and are logged. Returning false
            // for any other item leaves it to other handlers.
            setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.menu_search) {
                    viewModel.dispatchUiEvent(OpenSearchUiEvent(ViewItems.FromSearch(restaurantId)))
                    eventLogger.logEvent(MenuAnalyticsEvents.searchTapped())
                    true
                } else {
                    false
                }
            }

            setNavigationOnClickListener {
                handleBackNavigation()
            }
        }
    }

    private fun hideCategoryBar() {
        // Mirrors showCategoryBar: it slides the bar out only when the bar is not already gone and
        // no slide is running.
        if (requireBinding.categoryBar.categoryBarLayout.visibility != View.GONE && !itemCategoryAnimating) {
            val transition: Transition = Slide(Gravity.TOP)
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionCancel(transition: Transition) {}

                override fun onTransitionEnd(transition: Transition) {
                    itemCategoryAnimating = false
                    crashLogger.log("MenuLandingPageFragment::hideCategoryBar", "Transition Finished")
                }

                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionResume(transition: Transition) {}

                override fun onTransitionStart(transition: Transition) {
                    itemCategoryAnimating = true
                    crashLogger.log("MenuLandingPageFragment::hideCategoryBar", "Transition Started")
                }
            })
            transition.duration = 300L
            transition.addTarget(requireBinding.categoryBar.categoryBarLayout)
            TransitionManager.beginDelayedTransition(requireBinding.categoryBar.categoryBarLayout, transition)
            requireBinding.categoryBar.categoryBarLayout.gone()
        }
    }

    private fun hideSearchBar() {
        requireBinding.menuSearchBar.gone()
    }

    private fun hideServiceTypeToggle() {
        requireBinding.serviceTypeToggleCompose.gone()
    }

    private fun openAlcoholLicense() {
        val fragment = MenuAlcoholLicenseFragment.newInstance()
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                CommonR.anim.slide_in_right,
                R.anim.no_anim,
                R.anim.no_anim,
                CommonR.anim.slide_out_right,
            )
            .replace(R.id.menu_container, fragment)
            .addToBackStack("root_fragment")
            .commit()
    }

    /**
     * An empty title, as opposed to showToolbarTitle, which shows the restaurant name.
     */
    private fun setupToolbarTitle() {
        requireBinding.menuToolbar.title = ""
    }

    /**
     * Shows at most one all-categories sheet; repeated events while it is open are ignored.
     */
    private fun openAllCategories(event: OpenAllCategoriesEvent) {
        if (parentFragmentManager.findFragmentByTag("TAG_ALL_CATEGORIES") == null) {
            AllCategoriesBottomSheetFragment.newInstance(event.categories)
                .show(parentFragmentManager, "TAG_ALL_CATEGORIES")
        }
    }

    private fun hideSearchMenuItem() {
        requireBinding.menuToolbar.menu.findItem(R.id.menu_search).apply {
            isVisible = false
            isEnabled = false
        }
    }

    private fun openFragmentForReorder(isDeepLinkingFromReorder: Boolean = false) {
        val fragment: Fragment = basketFragmentFactory.create(isDeepLinkingFromReorder)
        // Opening from a reorder deep link uses no entry animation, while a tap on the basket tray
        // slides the basket in from the right.
        val entryTransition = if (isDeepLinkingFromReorder) R.anim.no_anim else CommonR.anim.slide_in_right
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                entryTransition,
                R.anim.no_anim,
                R.anim.no_anim,
                CommonR.anim.slide_out_right,
            )
            .replace(R.id.menu_container, fragment)
            .addToBackStack("root_fragment")
            .commit()
    }

    /**
     * All dialog results, here and in the three overrides below, are delegated to the
     * MenuDialogDelegate created in onViewCreated, so dialogs cannot report results before that
     * point.
     */
    override fun onDialogPositiveAction(fragmentTag: String?, payload: Bundle?) {
        dialogDelegate.onDialogPositiveAction(fragmentTag, payload)
    }

    /**
     * Reads the group order id and name from the activity intent. Only a present id triggers a
     * join request; the name may be null.
     */
    override fun checkGroupOrder() {
        val intent = requireActivity().intent
        val groupOrderId = intent.getStringExtra("group_order_id")
        val groupOrderName = intent.getStringExtra("group_order_name")
        if (groupOrderId != null) {
            val groupOrderLink = GroupOrderLink.Join(restaurantSeoName, groupOrderId, groupOrderName)
            viewModel.dispatchUiEvent(JoinGroupOrderUiEvent(groupOrderLink))
        }
    }

    /**
     * Makes both the container and the Compose host visible. Tapping the tray opens the basket
     * with the normal slide animation.
     */
    override fun showBasketTray(displayBasketTray: DisplayBasketTray) {
        requireBinding.basketTrayContainer.visibility = View.VISIBLE
        requireBinding.basketTrayCompose.visibility = View.VISIBLE
        requireBinding.basketTrayCompose.setContent {
            MenuBasketTray(displayBasketTray) { openFragmentForReorder() }
        }
    }

    /**
     * Replaces the tray content with nothing and leaves both views' visibility as it was.
     */
    override fun clearBasketTray() {
        requireBinding.basketTrayCompose.setContent {}
    }

    override fun onDialogNegativeAction(fragmentTag: String?, payload: Bundle?) {
        dialogDelegate.onDialogNegativeAction(fragmentTag, payload)
    }

    /**
     * Shows the categories as a list.
     */
    override fun showCategoryList(hasFooterCategory: Boolean, displayMenu: DisplayMenu) {
        // Category-list layout: the items are rebuilt from the menu and activity intent, but
        // categoryPositions is left as it is, since only the items list needs it.
        val intent = requireActivity().intent
        categoryItems = buildLandingPageItems(
            displayMenu,
            intent,
            hasFooterCategory,
            colophonFeature,
            menuEnablePharmacyCardFeature,
        )
        landingPageAdapter.submitItems(displayMenu.restaurantId, categoryItems, LandingPageLayout.CATEGORY_LIST)
    }

    /**
     * Shows the items list together with the category bar.
     */
    override fun showItemsList(hasFooterCategory: Boolean, displayMenu: DisplayMenu) {
        // True when the bar has no adapter yet, which is the case on the first call for each view,
        // because onDestroyView clears that adapter.
        val hasBeenLaidOutPreviously = requireBinding.categoryBar.categoriesRecyclerView.adapter == null

        // First time only: set up the category bar before it is populated.
        if (hasBeenLaidOutPreviously) {
            setupCategoriesBar()
        }

        val intent = requireActivity().intent
        categoryItems = buildLandingPageItems(
            displayMenu,
            intent,
            hasFooterCategory,
            colophonFeature,
            menuEnablePharmacyCardFeature,
        )
        // Positions are derived from the freshly built items, so the scroll sync always matches
        // the list that was just submitted.
        categoryPositions = CategoryScrolling.computeCategoryPositions(categoryItems)

        categoriesBarAdapter.submitList(displayMenu.categories)

        landingPageAdapter.submitItems(displayMenu.restaurantId, categoryItems, LandingPageLayout.ITEMS_LIST)

        // The bar sync listener is added only on that first call. Adding it on every menu update
        // would stack duplicate listeners on the same list.
        if (hasBeenLaidOutPreviously) {
            setupRecyclerOnScrollListenerForCategoriesBar()
        }
    }

    /**
     * Refreshes the adapter in place, with no new items built.
     */
    override fun refreshLandingPage() {
        landingPageAdapter.refresh()
    }

    override fun onDialogNeutralAction(fragmentTag: String?, payload: Bundle?) {
        dialogDelegate.onDialogNeutralAction(fragmentTag, payload)
    }

    /**
     * Shows the categories as a grid.
     */
    override fun showCategoryGrid(hasFooterCategory: Boolean, displayMenu: DisplayMenu) {
        // The grid layout manager is installed only when the list is not already a grid, so
        // repeated grid updates keep the current manager and its scroll state.
        if (requireBinding.menuRecyclerView.layoutManager !is GridLayoutManager) {
            setupMenuRecyclerView()
        }
        val intent = requireActivity().intent
        categoryItems = buildLandingPageItems(
            displayMenu,
            intent,
            hasFooterCategory,
            colophonFeature,
            menuEnablePharmacyCardFeature,
        )
        landingPageAdapter.submitItems(displayMenu.restaurantId, categoryItems, LandingPageLayout.CATEGORY_GRID)
    }

    override fun setNavigationIcon(iconRes: Int) {
        requireBinding.menuToolbar.setNavigationIcon(iconRes)
    }

    /**
     * Same sheet as the help sheet, but built from the general info details and without a footer.
     */
    fun goToStampCardMoreInfoScreen(stampCardGeneralInfo: StampCardHelpArgs.GeneralInfo) {
        showComposeBottomSheet { state, modifier ->
            StampCardInfoSheet(
                state,
                toStampCardInfo(moneyFormatter, stampCardGeneralInfo.details),
                onStampCardExpandedChanged,
                onStampCardLinkClicked,
                modifier,
            )
            TrackStampCardInfoViewed(stampCardWidgetAnalytics)
        }
    }

    override fun showCompactBasketTray(displayBasketTray: DisplayBasketTray) {
        requireBinding.basketTrayContainer.visibility = View.VISIBLE
        requireBinding.basketTrayCompose.visibility = View.VISIBLE
        requireBinding.basketTrayCompose.setContent {
            CompactBasketTray(displayBasketTray) { openFragmentForReorder() }
        }
    }

    /**
     * Unlike the basket trays, this sets only the Compose host visible and leaves the container's
     * visibility as it was.
     */
    override fun showTopUpOverlay(displayTopUpOverlay: DisplayTopUpOverlay) {
        requireBinding.basketTrayCompose.visibility = View.VISIBLE
        requireBinding.basketTrayCompose.setContent {
            TopUpOverlay(displayTopUpOverlay) { openFragmentForReorder() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The address result handler is registered here, before the fragment is created. The
        // group-order-origin flag is false when the result carries no data or no such extra.
        addressAutoCompleteDestinationForResult = registerDestinationForResult { result ->
            val isGroupOrderOrigin = result.data?.getBooleanExtra("is_group_order_origin", false) ?: false
            viewModel.dispatchUiEvent(AddressResultUiEvent(result, isGroupOrderOrigin))
        }
    }

    /**
     * The binding created here is what every requireBinding call uses until onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMenuLandingPageBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both adapters are detached before the binding is dropped, so the RecyclerViews release
        // them; showItemsList relies on the cleared bar adapter to set the bar up again for a new
        // view.
        requireBinding.menuRecyclerView.adapter = null
        requireBinding.categoryBar.categoriesRecyclerView.adapter = null
        binding = null
    }

    /**
     * Restores the toolbar to match viewModel.isToolbarTitleShowing, last written by the scroll
     * handlers, choosing the same variant as the scroll listener by the search bar prominence
     * flag.
     */
    override fun onResume() {
        super.onResume()
        logResume()
        setupScreenTitle()
        if (menuSearchBarProminenceFeature.isFeatureEnabled()) {
            updateToolbarForFeatureOn()
            return
        }
        updateToolbarForFeatureOff()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when no arguments were set. Fragments built through newInstance
        // always have these keys.
        val bundle = requireArguments()
        restaurantSeoName = bundle.getString("restaurantSeoName") ?: ""
        // A missing or wrongly typed location argument fails here, with a NullPointerException or
        // a ClassCastException.
        locationInfo = bundle.getParcelable<Parcelable>("ARGS_LOCATION_INFO")!! as LocationInfo

        // Adapters and delegates are created before any setup step, because the toolbar, recycler
        // setup and observers use them immediately.
        dialogDelegate = MenuDialogDelegate(viewModel, parentFragmentManager, eventLogger)
        landingPageAdapter = createLandingPageAdapter()
        categoriesBarAdapter = createCategoriesBarAdapter()

        setupDisplayErrorDialogDelegate()
        setupToolbar()
        setupServiceTypeToggle()
        // Needs restaurantSeoName and locationInfo from above. It may trigger binder callbacks
        // before the list is set up, since setupLandingPageRecycler runs next.
        openMenuIfAvailable()
        setupLandingPageRecycler()
        setupRecyclerOnScrollListener()
        // Observers are attached last, after the adapters, delegates and listeners they call into
        // exist.
        observeViewModel()

        eventLogger.logEvent(MenuAnalyticsEvents.menuLandingPageViewed())
    }

    override fun removeNavigationIcon() {
        requireBinding.menuToolbar.navigationIcon = null
    }

    override fun onDialogCancelled(fragmentTag: String?, payload: Bundle?) {
        dialogDelegate.onDialogCancelled(fragmentTag, payload)
    }

    /**
     * Unlike observeFavouritesUpdate, this reports the first favourites update to the ViewModel
     * instead of refreshing the adapter directly.
     */
    override fun observeFavouriteItems() {
        viewModel.displayFavouriteItemsData.observeOnce(viewLifecycleOwner) { _ ->
            viewModel.dispatchUiEvent(FavouritesUpdatedUiEvent)
        }
    }

    /**
     * Opens the basket with no entry animation, as used for reorder deep links.
     */
    override fun openBasketFromReorder() {
        openFragmentForReorder(true)
    }

    companion object {
        /**
         * The seo name and location keys must match those read in onViewCreated; the deep-link
         * flag and product action are also stored in the arguments bundle.
         */
        fun newInstance(
            restaurantSeoName: String,
            locationInfo: LocationInfo,
            fromDeepLink: Boolean,
            productAction: ProductAction,
        ): MenuLandingPageFragment {
            val fragment = MenuLandingPageFragment()
            val bundle = Bundle()
            bundle.putString("restaurantSeoName", restaurantSeoName)
            bundle.putParcelable("ARGS_LOCATION_INFO", locationInfo)
            bundle.putBoolean("Dispatcher.DeepLink", fromDeepLink)
            bundle.putParcelable("ARGS_PRODUCT_ACTION", productAction)
            fragment.arguments = bundle
            return fragment
        }
    }
}
