/*
 * Builds and drives a navigation drawer fragment: it inflates the sidebar layout and, once the
 * view has been laid out, wires each entry to its screen, dialog or external intent. Login state
 * comes from UserRepository, country and language from ConfigRepository, and loyalty points,
 * allowance status, sorted countries and Google sign-in revocation come from SidebarViewModel
 * LiveData, whose observers are bound to the view lifecycle. The hosting activity calls onOpened,
 * onClosed, setInboxMessageCount and notifyAuthenticationStatusChanged, while picker, login, order
 * history and favourites results return through onActivityResult. Country and language changes go
 * through switchCountry and switchLanguage, which update the repositories and then rerun setup so
 * every entry reflects the new configuration.
 */
package com.telvinor.android.activity.sidebar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.telvinor.android.Dataset
import com.telvinor.android.LegacyTools
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.LegalInfoActivity
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.activity.TakeawayActivity
import com.telvinor.android.activity.content.allowance.AllowanceOverviewActivity
import com.telvinor.android.activity.content.favorite.FavoriteActivity
import com.telvinor.android.activity.orderhistory.OrderHistoryActivityImpl
import com.telvinor.android.activity.personalinformation.PersonalInformationActivity
import com.telvinor.android.analytics.AnalyticsCheckoutType
import com.telvinor.android.analytics.AnalyticsLoginVerificationLinkType
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.RandomStringGenerator
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.core.allowance.models.TakeawayPayStatusUiModel
import com.telvinor.android.core.sidebar.SidebarViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.domain.config.model.LoyaltyShopVersion
import com.telvinor.android.getTranslatedCountryName
import com.telvinor.android.localfeaturetoggle.FeatureFlagClient
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.LegalInfoType
import com.telvinor.android.repositories.enums.RequestErrorType
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.ui.activity.CountrySelectorActivity
import com.telvinor.android.ui.activity.ListPickerActivity
import com.telvinor.android.ui.activity.transitionExitSlideLeftEnterSlideLeft
import com.telvinor.android.ui.activity.transitionExitToScrimEnterSlideUp
import com.telvinor.android.ui.animation.HideOnAnimationEnd
import com.telvinor.android.ui.animation.ShowOnAnimationStart
import com.telvinor.android.ui.browser.ChromeCustomTabsTools
import com.telvinor.android.ui.dialog.TakeawayAlertDialog
import com.telvinor.android.ui.dialog.setConnectionErrorMessage
import com.telvinor.android.ui.dialog.setLoginErrorMessage
import com.telvinor.android.ui.dialog.setOkButtonAsPositive
import com.telvinor.android.ui.dialog.setRetryButtonAsNeutral
import com.telvinor.android.ui.widget.AutoOrientationLinearLayout
import com.telvinor.android.ui.widget.TakeawayButton
import com.telvinor.android.ui.widget.TakeawayTextView
import com.telvinor.android.ui.widget.fromHTML
import com.telvinor.android.ui.widget.setTranslatableText
import com.telvinor.android.ui.widget.setTranslatableTextPrefix
import com.telvinor.android.ui.widget.sidebar.SidebarGroup
import com.telvinor.android.ui.widget.sidebar.SidebarItem
import com.telvinor.android.ui.widget.sidebar.SidebarSubItem
import com.telvinor.android.util.getCountriesIcon
import com.telvinor.android.util.setupDebugSettingsButton

import javax.inject.Inject

/**
 * Also receives dialog callbacks, so the loyalty points retry button can route back here through
 * onDialogResult.
 */
class RedesignedSidebar : Fragment(), TakeawayAlertDialog.Callback {

    /**
     * Every injected field below is filled by the order flow component in onCreate, so none may be
     * read before that call.
     */
    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var clientIdsRepository: ClientIdsRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var menuRepository: MenuRepository

    @Inject
    lateinit var basketRepository: BasketRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var featureFlagClient: FeatureFlagClient

    /**
     * Lazy because the factory is injected only in onCreate; touching viewModel earlier would read
     * an uninitialized lateinit factory and throw.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, factory).get(SidebarViewModel::class.java)
    }

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    /**
     * The application cast to Dataset, set in onCreate and used to look up the feedback mail
     * strings.
     */
    private lateinit var dataset: Dataset

    companion object {
        /**
         * Marks where the case number's "#" goes in the feedback subject, so it can be written
         * differently in the mailto URI and in the intent extra.
         */
        const val EMAIL_NUMBER_SIGN_PLACEHOLDER = "<number_sign>"
        /**
         * Request codes must stay distinct, because onActivityResult routes each result by request
         * code alone.
         */
        const val REQUEST_CODE_SELECT_COUNTRY = 8012
        const val REQUEST_CODE_SELECT_LANGUAGE = 8013
        const val REQUEST_CODE_LOGIN = 8014
        const val REQUEST_CODE_2FACTOR_AUTHENTICATION = 8017
        const val REQUEST_CODE_ORDER_HISTORY = 8016
        const val REQUEST_CODE_FAVOURITE = 8018
        const val REQUEST_CODE_FEATURE_TOGGLE = 9099
        /**
         * Result codes a login screen may return to ask for the login or create account screen to
         * be opened next.
         */
        const val RESULT_CODE_OPEN_LOGIN = 9001
        const val RESULT_CODE_OPEN_CREATE_ACCOUNT = 9002
        const val EXTRA_PREFILLED_EMAIL = "prefilled_email"
        const val EXTRA_REFERRAL_SCREEN = "referralScreen"
        const val EXTRA_ANALYTICS_LINK_TYPE = "analytics_link_type"
        /**
         * Callback code given to the retry button of the loyalty points error dialog and checked
         * in onDialogResult.
         */
        const val DIALOG_CALLBACK_RETRY_LOYALTY_POINTS = 90
    }

    /**
     * Setting this swaps the loader and the scroll view and disables the personal info button
     * while loading; for example, true shows the loader, hides the menu and disables the button.
     * The setter requires the view to exist.
     */
    var loading = true
        set(value) {
            field = value
            view!!.findViewById<FrameLayout>(R.id.sidebarLoader).visibility = if (value) View.VISIBLE else View.GONE
            view!!.findViewById<ScrollView>(R.id.sidebarScrollView).visibility = if (value) View.GONE else View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.sidebarUserPersonalInfoButton).isEnabled = !value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application object is expected to implement Dataset; the cast throws otherwise.
        dataset = activity?.application as Dataset
        // Injection must happen before the first viewModel access below, because the lazy delegate
        // reads the injected factory.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)

        // The view model survives configuration changes, so init runs only the first time a
        // sidebar instance attaches to it.
        if (!viewModel.initialized) {
            viewModel.init()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sidebar_redesigned, container, false)
    }

    override fun onResume() {
        super.onResume()
        // A one-shot layout listener runs setup only after the view has been laid out, which
        // setupAuthenticationView needs for its measurement. The listener removes itself, so each
        // resume triggers exactly one setup.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                setup()
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Keeps the personal info header below the status bar by copying the top system window
        // inset into its top padding, leaving the other three paddings as they were.
        super.onActivityCreated(savedInstanceState)
        (activity as TakeawayActivity<*>).setWindowInsetListener { insets ->
            view!!.findViewById<ConstraintLayout>(R.id.sidebarUserPersonalInfoButton)
                .setPadding(
                    view!!.findViewById<ConstraintLayout>(R.id.sidebarUserPersonalInfoButton).paddingLeft,
                    insets.systemWindowInsetTop,
                    view!!.findViewById<ConstraintLayout>(R.id.sidebarUserPersonalInfoButton).paddingRight,
                    view!!.findViewById<ConstraintLayout>(R.id.sidebarUserPersonalInfoButton).paddingBottom
                )
        }
        // Runs here because it observes with viewLifecycleOwner, which only exists once the view
        // has been created.
        logoutOnGoogleSignInAccessRevocation()
    }

    /**
     * Called by the host when the drawer opens; the view model re-reads authentication state so
     * the sidebar can reflect a login or logout that happened elsewhere.
     */
    fun onOpened() {
        viewModel.onAuthenticationChanged()
    }

    fun onClosed() {
        // Folds the info section back up so the drawer opens collapsed next time.
        view!!.findViewById<SidebarItem>(R.id.sidebarInfo).collapse()
    }

    /**
     * Rebuilds every sidebar entry from current repository and view model state. It may run
     * several times (each resume, country or language switch), so every step replaces listeners
     * and observers instead of adding to them.
     */
    fun setup() {
        // Does nothing if the layout is not inflated yet, because every step below dereferences
        // the view.
        if (view?.findViewById<View>(R.id.sidebarUserName) == null) {
            return
        }

        // Legal URLs are requested first, before any entry that may link to legal content is
        // wired.
        setupLegalUrls()
        setupPersonalInformationView()
        setupAuthenticationView()
        setupInbox()
        setupOrderHistory()
        setupFavorites()
        setupAllowance()
        setupLoyaltyShop()
        setupInfo()
        setupLegalInfo()
        setupFeedback()
        setupHelp()
        setupCountrySelector()
        setupLanguageSelector()
        setupLogout()
        setupDebugSettingsButton(activity, view!!.findViewById<TakeawayButton>(R.id.debugSettingsButton))
    }

    private fun setupPersonalInformationView() {
        val user = userRepository.user

        // Logged-in users see their display name; everyone else sees the translated sidebar
        // greeting.
        view!!.findViewById<TakeawayTextView>(R.id.sidebarUserName).text = if (isLoggedIn) {
            user.displayName
        } else {
            TextProvider.get(requireContext(), R.string.takeaway_page, R.string.sidebar_section, R.string.sidebar_greeting)
        }
        // The personal info label is wrapped in an underline tag and rendered from HTML so it
        // reads as a link.
        view!!.findViewById<TakeawayTextView>(R.id.sidebarUserPersonalInfo).text =
            fromHTML("""<u>${TextProvider.get("takeaway", "sidebar", "personal_info_button")}</u>""")

        view!!.findViewById<ConstraintLayout>(R.id.sidebarUserPersonalInfoButton).setOnClickListener {
            TakeawayLog.log("Sidebar - PIP item clicked.")
            trackingManager.trackSidebarInfo(analyticsTitleManager.showSidebarInfo)
            val intent = Intent(activity, PersonalInformationActivity::class.java)
            // The same email is passed under a different extra key depending on login state,
            // letting the personal information screen tell the two cases apart.
            val extraName = if (isLoggedIn) "logged_in_email" else "logged_off_email"
            intent.putExtra(extraName, user.email)
            startActivity(intent)
            activity?.transitionExitSlideLeftEnterSlideLeft()
            LegacyTools.getInstance().closeDrawer(activity)
        }

        // Sets the accessibility text of the whole header from the page, section and element
        // string keys.
        view!!.findViewById<View>(R.id.sidebarUserPersonalInfoButton).setTranslatableText(
            getString(R.string.takeaway_page),
            getString(R.string.sidebar_section),
            getString(R.string.sidebar_view_personal_info),
        )
    }

    /**
     * Updates the sign-in block for the current login state; it runs on every setup and on every
     * authentication change.
     */
    private fun setupAuthenticationView() {
        // Both buttons are disabled when logged in, so they cannot be tapped while the block is
        // scrolled out of view.
        view!!.findViewById<TakeawayButton>(R.id.sidebarSignInButton).isEnabled = !isLoggedIn
        view!!.findViewById<TakeawayButton>(R.id.sidebarCreateAccountButton).isEnabled = !isLoggedIn

        view!!.findViewById<TakeawayButton>(R.id.sidebarSignInButton).setOnClickListener {
            TakeawayLog.log("Sidebar - Sign in item clicked.")

            trackingManager.trackSignInCTA(
                analyticsTitleManager.signInCta,
                AnalyticsScreenName.SIDEBAR,
                null,
                AnalyticsCheckoutType.NOT_APPLICABLE
            )

            // Started from the activity rather than the fragment, so the platform delivers the
            // result to the activity's onActivityResult under REQUEST_CODE_LOGIN.
            activity?.startActivityForResult(
                LoginActivity.starterIntent(requireContext(), "", AnalyticsScreenName.SIDEBAR, AnalyticsLoginVerificationLinkType.LOGIN),
                REQUEST_CODE_LOGIN
            )
            activity?.transitionExitToScrimEnterSlideUp()
            LegacyTools.getInstance().closeDrawer(activity)
        }

        view!!.findViewById<TakeawayButton>(R.id.sidebarCreateAccountButton).setOnClickListener {
            TakeawayLog.log("Sidebar - Create account item clicked.")

            activity?.startActivityForResult(
                CreateAccountActivity.starterIntent(requireContext(), null, AnalyticsScreenName.SIDEBAR.screenName, AnalyticsLoginVerificationLinkType.LOGIN),
                REQUEST_CODE_LOGIN
            )
            activity?.transitionExitToScrimEnterSlideUp()
            LegacyTools.getInstance().closeDrawer(activity)
        }

        // When logged in, the content is moved up by the measured height of the sign-in block to
        // hide it; for example, a measured height of 240 px gives y = -240f. When logged out, the
        // offset is 0f, which brings the block back.
        val offset = if (isLoggedIn) {
            view!!.findViewById<AutoOrientationLinearLayout>(R.id.sidebarAuthentication).measure(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            -1f * (view!!.findViewById<AutoOrientationLinearLayout>(R.id.sidebarAuthentication).measuredHeight)
        } else {
            0f
        }

        // Animates over 350 ms with a fast-out slow-in curve rather than jumping, so the change is
        // visible when the login state flips while the drawer is open.
        view!!.findViewById<LinearLayout>(R.id.scrollableSidebarContent)
            .animate()
            .y(offset)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(350L)
            .start()

        // Lets the auto orientation layout reconsider its arrangement after the button states
        // changed.
        view!!.findViewById<AutoOrientationLinearLayout>(R.id.sidebarAuthentication).recalculate()
    }

    private fun setupInbox() {
        view!!.findViewById<SidebarItem>(R.id.sidebarInbox).setOnClickListener {
            TakeawayLog.log("Sidebar - Inbox item clicked.")
            // The inbox is opened through LegacyTools, which is passed the host activity.
            LegacyTools.getInstance().startInboxActivity(activity)
            LegacyTools.getInstance().closeDrawer(activity)
        }
    }

    private fun setupOrderHistory() {
        view!!.findViewById<SidebarItem>(R.id.sidebarOrderHistory).setOnClickListener {
            TakeawayLog.log("Sidebar - Order History item clicked.")
            LegacyTools.getInstance().closeDrawer(activity)
            // Started from the fragment so the result comes back to this class, where result code
            // 9003 triggers a logout.
            startActivityForResult(
                Intent(activity, OrderHistoryActivityImpl::class.java),
                REQUEST_CODE_ORDER_HISTORY
            )
            activity?.transitionExitSlideLeftEnterSlideLeft()
        }
    }

    private fun setupFavorites() {
        view!!.findViewById<SidebarItem>(R.id.sidebarFavorites).setOnClickListener {
            TakeawayLog.log("Sidebar - Favourites item clicked.")
            val activity = activity
            // A click can arrive after the fragment has detached; in that case it is logged and
            // ignored instead of building an intent without a context.
            if (activity == null) {
                TakeawayLog.log("Can't show favorites dialog - activity is null")
                return@setOnClickListener
            }

            // Started from the fragment; a RESULT_OK reply makes onActivityResult tell a
            // RestaurantListActivity host that favourites changed.
            startActivityForResult(
                FavoriteActivity.starterIntent(
                    activity.applicationContext
                ),
                REQUEST_CODE_FAVOURITE
            )
            activity?.transitionExitSlideLeftEnterSlideLeft()
            LegacyTools.getInstance().closeDrawer(activity)
        }
    }

    /**
     * Shows or hides the allowance entry and its balance label according to the takeaway pay
     * status, and sets the click action to match.
     */
    private fun setupAllowance() {
        val allowanceBalanceView = view!!.findViewById<SidebarItem>(R.id.sidebarAllowance).accessoryView as TextView
        // The balance starts hidden and fully transparent so the Activated branch can fade it in
        // from zero.
        allowanceBalanceView.setAlpha(0f)
        allowanceBalanceView.setVisibility(View.GONE)

        var clickAction: ((View) -> Unit)? = null
        // Any earlier observer is dropped first; without this each setup call would add another
        // observer and the UI would update repeatedly.
        viewModel.takeawayPayStatus.removeObservers(viewLifecycleOwner)
        viewModel.takeawayPayStatus.observe(viewLifecycleOwner) { takeawayPayStatus ->
            when (takeawayPayStatus) {
                is TakeawayPayStatusUiModel.Activated -> {
                    view!!.findViewById<SidebarItem>(R.id.sidebarAllowance).visibility = View.VISIBLE
                    allowanceBalanceView.visibility = View.VISIBLE
                    // An available allowance shows its balance text; otherwise the translated
                    // unavailable label is shown in the same spot.
                    allowanceBalanceView.text = if (takeawayPayStatus.isAvailable) {
                        takeawayPayStatus.allowance
                    } else {
                        TextProvider.get("takeaway", "takeaway_pay_overview", "unavailable_menu")
                    }
                    allowanceBalanceView.animate().alpha(1f).setListener(
                        ShowOnAnimationStart(
                            allowanceBalanceView
                        )
                    ).setDuration(350).start();
                    clickAction = { openAllowancePage() }
                }

                is TakeawayPayStatusUiModel.Supported -> {
                    // Supported shows the entry without a balance label but still opens the
                    // allowance page.
                    allowanceBalanceView.visibility = View.GONE
                    view!!.findViewById<SidebarItem>(R.id.sidebarAllowance).visibility = View.VISIBLE
                    clickAction = { openAllowancePage() }
                }

                is TakeawayPayStatusUiModel.Unavailable -> {
                    // Unavailable hides the entry, fades the label out, and clears the click
                    // action.
                    view!!.findViewById<SidebarItem>(R.id.sidebarAllowance).visibility = View.GONE
                    allowanceBalanceView.animate().alpha(0f).setListener(
                        HideOnAnimationEnd(
                            allowanceBalanceView
                        )
                    ).setDuration(350).start()
                    clickAction = null
                }
            }
            // A null action removes the click listener, so an unavailable allowance entry does
            // nothing on tap.
            view!!.findViewById<SidebarItem>(R.id.sidebarAllowance).setOnClickListener(clickAction)
        }
    }

    /**
     * Shared by the Activated and Supported click actions; it returns early if the fragment is no
     * longer attached to an activity.
     */
    internal fun openAllowancePage() {
        TakeawayLog.log("Sidebar - Allowance Overview item clicked.")
        val activity = activity
        if (activity == null) {
            TakeawayLog.log("Can't show allowance dialog - activity is null")
            return
        }
        startActivity(AllowanceOverviewActivity.starterIntent(activity.applicationContext))
        activity?.transitionExitSlideLeftEnterSlideLeft()
        LegacyTools.getInstance().closeDrawer(activity)
    }

    private fun setupLegalUrls() {
        viewModel.fetchLegalUrls()
    }

    /**
     * Sets up the loyalty shop entry: visibility and title from the country config, then the
     * points label and click handling from view model LiveData.
     */
    private fun setupLoyaltyShop() {
        val country = configRepository.country
        val showLoyaltyShop = country?.loyaltyShopVersion

        // The entry is shown only for loyalty shop VERSION_1 or VERSION_2; a null country or any
        // other version hides it.
        view!!.findViewById<SidebarItem>(R.id.sidebarLoyaltyShop).visibility =
            if (showLoyaltyShop == LoyaltyShopVersion.VERSION_2 || showLoyaltyShop == LoyaltyShopVersion.VERSION_1) View.VISIBLE else View.GONE

        // Only VERSION_2 with a non-empty configured name uses that name as the title; every other
        // case falls back to the title from the layout attributes.
        if (showLoyaltyShop == LoyaltyShopVersion.VERSION_2 && country!!.loyaltyShopName.isNotEmpty()) {
            view!!.findViewById<SidebarItem>(R.id.sidebarLoyaltyShop).title = country.loyaltyShopName
        } else {
            view!!.findViewById<SidebarItem>(R.id.sidebarLoyaltyShop).setTitleFromAttributes()
        }

        val loyaltyPoints = view!!.findViewById<SidebarItem>(R.id.sidebarLoyaltyShop).accessoryView as TextView
        // The label holds the translated points abbreviation; the points count is later added as a
        // prefix.
        loyaltyPoints.setTranslatableText(
            textTag = "takeaway",
            pageTag = "sidebar",
            elementTag = "loyalty_points_abbreviation"
        )
        loyaltyPoints.setAlpha(0f)
        loyaltyPoints.setVisibility(View.GONE)

        // Observers are replaced rather than added, for the same reason as the allowance status
        // above.
        viewModel.loyaltyPoints.removeObservers(viewLifecycleOwner)
        // Each emission installs a new click listener, so a tap always uses the latest response
        // and opens its URL in a Custom Tab when one is present.
        viewModel.loyaltyPoints.observe(viewLifecycleOwner) { response ->
            view!!.findViewById<SidebarItem>(R.id.sidebarLoyaltyShop).setOnClickListener {
                TakeawayLog.log("Sidebar - Loyality Shop item clicked.")
                trackingManager.trackLoyaltyShop(analyticsTitleManager.showLoyaltyShop)
                LegacyTools.getInstance().closeDrawer(activity)
                response?.url?.let { ChromeCustomTabsTools.openCustomTab(requireContext(), it, null) }
            }

            // Points are shown only when the response says they are available and a value is
            // present; for example, points "120" become the prefix "120 " before the abbreviation,
            // then the label fades in over 350 ms.
            if (response?.available == true && response.points != null) {
                loyaltyPoints.setTranslatableTextPrefix(response.points + " ")
                loyaltyPoints.animate().alpha(1f).setListener(
                    ShowOnAnimationStart(
                        loyaltyPoints
                    )
                ).setDuration(350).start();
            } else {
                loyaltyPoints.animate().alpha(0f).setListener(
                    HideOnAnimationEnd(
                        loyaltyPoints
                    )
                ).setDuration(350).start()
            }
        }

        viewModel.loyaltyPointsError.removeObservers(viewLifecycleOwner)
        // A TOKEN_INVALID error logs the user out and shows the login error dialog; other errors
        // only affect the click handler below.
        viewModel.loyaltyPointsError.observe(viewLifecycleOwner) { errorResponse ->
            val isTokenInvalid = errorResponse?.errorCode == RequestErrorType.TOKEN_INVALID.value
            if (isTokenInvalid) {
                LegacyTools.getInstance().logoutUser(activity)
                TakeawayAlertDialog(requireActivity()).setLoginErrorMessage().setOkButtonAsPositive().show()
            }

            // If no points response has arrived yet, a tap on the entry shows a connection error
            // dialog whose retry button reports DIALOG_CALLBACK_RETRY_LOYALTY_POINTS.
            if (viewModel.loyaltyPoints.value == null) {
                view!!.findViewById<SidebarItem>(R.id.sidebarLoyaltyShop).setOnClickListener {
                    TakeawayAlertDialog(requireActivity()).setConnectionErrorMessage()
                        .setOkButtonAsPositive().setRetryButtonAsNeutral(DIALOG_CALLBACK_RETRY_LOYALTY_POINTS).show()
                }
            }
        }
    }

    /**
     * The loyalty retry is handled by the same view model call the sidebar makes when it opens.
     */
    override fun onDialogResult(callbackCode: Int, data: Bundle?) {
        if (callbackCode == DIALOG_CALLBACK_RETRY_LOYALTY_POINTS) {
            viewModel.onAuthenticationChanged()
        }
    }

    /**
     * Switches the info item's accessibility hint between hide and expand so screen readers
     * announce the action that a tap will perform.
     */
    private fun setupInfo() {
        view!!.findViewById<SidebarItem>(R.id.sidebarInfo).setOnExpandListener {
            TakeawayLog.log("Sidebar - Info item expand event.")
            view!!.findViewById<SidebarItem>(R.id.sidebarInfo).setContentDescription(
                getString(R.string.accessibility_page),
                getString(R.string.accessibility_sidebar_section),
                getString(R.string.accessibility_sidebar_info_hide_hint),
            )
        }

        view!!.findViewById<SidebarItem>(R.id.sidebarInfo).setOnCollapseListener {
            TakeawayLog.log("Sidebar - Info item collapse event.")
            view!!.findViewById<SidebarItem>(R.id.sidebarInfo).setContentDescription(
                getString(R.string.accessibility_page),
                getString(R.string.accessibility_sidebar_section),
                getString(R.string.accessibility_sidebar_info_expand_hint),
            )
        }
    }

    private fun setupLegalInfo() {
        // One listener serves all four legal links; it finds out which one was tapped by comparing
        // the clicked view to each link's view.
        val legalInfoOnClickListener = View.OnClickListener { v ->
            TakeawayLog.log("Sidebar - Legal info item clicked.")
            LegacyTools.getInstance().closeDrawer(activity)

            // Any view other than FAQ, terms or privacy opens the COLOFON page, which covers the
            // colophon link.
            val legalInfoType = when (v) {
                view?.findViewById<View>(R.id.sidebarFaq) -> LegalInfoType.FAQ.type
                view?.findViewById<View>(R.id.sidebarTermsAndConditions) -> LegalInfoType.DISCLAIMER.type
                view?.findViewById<View>(R.id.sidebarPrivacyPolicy) -> LegalInfoType.PRIVACY.type
                else -> LegalInfoType.COLOFON.type
            }
            startActivity(LegalInfoActivity.starterIntent(context, legalInfoType, AnalyticsScreenName.SIDEBAR))
            activity?.transitionExitSlideLeftEnterSlideLeft()

            // The tracked screen name is chosen by the same comparison, with the colophon matched
            // explicitly and anything else only logged.
            when (v) {
                view?.findViewById<View>(R.id.sidebarFaq) -> trackingManager.trackScreenName(analyticsScreenNameManager.faq)
                view?.findViewById<View>(R.id.sidebarTermsAndConditions) -> trackingManager.trackScreenName(analyticsScreenNameManager.termsAndConditions)
                view?.findViewById<View>(R.id.sidebarPrivacyPolicy) -> trackingManager.trackScreenName(analyticsScreenNameManager.privacyStatement)
                view?.findViewById<View>(R.id.sidebarColophon) -> trackingManager.trackScreenName(analyticsScreenNameManager.colophon)
                else -> {
                    // unknown screen
                    TakeawayLog.log("screen not tracked")
                }
            }
        }

        view!!.findViewById<SidebarSubItem>(R.id.sidebarFaq).setOnClickListener(
            legalInfoOnClickListener
        )
        view!!.findViewById<SidebarSubItem>(R.id.sidebarTermsAndConditions).setOnClickListener(
            legalInfoOnClickListener
        )
        view!!.findViewById<SidebarSubItem>(R.id.sidebarPrivacyPolicy).setOnClickListener(
            legalInfoOnClickListener
        )
        view!!.findViewById<SidebarSubItem>(R.id.sidebarColophon).setOnClickListener(
            legalInfoOnClickListener
        )
    }

    /**
     * Opens an email chooser for feedback, with a subject carrying a random case number and a body
     * starting with device details.
     */
    private fun setupFeedback() {
        view!!.findViewById<SidebarSubItem>(R.id.sidebarFeedback).setOnClickListener {
            TakeawayLog.log("Sidebar - Feedback item click event.")
            // The subject has the form "<feedback text> - [<case text> <number_sign>XXXXXXXX]",
            // where the eight characters come from the random generator.
            val subject =
                dataset.getString(
                    R.string.takeaway_page,
                    R.string.sidebar_section,
                    R.string.sidebar_mail_subject_feedback_and
                ) +
                        " - [" +
                        dataset.getString(
                            R.string.takeaway_page,
                            R.string.sidebar_section,
                            R.string.sidebar_mail_subject_case
                        ) +
                        " $EMAIL_NUMBER_SIGN_PLACEHOLDER" +
                        RandomStringGenerator.generateRandomString(8) +
                        "]"

            // Device info is the brand name, the version text written here, the manufacturer and
            // model, and the Android release, followed by a blank line before the body text.
            val deviceInfo =
                activity?.resources?.getString(R.string.brand_name) +
                        " " +
                        "7.11.1" +
                        " - " +
                        Build.MANUFACTURER +
                        " " +
                        Build.MODEL +
                        " on Android " +
                        Build.VERSION.RELEASE +
                        "\n\n"

            val body =
                deviceInfo + dataset.getString(
                    R.string.takeaway_page,
                    R.string.sidebar_section,
                    R.string.sidebar_mail_feedback_body
                )

            // In the mailto URI the placeholder becomes %23, because a raw "#" would start the URI
            // fragment and cut off the rest of the subject and the body.
            val uriEmail = Uri.parse(
                "mailto:" +
                        dataset.getString(R.string.email_address) +
                        "?subject=" + subject.replace(EMAIL_NUMBER_SIGN_PLACEHOLDER, "%23") +
                        "&body=" + body
            )

            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = uriEmail
            // The extra carries the readable form; for example, "... - [Case
            // <number_sign>a1b2c3d4]" becomes "... - [Case %23a1b2c3d4]" in the URI and "... -
            // [Case #a1b2c3d4]" here.
            intent.putExtra(Intent.EXTRA_SUBJECT, subject.replace(EMAIL_NUMBER_SIGN_PLACEHOLDER, "#"))
            intent.putExtra(Intent.EXTRA_TEXT, body)
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps, and the chooser
            // title is translated.
            startActivity(
                Intent.createChooser(
                    intent,
                    dataset.getString(R.string.takeaway_page, R.string.sidebar_section, R.string.sidebar_email_client_selector)
                )
            )

            activity?.transitionExitToScrimEnterSlideUp()
            LegacyTools.getInstance().closeDrawer(activity)
        }
    }

    private fun setupHelp() {
        view!!.findViewById<SidebarSubItem>(R.id.sidebarHelp).setOnClickListener {
            (activity as? RestaurantListActivity)?.launchCustomerSupport()
            activity?.transitionExitToScrimEnterSlideUp()
            LegacyTools.getInstance().closeDrawer(activity)
        }
    }

    /**
     * Shows the current country's translated name and icon next to the entry, and on tap opens the
     * country picker with names and icons in matching order.
     */
    private fun setupCountrySelector() {
        // Loads the extra country list that getSortedCountriesList and getIcons append after the
        // configured countries.
        configRepository.loadRenvaLioCountries()
        val currentLanguage = configRepository.currentLanguage.iso

        val country = configRepository.country
        // With no country configured, the accessory keeps its layout defaults.
        if (country != null) {
            view!!
                .findViewById<SidebarItem>(R.id.sidebarCountry)
                .accessoryView
                ?.findViewById<TakeawayTextView>(R.id.text)?.text = currentLanguage.getTranslatedCountryName(country.isoCode)
            view!!
                .findViewById<SidebarItem>(R.id.sidebarCountry)
                .accessoryView
                ?.findViewById<ImageView>(R.id.icon)?.setImageResource(getCountriesIcon(country.isoCode))
        }

        view!!.findViewById<SidebarItem>(R.id.sidebarCountry).setOnClickListener {
            TakeawayLog.log("Sidebar - Country item click event.")

            // The view model sorts the configured countries before they are read, so the picker
            // order and the index lookup in onActivityResult use the same list.
            viewModel.sortCountryList()

            val sortedCountries = viewModel.sortedCountries
            val title = TextProvider.get(requireContext(), R.string.takeaway_page, R.string.sidebar_section, R.string.sidebar_select_country)
            // Position of the current country in the sorted list, or -1 when it is not there.
            val currentIndex = sortedCountries.indexOf(configRepository.country)
            val reloadMessage = getSortedCountriesList(sortedCountries)

            val icons = getIcons(sortedCountries)
            activity?.startActivityForResult(
                CountrySelectorActivity.starterIntent(
                    requireContext(), title, reloadMessage, icons.toTypedArray(),
                    currentIndex
                ),
                REQUEST_CODE_SELECT_COUNTRY
            )

            activity?.transitionExitSlideLeftEnterSlideLeft()
            LegacyTools.getInstance().closeDrawer(activity)
            trackingManager.trackScreenName(analyticsScreenNameManager.country)
        }
    }

    /**
     * Builds the picker names: configured countries first in the view model's order with no URL,
     * then the extra countries sorted by translated name and carrying their URL. For example, 2
     * configured and 3 extra countries give 5 entries, with the extra ones at indices 2 to 4.
     */
    private fun getSortedCountriesList(countryList: List<com.telvinor.android.repositories.config.country.Country>): ArrayList<com.telvinor.android.ui.data.model.Country> {
        val sortedList = ArrayList<com.telvinor.android.ui.data.model.Country>()
        val currentLanguage = configRepository.currentLanguage.iso
        val renvaLioCountrylist =
            configRepository.renvaLioCountryList
                .map {
                    com.telvinor.android.ui.data.model.Country(
                        currentLanguage.getTranslatedCountryName(it.countryCode),
                        it.url
                    )
                }.sortedBy { it.name }

        val countriesWithIso = countryList.map {
            com.telvinor.android.ui.data.model.Country(currentLanguage.getTranslatedCountryName(it.isoCode), null)
        }
        sortedList.addAll(countriesWithIso)
        sortedList.addAll(renvaLioCountrylist)
        return sortedList
    }

    /**
     * Builds the icon list in the same order as getSortedCountriesList, sorting the extra
     * countries by the same translated name key, so the icon at index i belongs to the name at
     * index i.
     */
    private fun getIcons(countryList: List<com.telvinor.android.repositories.config.country.Country>): List<Int> {
        val iconList = ArrayList<Int>()
        val currentLanguage = configRepository.currentLanguage.iso
        val countryIconList = countryList
            .map {
                getCountriesIcon(it.isoCode)
            }
        val renvaLioCountryIconList =
            configRepository.renvaLioCountryList
                .sortedBy { currentLanguage.getTranslatedCountryName(it.countryCode) }
                .map {
                    getCountriesIcon(it.countryCode)
                }
        iconList.addAll(countryIconList)
        iconList.addAll(renvaLioCountryIconList)
        return iconList
    }

    /**
     * Shows the current language name and, on tap, opens a picker listing every Language value in
     * declaration order with no icons.
     */
    private fun setupLanguageSelector() {
        val currentLanguage = getString(configRepository.currentLanguage.nameRes)

        view!!
            .findViewById<SidebarItem>(R.id.sidebarLanguage)
            .accessoryView
            ?.findViewById<TakeawayTextView>(R.id.text)?.text = currentLanguage

        view!!.findViewById<SidebarItem>(R.id.sidebarLanguage).setOnClickListener {
            TakeawayLog.log("Sidebar - Language item click event.")

            val title = TextProvider.get("takeaway", "sidebar", "select_language")
            val reloadMessage = Language.values().map { getString(it.nameRes) }.toTypedArray()
            // The picker index is the position in Language.values(), the same array
            // onActivityResult uses to map the picked index back.
            val currentIndex = Language.values().indexOf(configRepository.currentLanguage)

            activity?.startActivityForResult(
                ListPickerActivity.starterIntent(
                    requireContext(),
                    title,
                    reloadMessage,
                    null,
                    currentIndex
                ),
                REQUEST_CODE_SELECT_LANGUAGE
            )

            activity?.transitionExitSlideLeftEnterSlideLeft()
            LegacyTools.getInstance().closeDrawer(activity)
            trackingManager.trackScreenName(analyticsScreenNameManager.language)
        }
    }

    private fun setupLogout() {
        // The logout group is visible only while logged in.
        view!!.findViewById<SidebarGroup>(R.id.sidebarLogoutGroup).visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        view!!.findViewById<SidebarItem>(R.id.sidebarLogout).setOnClickListener {
            LegacyTools.getInstance().logoutUser(activity)
            // Resets the tracked saved address count to "0" as part of logging out.
            trackingManager.setNumberOfSavedAddresses("0")
        }
    }

    /**
     * Logs the user out when the view model reports revoked Google sign-in access.
     */
    private fun logoutOnGoogleSignInAccessRevocation() {
        // The observer is registered before the check starts so the result is not missed.
        viewModel.googleSignInAccessRevoked.observe(viewLifecycleOwner) { accessRevoked ->
            if (accessRevoked) {
                LegacyTools.getInstance().logoutUser(activity)
            }
        }

        // GoogleSignIn returns null when no Google account is signed in; that value is passed on
        // unchanged.
        viewModel.checkGoogleSignInAccessStatus(GoogleSignIn.getLastSignedInAccount(requireContext()))
    }

    /**
     * Callable before the view exists: the safe calls and the safe cast make it a no-op when the
     * view or label is missing. A count of 3 shows "3"; zero or a negative count hides the label.
     */
    fun setInboxMessageCount(count: Int) {
        val inboxLabel = view?.findViewById<SidebarItem>(R.id.sidebarInbox)?.accessoryView as? TextView
        inboxLabel?.run {
            if (count > 0) {
                text = count.toString()
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * The view model is updated even without a view; the view part refreshes only the three
     * sections that depend on login state.
     */
    fun notifyAuthenticationStatusChanged() {
        viewModel.onAuthenticationChanged()

        if (view?.findViewById<View>(R.id.sidebarUserName) == null) {
            return
        }

        setupPersonalInformationView()
        setupAuthenticationView()
        setupLogout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_SELECT_COUNTRY -> {
                // The sorted list is rebuilt if empty, because the picked index refers to
                // positions in that list.
                if (viewModel.sortedCountries.isEmpty()) {
                    viewModel.sortCountryList()
                }
                if (data != null) {
                    // The picker reports the chosen position under "picked_index"; -1 means no
                    // value was returned.
                    val index = data.getIntExtra("picked_index", -1)
                    val country = viewModel.sortedCountries[index] ?: return
                    // Picking the country that is already active does nothing.
                    if (country == configRepository.country) {
                        return
                    }
                    switchCountry(country)
                }
            }

            REQUEST_CODE_SELECT_LANGUAGE -> {
                if (data != null) {
                    val index = data.getIntExtra("picked_index", -1)
                    // getOrNull yields null for -1 or any index out of range, which ends handling.
                    val language = Language.values().getOrNull(index) ?: return
                    if (language == configRepository.currentLanguage) {
                        return
                    }
                    switchLanguage(language)
                }
            }

            REQUEST_CODE_ORDER_HISTORY -> {
                // Result code 9003 from order history logs the user out.
                if (resultCode == 9003) {
                    LegacyTools.getInstance().logoutUser(activity)
                }
            }

            REQUEST_CODE_LOGIN -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val successMessage = data?.getStringExtra("success_message")
                        // A successful login is finished through LegacyTools with the current
                        // country and the optional success message from the login screen.
                        LegacyTools.getInstance().loginUserSuccessful(
                            requireActivity(),
                            dataset,
                            configRepository.country,
                            successMessage
                        )
                    }
                    // A login screen can ask for another login screen, prefilled with the email it
                    // returns; the new screen also reports under REQUEST_CODE_LOGIN, so the flow
                    // can chain.
                    RESULT_CODE_OPEN_LOGIN -> {
                        val email = data?.getStringExtra(EXTRA_PREFILLED_EMAIL)
                        startActivityForResult(
                            LoginActivity.starterIntent(requireContext(), email, AnalyticsScreenName.SIDEBAR, AnalyticsLoginVerificationLinkType.LOGIN),
                            REQUEST_CODE_LOGIN
                        )
                    }
                    RESULT_CODE_OPEN_CREATE_ACCOUNT -> {
                        val email = data?.getStringExtra(EXTRA_PREFILLED_EMAIL)
                        val referralScreen = data?.getStringExtra(EXTRA_REFERRAL_SCREEN)
                        // The cast requires the link type extra to be present.
                        val analyticsLinkType = data?.getSerializableExtra(
                            EXTRA_ANALYTICS_LINK_TYPE
                        ) as AnalyticsLoginVerificationLinkType
                        startActivityForResult(
                            CreateAccountActivity.starterIntent(
                                requireContext(),
                                email,
                                referralScreen,
                                analyticsLinkType
                            ),
                            REQUEST_CODE_LOGIN
                        )
                    }
                }
            }

            REQUEST_CODE_FAVOURITE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val activity = activity as? RestaurantListActivity
                    activity?.notifyFavouriteChanged()
                }
            }
        }
    }

    /**
     * Switching runs in this order: change the country in the view model, update tracking, rerun
     * setup so the sidebar shows the new country, notify the restaurant list, then reset
     * navigation and close the drawer.
     */
    private fun switchCountry(country: com.telvinor.android.repositories.config.country.Country) {
        TakeawayLog.log("Sidebar - Country selected event.")
        viewModel.changeCountry(country)

        trackingManager.setCountry(country.isoCode)
        setup()

        (activity as? RestaurantListActivity)?.onCountryChanged(true)
        if (activity is RestaurantListActivity) {
            viewModel.trackRestaurantList(analyticsTitleManager.showRestaurantList)
        }
        trackingManager.trackCountrySwitch(
            analyticsTitleManager.switchCountry
        )

        // Logged-out users are tracked with the client ID for the new country.
        if (!userRepository.user.isLoggedIn) {
            trackingManager.trackUserId(clientIdsRepository.getClientId(country))
        }

        // An open map is closed before the restaurant list restarts.
        if (activity is TakeawayActivity<*> && (activity as TakeawayActivity<*>).content.isMapVisible) {
            (activity as TakeawayActivity<*>).content.closeMap()
        }

        if (activity is TakeawayActivity<*>) {
            // CLEAR_TOP brings an existing RestaurantListActivity to the top and finishes the
            // activities above it, so the user returns to the list for the new country.
            val intent = Intent(activity, RestaurantListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }

        LegacyTools.getInstance().closeDrawer(activity)
    }

    /**
     * The drawer is closed first, then the language is changed before any texts are rebuilt.
     */
    private fun switchLanguage(language: Language) {
        TakeawayLog.log("Sidebar - Language selected event.")
        LegacyTools.getInstance().closeDrawer(activity)

        configRepository.changeLanguage(language)

        // When the content fragment is added, texts are reset and the sidebar rebuilt; otherwise
        // texts are reset only for hosts that are not TakeawayActivity, and the sidebar is rebuilt
        // and the switch tracked in both cases.
        if (activity is TakeawayActivity<*> && (activity as TakeawayActivity<*>).content.isAdded) {
            LegacyTools.getInstance().resetTexts(activity)
            setup()
            trackingManager.trackLanguageSwitch(analyticsTitleManager.switchLanguage)
        } else {
            if (activity !is TakeawayActivity<*>) {
                LegacyTools.getInstance().resetTexts(activity)
            }
            setup()
            trackingManager.trackLanguageSwitch(analyticsTitleManager.switchLanguage)
        }
    }

    /**
     * Read from the repository on each access, so every setup step sees the current login state.
     */
    private val isLoggedIn: Boolean
        get() = userRepository.user.isLoggedIn
}
