/*
 * Shows one restaurant's reviews: a header with the average score, a star bar and a ratings count,
 * a Compose toolbar whose title comes from a state flow, and a paged review list fed by the view
 * model. onCreate fixes the order: it finds the views, then reads the intent extras, and only then
 * binds the header, builds the adapter and asks the view model for reviews, since all three read
 * those extras. The binders call back into this activity through its header and title interfaces
 * to set the count text, the title and the declaration icon. Back goes either to a redirect or to
 * finish, depending on whether a deep link opened the screen.
 */
package com.renvalio.reviews.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.ReviewsItemAnimator
import browser.LaunchInDefaultBrowser
import browser.ReportProblemUrlGenerator
import com.privomex.pie.components.Rating
import com.privomex.pie.components.RatingSize
import com.privomex.pie.components.TopAppBar
import com.privomex.pie.components.TopAppBarContent
import com.privomex.pie.components.TopAppBarNavigation
import com.privomex.pie2.components.RatingVariant
import com.privomex.pie.utils.AccessibleSlider
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.EventValue
import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.experiment.fullstack.MenuDsaContentReportFeature
import com.renvalio.experiment.fullstack.MenuRestaurantReviewsLimitFeature
import appconfig.CountryCode
import logging.CrashLogger
import dagger.hilt.android.AndroidEntryPoint
import declaration.ReportProblemLauncher
import formatting.NumberFormatter
import help.HelpArticleDestination
import helparticle.HelpArticleIdConfiguration
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import locale.AppLocaleManager
import navigation.NavigationAction
import navigation.Navigator
import variantstrings.VariantStringPicker
import theme.JetTheme
import viewmodel.ReviewsViewModel

@AndroidEntryPoint(ReviewsBaseActivity::class)
class ReviewsActivity : Hilt_ReviewsActivity(), ReviewsHeaderView, ReviewsTitleView {

    /**
     * Holds the toolbar title. It stays empty until setReviewsTitle runs, and the toolbar
     * composition collects it, so each new title recomposes the bar.
     */
    private val reviewsTitle = MutableStateFlow("")

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var crashLogger: CrashLogger

    @Inject
    lateinit var reviewsDeclarationBinder: ReviewsDeclarationBinder

    @Inject
    lateinit var variantStringPicker: VariantStringPicker

    @Inject
    lateinit var ratingsProvider: CountryCode

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var appLocaleManager: AppLocaleManager

    @Inject
    lateinit var reportProblemUrlGenerator: ReportProblemUrlGenerator

    @Inject
    lateinit var reviewsCountBinder: ReviewsCountBinder

    @Inject
    lateinit var menuRestaurantReviewsLimitFeature: MenuRestaurantReviewsLimitFeature

    @Inject
    lateinit var menuDsaContentReportFeature: MenuDsaContentReportFeature

    @Inject
    lateinit var launchInDefaultBrowser: LaunchInDefaultBrowser

    @Inject
    lateinit var helpArticleIdConfiguration: HelpArticleIdConfiguration

    @Inject
    lateinit var numberFormatter: NumberFormatter

    private val viewModel by viewModels<ReviewsViewModel>()

    private lateinit var ratingBar: ComposeView

    private lateinit var recyclerView: RecyclerView

    private lateinit var averageTextView: TextView

    private lateinit var basedOnTextView: TextView

    private lateinit var reviewsDeclarationImageView: ImageView

    private lateinit var toolbar: ComposeView

    private lateinit var restaurantName: String

    private lateinit var restaurantId: String

    private lateinit var restaurantSeoName: String

    /**
     * The zero defaults remain only when the intent carries no matching extra.
     */
    private var numberOfRatings: Long = 0

    private var ratingAverage: Double = 0.0

    /**
     * Comes from the "Dispatcher.DeepLink" extra and decides what handleBackPress does.
     */
    private var deepLinkDispatched: Boolean = false

    /**
     * Reads numberOfRatings and ratingAverage, so it must run after readIntentExtras, or it binds
     * the zero defaults.
     */
    private fun bindRatingViews() {
        reviewsCountBinder.bind(this, numberOfRatings, this, menuRestaurantReviewsLimitFeature)

        val rating = numberFormatter.format(ratingAverage)
        // The total is fixed at 5. For an average of 4.3, the resource gets the formatter's text
        // for 4.3 and then 5.
        averageTextView.text = resources.getString(R.string.rating_average, rating, 5)

        // Disposes the composition when the view tree's lifecycle is destroyed, not when the view
        // is detached.
        ratingBar.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        ratingBar.setContent {
            JetTheme {
                val ratingContentDescription = stringResource(ratings.R.string.restaurant_rating)

                val rating = RatingVariant.Static(ratingAverage.toFloat())

                Rating(
                    AccessibleSlider({ progress: Float, total: Int ->
                        String.format(ratingContentDescription, progress, total)
                    }),
                    RatingSize.Small,
                    rating,
                    Modifier
                        .padding(bottom = 4.dp)
                        .testTag("headerRatingBar"),
                )
            }
        }

        reviewsDeclarationBinder.bind(this)

        toolbar.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        toolbar.setContent {
            JetTheme {
                // Collects the title only while the lifecycle is at least STARTED, and recomposes
                // the bar on each new value.
                val title by reviewsTitle.collectAsStateWithLifecycle()

                val backDescription =
                    stringResource(toolbars.R.string.jet_toolbar_navigation_back_description)

                // Sends the toolbar's back button through the dispatcher, so it reaches the
                // callback from registerBackCallback and gets the same deep-link handling as
                // system back.
                val onBackButtonClick = {
                    onBackPressedDispatcher.onBackPressed()
                }

                TopAppBar(
                    TopAppBarNavigation.Action(NavigationAction(backDescription, onBackButtonClick)),
                    TopAppBarContent.Title.Small(title),
                    Modifier.testTag("appBarReviews"),
                )
            }
        }
    }

    private fun bindViews() {
        recyclerView = findViewById(R.id.recyclerView)
        toolbar = findViewById(R.id.toolbar)
        ratingBar = findViewById(R.id.ratingBar)
        basedOnTextView = findViewById(R.id.basedOnTextView)
        averageTextView = findViewById(R.id.averageTextView)
        reviewsDeclarationImageView = findViewById(R.id.reviewsDeclarationInfoImageView)

        // Tapping the declaration icon opens the report-problem launcher for this restaurant.
        reviewsDeclarationImageView.setOnClickListener { onDeclarationClicked(it) }
    }

    private fun onDeclarationClicked(view: View) {
        openReportProblem()
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, ::applyWindowInsets)
    }

    /**
     * enableEdgeToEdge draws content behind the system bars, so the list is padded by their left,
     * right and bottom insets while its own top padding stays. For example, a 48px bottom bar
     * gives 48px of bottom padding. The insets are returned unconsumed.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
                systemInsets.left,
                view.paddingTop,
                systemInsets.right,
                systemInsets.bottom,
        )

        return insets
    }

    private fun logScreenView() {
        val screenViewEvent = TrackingEvent.builder("Screen")
            .addData("screen", EventValue.Screen.Name.MENU_REVIEWS)
            .build()
        eventLogger.logEvent(screenViewEvent)
    }

    /**
     * Registers one fragment result listener per enum entry, keyed by the entry's name. The when
     * is exhaustive, so each new entry needs a branch here.
     */
    private fun registerFragmentResultListeners() {
        ReviewsScreenAction.entries.forEach { result ->
            when (result) {
                ReviewsScreenAction.DECLARATION_PRIMARY_BUTTON_REVIEWS_SCREEN -> {
                    supportFragmentManager.setFragmentResultListener(result.name, this) { _, _ ->
                        onDeclarationResult()
                    }
                }
            }
        }
    }

    private fun onDeclarationResult() {
        // Opens the help article whose id comes from the injected configuration.
        navigator.navigate(this, HelpArticleDestination(helpArticleIdConfiguration.get()))
    }

    /**
     * Missing string extras become empty strings and missing numbers become zero, so every
     * lateinit field here is set once this returns.
     */
    private fun readIntentExtras() {
        restaurantName = intent.getStringExtra("restaurantName") ?: ""
        restaurantId = intent.getStringExtra("restaurantId") ?: ""
        numberOfRatings = intent.getLongExtra("numberOfRatings", 0L)
        ratingAverage = intent.getDoubleExtra("ratingAverage", 0.0)
        deepLinkDispatched = intent.getBooleanExtra("Dispatcher.DeepLink", false)
        restaurantSeoName = intent.getStringExtra("restaurantSeoName") ?: ""
    }

    /**
     * The data source gets the restaurant's name and id and this activity. The adapter's retry
     * callback calls viewModel.retry.
     */
    private fun setupAdapter(restaurantName: String) {
        val reviewsDataSource =
            ReviewsDataSource(
                restaurantName,
                restaurantId,
                appLocaleManager,
                reportProblemUrlGenerator,
                this,
                menuDsaContentReportFeature,
            )
        val adapter = ReviewsAdapter(
            reviewsDataSource,
            resources,
            launchInDefaultBrowser,
            { viewModel.retry() },
        )
        recyclerView.adapter = adapter
        // Both observers use the activity as lifecycle owner. Null network states are ignored.
        viewModel.reviewsList.observe(this) { pagingData ->
            adapter.submitData(pagingData)
        }
        viewModel.networkState.observe(this) { state ->
            state?.let { adapter.setNetworkState(it) }
        }
    }

    private fun registerBackCallback() {
        // The callback is registered enabled, so it always takes the back press and default back
        // handling never runs. handleBackPress alone chooses between redirect and finish.
        onBackPressedDispatcher.addCallback(this, true) { handleBackPress(this) }
    }

    private fun handleBackPress(callback: OnBackPressedCallback) {
        // When a deep link opened the screen, back redirects using the restaurant's SEO name
        // instead of finishing. That name is empty if the extra was missing.
        if (deepLinkDispatched) {
            RestaurantReviewsRedirect(navigator, restaurantSeoName).navigate(this)
        } else {
            finish()
        }
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false,
        )
        recyclerView.itemAnimator = ReviewsItemAnimator()
    }

    private fun openReportProblem() {
        ReportProblemLauncher(this, supportFragmentManager)
            .show(restaurantName, variantStringPicker)
    }

    override fun showBasedOnText(basedOnText: String) {
        basedOnTextView.text = basedOnText
    }

    /**
     * update replaces the value. A StateFlow skips values equal to the current one, so setting the
     * same title again does not recompose.
     */
    override fun setReviewsTitle(reviewsTitle: String) {
        this.reviewsTitle.update { reviewsTitle }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the window is set to draw behind the system bars before
        // the layout is inflated.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reviews)
        // Result listeners are keyed to this activity's lifecycle, so they are set up on every
        // creation, including after recreation.
        registerFragmentResultListeners()
        logScreenView()
        bindViews()
        // Must follow bindViews and come before every step that reads the restaurant fields or the
        // rating numbers.
        readIntentExtras()
        bindRatingViews()
        setupRecyclerView()
        // Passes the restaurantName field that readIntentExtras has just filled.
        setupAdapter(restaurantName)
        registerBackCallback()
        // Starts loading reviews for restaurantId, which is the empty string if the extra was
        // missing.
        viewModel.showReviews(restaurantId)
        // Runs after bindViews because the listener is attached to recyclerView.
        setupInsets()
    }

    override fun onResume() {
        super.onResume()
        // Leaves a crash-log breadcrumb each time the screen resumes.
        crashLogger.log("onResume", "Global ReviewsActivity")
    }

    override fun showDeclarationIcon() {
        // The content description is set before the icon is shown, so it is labelled as soon as it
        // becomes visible.
        reviewsDeclarationImageView.contentDescription =
            variantStringPicker.get(R.string.reviews_declaration_content_description)
        reviewsDeclarationImageView.visibility = View.VISIBLE
    }

    /**
     * Entry names are fragment result keys. A result posted under
     * DECLARATION_PRIMARY_BUTTON_REVIEWS_SCREEN opens the help article.
     */
    enum class ReviewsScreenAction {

        DECLARATION_PRIMARY_BUTTON_REVIEWS_SCREEN
    }
}
