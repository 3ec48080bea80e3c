/*
 * Shows a support assistant window for one order, sized by resources, with a detail screen that
 * slides in over an overview screen. onCreate must call inject() before either view model is
 * touched, because their lazy factories read the injected providers. It then passes the order
 * number and restaurant id from the intent to the view models. LiveData from both view models
 * drives navigation, closing, and outside actions: dialing, a custom browser tab, or an email
 * chooser. currentScreen is written during composition and read by the back handler.
 */
package com.telvinor.support.assistant

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.composethemeadapter.MdcTheme
import com.telvinor.android.ui.activity.transitionExitSlideDownEnterFromScrim
import com.telvinor.android.ui.browser.ChromeCustomTabsTools
import com.telvinor.support.R
import com.telvinor.support.assistant.model.AssistantActionUiModel
import com.telvinor.support.assistant.screen.detail.AssistantDetailScreen
import com.telvinor.support.assistant.screen.detail.AssistantDetailViewModel
import com.telvinor.support.assistant.screen.overview.AssistantOverviewScreen
import com.telvinor.support.assistant.screen.overview.AssistantOverviewViewModel
import com.telvinor.support.di.inject
import javax.inject.Inject
import javax.inject.Provider

class AssistantActivity : ComponentActivity() {

    /**
     * Filled by inject(); reading overviewScreenViewModel earlier would call get() on an
     * uninitialized lateinit and throw.
     */
    @Inject
    internal lateinit var overviewViewModelProvider: Provider<AssistantOverviewViewModel>

    @Inject
    lateinit var detailViewModelProvider: Provider<AssistantDetailViewModel>

    // View models are created from the injected providers and kept in this activity's store
    private val overviewScreenViewModel: AssistantOverviewViewModel by ViewModelLazy(
        AssistantOverviewViewModel::class,
        { viewModelStore },
        {
            // Ignores modelClass and returns the provider's instance through an unchecked cast. It
            // runs only the first time the store has no instance, so later accesses reuse the
            // stored view model.
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    overviewViewModelProvider.get() as T
            }
        }
    )
    private val detailScreenViewModel: AssistantDetailViewModel by ViewModelLazy(
        AssistantDetailViewModel::class,
        { viewModelStore },
        {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    detailViewModelProvider.get() as T
            }
        }
    )

    /**
     * Both ids are set from required intent extras in onCreate and are never reassigned
     * afterwards.
     */
    private lateinit var orderNumber: String
    private lateinit var restaurantId: String
    /**
     * Recomputed on every composition of AssistantScreen; onCreate and onBackPressed read it to
     * tell which screen is showing.
     */
    private var currentScreen: String = SCREEN_OVERVIEW

    @ExperimentalAnimationApi
    override fun onCreate(savedInstanceState: Bundle?) {
        // Dims whatever lies behind this window to half strength.
        window.setDimAmount(WINDOW_BACKGROUND_DIM)

        super.onCreate(savedInstanceState)
        inject()

        // A missing extra throws IllegalStateException, so callers should build the intent with
        // newIntent.
        orderNumber = intent.getStringExtra(ORDER_NUMBER_KEY)
            ?: error("order number is required for assistant")

        restaurantId = intent.getStringExtra(RESTAURANT_ID_KEY)
            ?: error("restaurant id is required for assistant")

        setContent {
            MdcTheme {
                AssistantScreen()
            }
        }

        setupWindowSize()
        // Touching outside the window does not finish the activity; closing happens through the
        // close event or back.
        setFinishOnTouchOutside(false)
        overviewScreenViewModel.setArguments(orderNumber, restaurantId)
        detailScreenViewModel.setArguments(orderNumber, getPhoneCallAvailability())

        // init runs only when there is no saved state, so a recreated activity keeps the state
        // held by the retained view model.
        if (savedInstanceState == null && currentScreen == SCREEN_OVERVIEW) {
            overviewScreenViewModel.init()
        }

        observe()
    }

    private fun setupWindowSize() {
        val windowHeight = resources.getDimensionPixelSize(R.dimen.assistant_screen_height)
        val windowWidth = resources.getDimensionPixelSize(R.dimen.assistant_screen_width)
        // The match_parent dimension acts as a marker value. If width or height equals it,
        // MATCH_PARENT (-1) is used; otherwise the pixel size is used as is.
        val matchParent = resources.getDimensionPixelSize(R.dimen.match_parent)

        val height = if (windowHeight == matchParent) {
            WindowManager.LayoutParams.MATCH_PARENT
        } else {
            windowHeight
        }
        val width = if (windowWidth == matchParent) {
            WindowManager.LayoutParams.MATCH_PARENT
        } else {
            windowWidth
        }
        window.setLayout(width, height)
    }

    private fun observe() {
        // Finishes the activity first, then applies the slide-down exit transition.
        overviewScreenViewModel.close.observe(this) {
            finish()
            transitionExitSlideDownEnterFromScrim()
        }

        overviewScreenViewModel.actionUiModel.observe(this) { action ->
            executeAction(action)
        }

        // The detail screen stays visible only while navigateToDetailScreen has a value, so going
        // up is routed through the overview view model.
        detailScreenViewModel.navigateUp.observe(this) {
            overviewScreenViewModel.clearNavigationData()
        }

        detailScreenViewModel.actionUiModel.observe(this) { action ->
            executeAction(action)
        }
    }

    @Composable
    @ExperimentalAnimationApi
    fun AssistantScreen() {

        val navigateScreenModel = overviewScreenViewModel.navigateToDetailScreen.observeAsState()

        // Runs on every recomposition that sees a non-null value, not only once per navigation.
        navigateScreenModel.value?.let {
            detailScreenViewModel.init(it)
        }

        currentScreen =
            if (navigateScreenModel.value != null) SCREEN_DETAIL else SCREEN_OVERVIEW

        // The overview is always composed; the detail screen is drawn over it.
        AssistantOverviewScreen(overviewScreenViewModel)

        // An offset equal to the full width makes the detail slide in from the right edge and
        // leave the same way.
        AnimatedVisibility(
            visible = currentScreen == SCREEN_DETAIL,
            enter = slideInHorizontally(initialOffsetX = { it }),
            exit = slideOutHorizontally(targetOffsetX = { it })
        ) {

            AssistantDetailScreen(detailScreenViewModel)
        }
    }

    private fun getPhoneCallAvailability(): Boolean {
        // A device flagged as a tablet is treated as having no SIM. Calls are offered only on a
        // non-tablet whose SIM state is READY.
        val hasSimCard: Boolean = resources.getBoolean(R.bool.isTablet).not()
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val isSimCardReady: Boolean = telephonyManager.simState == TelephonyManager.SIM_STATE_READY
        return hasSimCard && isSimCardReady
    }

    private fun executeAction(action: AssistantActionUiModel) {
        // Zendesk contact actions are accepted but do nothing here.
        when (action) {
            is AssistantActionUiModel.PhoneCallUiModel -> callRestaurant(action.phoneNumber)
            is AssistantActionUiModel.HelpCenterUiModel -> openBrowserOnHelpCenter(action.url)
            is AssistantActionUiModel.ContactUsUiModel.EmailUiModel -> openEmailIntent(action)
            is AssistantActionUiModel.ContactUsUiModel.ZendeskUiModel -> Unit
        }
    }

    /**
     * A null url opens nothing.
     */
    private fun openBrowserOnHelpCenter(url: String?) =
        url?.let {
            ChromeCustomTabsTools.openCustomTab(
                this, it, null
            )
        }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    private fun callRestaurant(phoneNumber: String?) =
        startActivity(Intent(Intent.ACTION_DIAL, "tel:$phoneNumber".toUri()))

    private fun openEmailIntent(action: AssistantActionUiModel.ContactUsUiModel.EmailUiModel) {
        val selectorIntent = Intent(Intent.ACTION_SENDTO)
        // Subject and body are URI-encoded so spaces and & cannot break the query; the address is
        // inserted unencoded.
        selectorIntent.data =
            "mailto:${action.address}?subject=${Uri.encode(action.subject)}&body=${Uri.encode(action.body)}".toUri()
        // The chooser lets the user pick which app handles the SENDTO intent.
        val chooserIntent = Intent.createChooser(selectorIntent, action.chooserTitle)
        startActivity(chooserIntent)
    }

    override fun onBackPressed() {
        // On the detail screen, back is handed to the detail view model instead of closing the
        // activity.
        if (currentScreen == SCREEN_DETAIL) {
            detailScreenViewModel.previous()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val WINDOW_BACKGROUND_DIM = 0.5f

        private const val ORDER_NUMBER_KEY = "ORDER_NUMBER_KEY"
        private const val RESTAURANT_ID_KEY = "RESTAURANT_ID_KEY"

        private const val SCREEN_OVERVIEW = "SCREEN_OVERVIEW"
        private const val SCREEN_DETAIL = "SCREEN_DETAIL"

        /**
         * Builds the only intent shape onCreate accepts, with both required extras set.
         */
        fun newIntent(context: Context, orderNumber: String, restaurantId: String) =
            Intent(context, AssistantActivity::class.java).apply {
                putExtra(ORDER_NUMBER_KEY, orderNumber)
                putExtra(RESTAURANT_ID_KEY, restaurantId)
            }
    }
}
