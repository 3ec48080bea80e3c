/*
 * Shows a restaurant's details screen, from its map and address to its hygiene rating, licences
 * and legal footer. onCreate reads a seo name and an optional id from the launching URI and asks
 * RestaurantInfoViewModel for the data. It then observes that data and passes restaurant data and
 * hygiene state to the injected InfoBinder, which was given this activity as its InfoView, so the
 * show and hide overrides below decide which sections appear. Map expansion lives in a 0/1 state
 * flow that survives recreation, is toggled by a floating button and is collapsed by system back
 * while expanded. Activity lifecycle events are forwarded to the embedded map view.
 */
package com.renvalio.restaurantinfo.ui

import adapter.OpeningTimesAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import browser.LaunchInDefaultBrowser
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.privomex.pie.components.PieToolbar
import com.privomex.pie.components.PieToolbarContent
import com.privomex.pie.components.PieToolbarNavigation
import com.renvalio.analytics.EventLogger
import com.renvalio.configuration.flags.feature.FeatureFlags
import com.renvalio.restaurantinfo.R
import com.renvalio.restaurantinfo.RestaurantInfoEvents
import com.renvalio.restaurantinfo.databinding.ActivityRestaurantInfoBinding
import com.renvalio.restaurantinfo.model.DisplayColophon
import com.renvalio.restaurantinfo.model.DisplayOpeningTimesByService
import com.renvalio.restaurantinfo.model.DisplayRestaurantData
import com.renvalio.restaurantinfo.model.HygieneRatingUiState.FsaUiState.DisplayFsaRating
import com.renvalio.restaurantinfo.model.InfoRequest
import com.renvalio.utilities.text.ClickableLinkMovementMethod
import com.renvalio.widgets.ShimmerLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import components.AboutRestaurantSection
import components.Colophon
import components.ErrorState
import components.ReportLegalConcernButton
import config.RestaurantInfoConfig
import appconfig.CountryCode
import email.EmailDestination
import featureflags.Feature
import help.HelpArticleDestination
import helparticle.HelpArticleIdConfiguration
import infobinder.InfoBinder
import infobinder.InfoView
import screens.InfoEmailCountryConfig
import infoerror.InfoError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.CrashLogger
import mapconstraints.MapConstraintSets
import navigation.Navigator
import smileyrating.SmileyRating
import smileyrating.SmileyRatingState
import source.SourceProvider
import textutils.isBlankText
import theme.JetTheme
import themeattributes.resolveAttributeResourceId
import navigation.NavigationAction as ToolbarNavigationAction
import uievent.RestaurantInfoUiEvent
import variantstrings.VariantStringPicker
import viewextensions.hide
import viewmodel.RestaurantInfoViewModel
import java.util.Locale
import javax.inject.Inject
import designsystem.R as PieR
import menu.R as MenuR
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity

@AndroidEntryPoint(AppCompatActivity::class)
class RestaurantInfoActivity :
    Hilt_RestaurantInfoActivity(),
    InfoView,
    OnMapReadyCallback {

    /**
     * Each entry's name is the fragment result key that registerFragmentResultListeners listens
     * on.
     */
    enum class FragmentResultKey {
        ERROR_PRIMARY_BUTTON_INFO_SCREEN
    }

    /**
     * Handed this activity through attachView in onCreate, then given restaurant data and hygiene
     * state to bind; the InfoView overrides below are what it can call back.
     */
    @Inject
    lateinit var infoBinder: InfoBinder

    @Inject
    lateinit var sourceProvider: SourceProvider

    @Inject
    lateinit var crashLogger: CrashLogger

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var featureFlagManager: FeatureFlags

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var restaurantInfoConfig: RestaurantInfoConfig

    @Inject
    lateinit var countryCode: CountryCode

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var launchInDefaultBrowser: LaunchInDefaultBrowser

    @Inject
    lateinit var variantStringPicker: VariantStringPicker

    @Inject
    lateinit var infoEmailCountryConfig: InfoEmailCountryConfig

    @Inject
    lateinit var helpArticleIdConfiguration: HelpArticleIdConfiguration

    /**
     * Every lazy view lookup here resolves only after setContentView in onCreate has installed the
     * binding's root, and the result is cached after the first access.
     */
    private val nestedScrollView by lazy {
        findViewById<NestedScrollView>(R.id.nestedScrollView)
    }

    private val scrollingContent by lazy {
        findViewById<ViewGroup>(R.id.scrollingContent)
    }

    private val contentLocation by lazy {
        findViewById<ConstraintLayout>(R.id.contentLocation)
    }

    private val viewModel by viewModels<RestaurantInfoViewModel>()

    /**
     * Read from the query string of the intent's data URI; a missing parameter falls back to an
     * empty string, while restaurantId below stays null.
     */
    private val restaurantSeoName by lazy {
        intent.data?.getQueryParameter("restaurantSeoName") ?: ""
    }

    private val restaurantId by lazy {
        intent.data?.getQueryParameter("restaurantId")
    }

    /**
     * True only when the launching intent carries this extra, which makes the toolbar back action
     * go through DeepLinkBackNavigator instead of finish.
     */
    private val isDeepLink by lazy {
        intent.getBooleanExtra("Dispatcher.DeepLink", false)
    }

    private val mapViewContainer by lazy {
        findViewById<MaterialCardView>(R.id.mapViewContainer)
    }

    /**
     * On first access the wrapped map is also handed the nested scroll view.
     */
    private val mapView by lazy {
        findViewById<WrappedMap>(R.id.mapView).apply {
            setNestedScrollView(nestedScrollView)
        }
    }

    private val expandMapFab by lazy {
        findViewById<FloatingActionButton>(R.id.expandMapFab)
    }

    private val locationLoading by lazy {
        findViewById<ShimmerLayout>(R.id.locationLoading)
    }

    private val addressLine1TextView by lazy {
        findViewById<TextView>(R.id.addressLine1TextView)
    }

    private val addressLine2TextView by lazy {
        findViewById<TextView>(R.id.addressLine2TextView)
    }

    private val emailButton by lazy {
        findViewById<MaterialButton>(R.id.emailButton)
    }

    private val contentAlcoholLicence by lazy {
        findViewById<ViewGroup>(R.id.contentAlcoholLicence)
    }

    private val alcoholLicenceLoading by lazy {
        findViewById<ShimmerLayout>(R.id.alcoholLicenceLoading)
    }

    private val alcoholLicenceDescriptionTextView by lazy {
        findViewById<TextView>(R.id.alcoholLicenceDescriptionTextView)
    }

    private val contentTraderDeclaration by lazy {
        findViewById<ViewGroup>(R.id.contentTraderDeclaration)
    }

    private val traderDeclaration by lazy {
        findViewById<TextView>(R.id.traderDeclaration)
    }

    private val fsaContent by lazy {
        findViewById<View>(R.id.contentFsa)
    }

    private val fsaLoadingShimmer by lazy {
        findViewById<ShimmerLayout>(R.id.fsaLoadingShimmer)
    }

    private val fsaImage by lazy {
        findViewById<ImageView>(R.id.fsaImage)
    }

    private val fsaImageFallbackTextView by lazy {
        findViewById<TextView>(R.id.fsaImageFallbackTextView)
    }

    private val fsaLastInpectionTextView by lazy {
        findViewById<TextView>(R.id.fsaLastInspectionTextView)
    }

    private val fsaDescriptionTextView by lazy {
        findViewById<TextView>(R.id.fsaDescriptionTextView)
    }

    private val findOutAboutFsaButton by lazy {
        findViewById<TextView>(R.id.findOutAboutFsaButton)
    }

    private val cuisinesHeader by lazy {
        findViewById<TextView>(R.id.cuisinesHeader)
    }

    private val cuisinesDescription by lazy {
        findViewById<TextView>(R.id.cuisinesDescription)
    }

    private val contentCuisines by lazy {
        findViewById<ViewGroup>(R.id.contentCuisines)
    }

    /**
     * Set once in observeViewModel from the GLOBAL_MENU_FSA flag; collapseMap reads it to decide
     * whether the hygiene section comes back.
     */
    private var isFsaEnabled = false

    private val smileyRating by lazy {
        findViewById<ComposeView>(R.id.smileyRating)
    }

    private val smileyRatingError by lazy {
        findViewById<ComposeView>(R.id.smileyRatingError)
    }

    /**
     * Both are assigned in bindOpeningTimesViews, so touching them before bindViews runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var openingTimesAdapter: OpeningTimesAdapter

    private lateinit var viewPager: ViewPager2

    private val contentOpeningTimes by lazy {
        findViewById<ViewGroup>(R.id.contentOpeningTimes)
    }

    private val openingTimesTabLayout by lazy {
        findViewById<TabLayout>(R.id.serviceTypeTabLayout)
    }

    // 0 = map collapsed, 1 = map expanded
    private val mapState = MutableStateFlow(0)

    /**
     * Remembers whether the alcohol licence section should reappear when the map collapses;
     * hideAlcoholLicence clears it and showAlcoholLicence sets it.
     */
    private var alcoholLicenceVisible: Boolean = true

    /**
     * Same role as alcoholLicenceVisible for the opening times section, which expandMap hides
     * without clearing this flag.
     */
    private var openingTimesVisible = true

    private val isMapExpanded: Boolean
        get() = mapState.value == 1

    /**
     * Overwritten by showLocation before it calls getMapAsync, so onMapReady reads the position
     * and zoom passed in for that request.
     */
    private var mapLatLong: LatLng = LatLng(Double.MIN_VALUE, Double.MIN_VALUE)
    private var mapZoom: Float = Float.MIN_VALUE

    private val binding by lazy {
        ActivityRestaurantInfoBinding.inflate(layoutInflater)
    }

    /**
     * Edge-to-edge drawing lets content run under the navigation bar, so the content container is
     * padded by the bar's left, right and bottom insets.
     */
    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentContainer) { view, startInsets ->
            applyInsets(view, startInsets)
        }
    }

    private fun applyInsets(view: View, startInsets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBarInsets = startInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.updatePadding(left = navigationBarInsets.left, right = navigationBarInsets.right, bottom = navigationBarInsets.bottom)
        // Insets are returned unconsumed, so child views still receive them.
        return startInsets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // enableEdgeToEdge is called before super.onCreate, as the androidx helper expects.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        repeat(10) {
            ViewCompat.generateViewId()
        }

        // Restoring the map state before bindViews matters: the first-layout listener registered
        // there reads mapState and re-expands the map when the saved value was 1.
        restoreMapState(savedInstanceState)

        // Must precede every lazy findViewById, otherwise those lookups would return null.
        setContentView(binding.root)

        registerFragmentResultListeners()

        setupAppBar()

        bindViews()

        mapView.onCreate(savedInstanceState)

        // The binder gets this view before showInfo starts the request, so results have somewhere
        // to be shown.
        infoBinder.attachView(this)

        viewModel.showInfo(buildInfo())

        observeViewModel()

        eventLogger.logEvent(RestaurantInfoEvents.infoScreenViewed())

        setupWindowInsets()
    }

    /**
     * Used by the toolbar back action only; system back goes to the dispatcher, where the
     * map-collapse callback intercepts it while the map is expanded.
     */
    private fun handleBack() {
        if (isDeepLink) {
            DeepLinkBackNavigator(this, navigator, restaurantSeoName).navigateBack()
        } else {
            finish()
        }
    }

    private fun bindViews() {
        // Waits for the first layout pass and removes itself at once, so a restored expanded state
        // is applied a single time, after the views have been laid out.
        nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                nestedScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (mapState.value == 1) {
                    expandMap()
                }
            }
        })
        // Bare reads of lazy properties, here and in the bind helpers below, force their view
        // lookups to happen now rather than on first use.
        scrollingContent

        bindFsaViews()
        bindLocationViews()
        bindCuisinesViews()
        bindTraderViews()
        bindAlcoholLicenceViews()
        bindOpeningTimesViews()
        setupBackPressedCallback()
    }

    private fun setupAppBar() {
        binding.appBarComposeView.setContent {
            JetTheme {
                val onBackButtonDescription =
                    stringResource(id = PieR.string.jet_toolbar_navigation_back_description)

                val onBackAction = {
                    handleBack()
                }
                val pieToolbarNavigation = ToolbarNavigationAction(onBackButtonDescription, onBackAction)

                PieToolbar(
                    pieToolbarNavigationAction = PieToolbarNavigation.Action(pieToolbarNavigation),
                    pieToolbarContent = PieToolbarContent.Title.Text(stringResource(id = R.string.toolbar_title))
                )
            }
        }
    }

    private fun setupBackPressedCallback() {
        // Created disabled; the collector below enables it only while mapState is 1, so back first
        // collapses an expanded map and otherwise falls through to the default behaviour.
        val backCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                collapseMap()
            }
        }
        onBackPressedDispatcher.addCallback(this, backCallback)
        // Runs in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            mapState.collect {
                backCallback.isEnabled = it == 1
            }
        }
    }

    private fun bindCuisinesViews() {
        cuisinesHeader
        cuisinesDescription
        contentCuisines
    }

    private fun bindFsaViews() {
        fsaContent
        fsaImage
        fsaImageFallbackTextView
        fsaLoadingShimmer
        fsaLastInpectionTextView
        fsaDescriptionTextView
        findOutAboutFsaButton.setOnClickListener {
            onFsaRatingClick(it)
        }
        smileyRating
        smileyRatingError
    }

    private fun bindLocationViews() {
        contentLocation
        mapViewContainer
        mapView
        expandMapFab.setOnClickListener { view ->
            onExpandMapClick(view)
        }
        locationLoading
        addressLine1TextView
        addressLine2TextView
        emailButton
    }

    private fun bindAlcoholLicenceViews() {
        contentAlcoholLicence
        alcoholLicenceLoading
        alcoholLicenceDescriptionTextView
    }

    private fun bindOpeningTimesViews() {
        contentOpeningTimes
        openingTimesTabLayout
        // The adapter is attached to the pager before any data arrives; showLoadingOpeningTimes
        // and handleRestaurantData fill it later.
        openingTimesAdapter = OpeningTimesAdapter(this)
        viewPager = findViewById(R.id.openingTimesPager)
        viewPager.adapter = openingTimesAdapter
    }

    private fun bindTraderViews() {
        contentTraderDeclaration
        traderDeclaration
    }

    /**
     * Toggles on the current state: 0 expands, 1 collapses, and other values do nothing. The
     * button's content description is switched to announce the next action, for example "collapse"
     * right after expanding.
     */
    private fun onExpandMapClick(view: View) {
        when (mapState.value) {
            0 -> {
                expandMap()
                eventLogger.logEvent(RestaurantInfoEvents.mapExpanded())
                view.contentDescription = getString(R.string.collapse_map_content_description)
            }
            1 -> {
                collapseMap()
                eventLogger.logEvent(RestaurantInfoEvents.infoScreenViewed())
                view.contentDescription = getString(R.string.expand_map_content_description)
            }
        }
    }

    private fun registerFragmentResultListeners() {
        FragmentResultKey.entries.forEach { key ->
            when (key) {
                FragmentResultKey.ERROR_PRIMARY_BUTTON_INFO_SCREEN -> {
                    // Tied to this activity's lifecycle; any result under the key's name triggers
                    // a Retry event carrying the seo name, whatever the bundle holds.
                    supportFragmentManager.setFragmentResultListener(key.name, this) { _, _ ->
                        viewModel.dispatchUiEvent(RestaurantInfoUiEvent.Retry(restaurantSeoName))
                    }
                }
            }
        }
    }

    private fun showInfoError(infoError: InfoError) {
        InfoErrorPresenter(this, supportFragmentManager).show(infoError)
    }

    /**
     * Null restaurant data and null errors are both ignored. Hygiene state is observed only when
     * the FSA flag is on; otherwise every hygiene view is hidden at once and the hidden state is
     * logged.
     */
    private fun observeViewModel() {
        viewModel.displayRestaurantData.observe(this) { data ->
            handleRestaurantData(data)
        }

        viewModel.errorMessageData.observe(this) { infoError ->
            if (infoError != null) showInfoError(infoError)
        }

        isFsaEnabled = featureFlagManager.isEnabled(Feature.GLOBAL_MENU_FSA)

        if (isFsaEnabled) {
            viewModel.hygieneRatingUiState.observe(this) { state ->
                infoBinder.bindHygieneRating(this, state)
            }
        } else {
            hideSmileyRatings()
            hideFsa()
            logFsaHidden()
        }
    }

    private fun handleRestaurantData(data: DisplayRestaurantData?) {
        data?.let {
            // The adapter gets the real opening times before the binder runs, replacing any
            // loading rows shown earlier.
            openingTimesAdapter.updateOpeningTimes(data.restaurantInfo.openingTimes)
            infoBinder.bindRestaurantData(this, data)
        }
    }

    private fun openFsaLink(): Boolean {
        // getValue throws NoSuchElementException if the configuration has no entry for the current
        // country code; bindFsaDescription does the same lookup.
        val url = restaurantInfoConfig.countryConfigs.getValue(countryCode).hygieneRatingUrl
        openUri(Uri.parse(url))
        eventLogger.logEvent(RestaurantInfoEvents.fsaLinkClicked())
        return true
    }

    private fun onFsaRatingClick(view: View) {
        // The tag is set by showFsaRatingDescription, so clicks before a rating has been bound are
        // ignored.
        if (view.tag != null) {
            val rating = view.tag as DisplayFsaRating
            openUri(Uri.parse(rating.moreInfoUrl))
            eventLogger.logEvent(RestaurantInfoEvents.fsaRatingClicked(rating.rating))
        }
    }

    /**
     * With an id in the URI, say restaurantId=123, the request is BySeoNameAndId(seoName, "123");
     * without one it falls back to BySeoName alone.
     */
    private fun buildInfo(): InfoRequest {
        return restaurantId?.let {
            InfoRequest.BySeoNameAndId(
                restaurantSeoName = restaurantSeoName,
                restaurantId = it
            )
        } ?: InfoRequest.BySeoName(restaurantSeoName = restaurantSeoName)
    }

    private fun restoreMapState(savedInstanceState: Bundle?) {
        // A null bundle means a fresh launch and leaves the state collapsed; a bundle without the
        // key also yields 0.
        savedInstanceState?.let {
            mapState.update { savedInstanceState.getInt(MAP_STATE_BUNDLE_KEY, 0) }
        }
    }

    /**
     * Each lifecycle override from here down forwards the matching event to the map view after
     * calling super.
     */
    override fun onResume() {
        super.onResume()
        crashLogger.log(
            "onResume",
            "Global InfoActivity"
        )
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the 0/1 state lets restoreMapState and the first-layout listener bring back an
        // expanded map after recreation.
        outState.putInt(MAP_STATE_BUNDLE_KEY, mapState.value)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun showCuisines(cuisines: String) {
        contentCuisines.visibility = VISIBLE
        cuisinesDescription.text = cuisines
    }

    override fun hideSmileyRatings() {
        smileyRating.hide()
        smileyRatingError.hide()
    }

    override fun showFsaLoading() {
        fsaLoadingShimmer.startShimmerAnimation()
    }

    override fun showTraderDeclaration(declaration: SpannableStringBuilder) {
        contentTraderDeclaration.visibility = VISIBLE
        traderDeclaration.text = declaration
        // Without LinkMovementMethod, links inside the spannable declaration would show but not
        // respond to taps.
        traderDeclaration.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Stores position and zoom before requesting the map asynchronously, since onMapReady reads
     * these fields; the loading shimmer is swapped for the map container and the expand button.
     */
    override fun showLocation(latLong: LatLng, zoomLevel: Float) {
        locationLoading.visibility = GONE
        mapLatLong = latLong
        mapZoom = zoomLevel
        mapView.getMapAsync(this)
        mapViewContainer.visibility = VISIBLE

        expandMapFab.show()
    }

    override fun showColophonSection(displayColophon: DisplayColophon?) {
        val colophonView = binding.colophonComposeView
        // The view is made visible even when displayColophon is null, in which case the composable
        // renders nothing.
        colophonView.visibility = VISIBLE
        colophonView.setContent {
            JetTheme {
                displayColophon?.let {
                    val variant = variantStringPicker.pick()
                    val aInfoEmail = infoEmailCountryConfig.get()
                    // An info email is passed to the colophon only for DE; every other country
                    // gets null.
                    val infoEmail = when (countryCode) {
                        CountryCode.DE -> aInfoEmail
                        else -> null
                    }
                    val onUrl = { url: String -> launchInDefaultBrowser.launch(colophonView.context, url) }
                    val onMail = { email: String ->
                        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:$email")
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                        }
                        if (emailIntent.resolveActivity(colophonView.context.packageManager) != null) {
                            colophonView.context.startActivity(emailIntent)
                        }
                    }
                    // The string argument is ignored; the help article id always comes from
                    // HelpArticleIdConfiguration.
                    val onNavigateHelp = { _: String ->
                        navigator.navigate(
                            this@RestaurantInfoActivity,
                            HelpArticleDestination(helpArticleIdConfiguration.get())
                        )
                    }

                    Colophon(it, variant, infoEmail, onUrl, onMail, onHelp = onNavigateHelp)
                }
            }
        }
    }

    override fun showAlcoholLicence(alcoholLicenseId: String) {
        // While the map is expanded the section stays hidden, but the flag below makes collapseMap
        // reveal it later.
        if (!isMapExpanded) contentAlcoholLicence.visibility = VISIBLE
        alcoholLicenceVisible = true
        alcoholLicenceDescriptionTextView.text =
            String.format(getString(R.string.alcohol_license_text), alcoholLicenseId)
        alcoholLicenceDescriptionTextView.visibility = VISIBLE
        alcoholLicenceLoading.visibility = GONE
    }

    override fun hideOpeningTimes() {
        openingTimesVisible = false
        contentOpeningTimes.visibility = GONE
    }

    override fun hideCuisines() {
        contentCuisines.visibility = GONE
    }

    /**
     * Shown when there is no rating to display: only the default description with the country's
     * hygiene link stays, while the image, fallback text, inspection date and find-out button are
     * hidden.
     */
    override fun showDefaultFsaInfo() {
        bindFsaDescription()
        fsaImage.visibility = GONE
        fsaImageFallbackTextView.visibility = GONE
        fsaLastInpectionTextView.visibility = GONE
        findOutAboutFsaButton.visibility = GONE
    }

    fun bindFsaDescription() {
        val countryRestaurantInfoConfig = restaurantInfoConfig.countryConfigs.getValue(countryCode)

        fsaDescriptionTextView.text =
            getString(R.string.label_default_food_hygiene_text, countryRestaurantInfoConfig.hygieneRatingUrl)
        fsaDescriptionTextView.background = null
        fsaDescriptionTextView.linksClickable = true
        // Taps on links in the description are routed to openFsaLink, which opens the country's
        // hygiene URL and logs the click.
        fsaDescriptionTextView.movementMethod = ClickableLinkMovementMethod.linkify(1, fsaDescriptionTextView)
            .setOnLinkClickListener { _, _ -> openFsaLink() }
    }

    override fun hideAboutRestaurant() {
        binding.aboutComposeView.visibility = GONE
    }

    override fun hideFsa() {
        fsaContent.visibility = GONE
    }

    override fun showLocationLoading() {
        locationLoading.visibility = VISIBLE
    }

    override fun showEmailButton(email: String) {
        emailButton.visibility = VISIBLE
        emailButton.setOnClickListener {
            navigator.navigate(this, EmailDestination(email))
        }
    }

    override fun showFsaRatingDescription(displayFsaRating: DisplayFsaRating) {
        fsaDescriptionTextView.setText(R.string.label_food_hygiene_description)
        fsaDescriptionTextView.background = null
        // The tag carries the rating to onFsaRatingClick, which opens its moreInfoUrl.
        findOutAboutFsaButton.tag = displayFsaRating
        eventLogger.logEvent(
            RestaurantInfoEvents.fsaRatingViewed(displayFsaRating.imageKey)
        )
    }

    override fun showAboutRestaurant(aboutText: String) {
        binding.aboutComposeView.visibility = VISIBLE
        binding.aboutComposeView.setContent {
            JetTheme {
                AboutRestaurantSection(getString(R.string.content_header_about), aboutText)
            }
        }
    }

    override fun showSmileyRating(
        imageUrl: String,
        moreInfoUrl: String,
        lastInspectionDate: String?,
        previousInspectionsIconsUrls: List<String>?
    ) {
        // The smiley rating and the FSA block are shown in place of each other, so the FSA content
        // and the error view are hidden first.
        fsaContent.visibility = GONE
        smileyRatingError.visibility = GONE

        smileyRating.visibility = VISIBLE
        smileyRating.setContent {
            JetTheme {
                val onNavigate = {
                    openUri(Uri.parse(moreInfoUrl))
                }
                SmileyRating(
                    SmileyRatingState(
                        lastInspectionDate,
                        imageUrl,
                        previousInspectionsIconsUrls,
                        onMoreInfo = onNavigate
                    )
                )
            }
        }
    }

    override fun showLoadingOpeningTimes(loadingData: List<DisplayOpeningTimesByService>) {
        openingTimesAdapter.updateOpeningTimes(loadingData)
        contentOpeningTimes.visibility = VISIBLE
        openingTimesVisible = true

        // While loading, every tab is labelled with the delivery string whatever its position.
        TabLayoutMediator(
            openingTimesTabLayout,
            viewPager
        ) { tab, _ ->
            tab.text = resources.getString(R.string.delivery)
        }.attach()
    }

    override fun showAddressLine2(address: String) {
        addressLine2TextView.visibility = VISIBLE
        addressLine2TextView.text = address
    }

    override fun showSmileyRatingError() {
        fsaContent.visibility = GONE
        smileyRating.visibility = GONE

        smileyRatingError.visibility = VISIBLE
        smileyRatingError.setContent {
            JetTheme {
                // Retry hides the error and requests again by id only; when the URI carried no
                // restaurantId, nothing is requested.
                val onRefresh = {
                    smileyRatingError.visibility = GONE
                    restaurantId?.let {
                        viewModel.showInfo(InfoRequest.ById(it))
                    }
                }
                ErrorState(
                    MenuR.string.menu_something_went_wrong,
                    R.string.connection_error_dialog_body,
                    R.string.generic_error_dialog_action,
                    onRefresh
                )
            }
        }
    }

    override fun hideLastInspectionDate() {
        fsaLastInpectionTextView.visibility = GONE
    }

    override fun showReportButton() {
        // Only makes the view visible; its content is supplied separately by
        // setContentReportButton.
        binding.reportComposeView.visibility = VISIBLE
    }

    override fun hideAlcoholLicence() {
        alcoholLicenceVisible = false
        contentAlcoholLicence.visibility = GONE
    }

    override fun hideLocation() {
        mapViewContainer.visibility = GONE
        locationLoading.visibility = GONE
    }

    override fun logFsaHidden() {
        eventLogger.logEvent(RestaurantInfoEvents.fsaHidden())
    }

    override fun openHelpArticle() {
        navigator.navigate(this, HelpArticleDestination(helpArticleIdConfiguration.get()))
    }

    override fun showLastInspectionDate(formattedInspectionDate: String) {
        fsaLastInpectionTextView.visibility = VISIBLE
        fsaLastInpectionTextView.background = null
        fsaLastInpectionTextView.text = getString(
            R.string.last_inspection_date,
            formattedInspectionDate
        )
    }

    override fun showFsaImageFallback(text: String) {
        fsaImageFallbackTextView.text = text
        fsaImageFallbackTextView.visibility = VISIBLE
        fsaImage.visibility = INVISIBLE
        fsaImage.background = null
    }

    override fun showServiceTypes(serviceTypes: List<String>) {
        // Same expanded-map rule as showAlcoholLicence: the section stays hidden but is marked to
        // reappear on collapse.
        if (!isMapExpanded) contentOpeningTimes.visibility = VISIBLE
        openingTimesVisible = true

        // The mediator makes one tab per adapter item and indexes serviceTypes by tab position, so
        // the list needs at least as many entries as the adapter has items or the lookup throws.
        TabLayoutMediator(
            openingTimesTabLayout,
            viewPager
        ) { tab, position ->
            tab.text = serviceTypes[position]
        }.attach()
    }

    override fun showFsaImage(displayFsaRating: DisplayFsaRating, imageLoadingCallback: Callback) {
        // Picasso loads the image into the view and reports success or failure to the callback
        // supplied by the caller.
        fsaImage.tag = displayFsaRating.imageUrl
        fsaImage.contentDescription = fsaRatingText(displayFsaRating)
        picasso.load(displayFsaRating.imageUrl)
            .into(fsaImage, imageLoadingCallback)
    }

    override fun clearFsaImageBackground() {
        fsaImage.background = null
    }

    override fun setContentReportButton(reportRestaurantUrl: String) {
        binding.reportComposeView.setContent {
            JetTheme {
                val onNavigate = {
                    launchInDefaultBrowser.launch(this@RestaurantInfoActivity, reportRestaurantUrl)
                }
                ReportLegalConcernButton(getString(R.string.report_legal_concern), onClick = onNavigate)
            }
        }
    }

    override fun showAddressLine1(address: String) {
        addressLine1TextView.visibility = VISIBLE
        addressLine1TextView.text = address
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Applies the raw JSON style, turns off the map toolbar, centres the camera on the stored
        // position and zoom, and drops a single marker there.
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this,
                R.raw.maps_style_json
            )
        )

        googleMap.uiSettings.isMapToolbarEnabled = false

        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                mapLatLong,
                mapZoom
            )
        )

        googleMap.addMarker(MarkerOptions().position(mapLatLong))
    }

    /**
     * Setting the state to 1 also enables the back callback. The scroll view returns to the top,
     * the hygiene and opening times sections are hidden, and the expanded constraint set from the
     * location and scroll views is applied. Corners go square and the button shows the
     * exit-fullscreen icon.
     */
    private fun expandMap() {
        mapState.update { 1 }
        nestedScrollView.scrollTo(0, 0)
        mapView.setExpanded(true)
        fsaContent.visibility = GONE
        contentOpeningTimes.visibility = GONE
        val constraintSet: ConstraintSet =
            MapConstraintSets.expanded(binding.contentLocation, binding.nestedScrollView)
        constraintSet.applyTo(contentLocation)
        mapViewContainer.radius = 0F
        expandMapFab.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                PieR.drawable.ic_pie_fullscreen_fullscreen_exit_large,
                theme
            )
        )
    }

    private fun collapseMap() {
        mapState.update { 0 }
        mapView.setExpanded(false)
        // Sections come back only if their flags allow it, so a section hidden by the binder stays
        // hidden after the map collapses.
        if (isFsaEnabled) fsaContent.visibility = VISIBLE
        if (alcoholLicenceVisible) contentAlcoholLicence.visibility = VISIBLE
        if (openingTimesVisible) contentOpeningTimes.visibility = VISIBLE
        val constraintSet: ConstraintSet = MapConstraintSets.collapsed(binding.contentLocation)
        constraintSet.applyTo(contentLocation)
        // The corner radius is restored from the theme's jetRadiusRoundedC dimension.
        mapViewContainer.radius =
            resources.getDimensionPixelSize(
                resolveAttributeResourceId(PieR.attr.jetRadiusRoundedC)
            ).toFloat()
        expandMapFab.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                PieR.drawable.ic_pie_fullscreen_fullscreen_expand_large,
                theme
            )
        )
    }

    // A single-character rating (e.g. "5") is read out together with its description
    private fun fsaRatingText(rating: DisplayFsaRating): String =
        if (!isBlankText(rating.rating) && rating.rating.length <= 1) {
            // For a rating "5" with description "Very good" this reads "<label>. 5. Very good";
            // for a longer rating such as "Exempt", the else branch gives "<label>. <description>"
            // without the rating.
            String.format(
                Locale.UK,
                "%s. %s. %s",
                getString(R.string.label_food_hygiene_rating),
                rating.rating,
                rating.description
            )
        } else {
            String.format(
                Locale.UK,
                "%s. %s",
                getString(R.string.label_food_hygiene_rating),
                rating.description
            )
        }

    /**
     * A status containing "rated" in any case uses the rating itself; otherwise the status is
     * used, lowercased, with spaces turned into underscores, so "Awaiting Inspection" becomes
     * "awaiting_inspection".
     */
    private val DisplayFsaRating.imageKey: String
        get() {
            val label = if (ratingStatus.contains("Rated", true)) rating else ratingStatus
            return label.lowercase().replace(" ", "_")
        }

    /**
     * Lets the system choose the app that handles the URI; hygiene links and smiley more-info
     * links both open this way.
     */
    private fun openUri(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores mapState and restoreMapState reads it
         * back.
         */
        private const val MAP_STATE_BUNDLE_KEY = "MAP_STATE_BUNDLE_KEY"
    }
}
