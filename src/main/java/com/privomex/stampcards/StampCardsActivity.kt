/*
 * Shows the stamp cards screen by collecting the view model's UI state into Compose and rendering
 * it inside a fees sheet scaffold. User callbacks either dispatch actions to the view model, open
 * help, finish the activity or navigate directly. Navigation also arrives two other ways: Navigate
 * and NavigateOnce states handled when the screen reports a state change, and a one-off event
 * flow. Each destination goes through navigateTo, which hands this activity to the injected
 * navigator.
 */
package com.privomex.stampcards

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import navigation.Destination
import navigation.Navigator
import b60.FeatureGate
import com.privomex.stampcards.StampCardsAction.AddCardClicked
import com.privomex.stampcards.StampCardsAction.Dismiss
import com.privomex.stampcards.StampCardsAction.HelpClicked
import com.privomex.stampcards.StampCardsAction.ItemSelected
import com.privomex.stampcards.StampCardsAction.Retry
import com.privomex.stampcards.StampCardsAction.StampCardClicked
import com.renvalio.navigation.destinations.menu.MenuDestination
import logging.CrashLogger
import time.TimeProvider
import hq.Experiments
import javax.inject.Inject
import money.MoneyFormatter
import oq.HelpLauncher
import pq.rememberDateFormatter
import qq.StampCard
import sc0.SupportDestination
import sq.StampCardsScreen
import appconfig.AppInfo
import dagger.hilt.android.AndroidEntryPoint
import scaffold.FeesSheetScaffold

@AndroidEntryPoint(BaseStampCardsActivity::class)
class StampCardsActivity : Hilt_StampCardsActivity() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsTracker: CrashLogger

    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    @Inject
    lateinit var featureGate: FeatureGate

    @Inject
    lateinit var timeProvider: TimeProvider

    @Inject
    lateinit var experiments: Experiments

    /**
     * The viewModels() delegate scopes the view model to this activity, so state survives
     * configuration changes.
     */
    private val viewModel: StampCardsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is set up for edge-to-edge drawing before any
        // content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            // Collection pauses while the lifecycle is below started, and reading value makes each
            // new state trigger recomposition.
            val state = viewModel.uiState.collectAsStateWithLifecycle().value

            FeesSheetScaffold {
                // onStateChanged passes the state captured in this composition, so handleState
                // acts on the state that was rendered.
                StampCardsScreen(
                    state = state,
                    onStampCardClicked = { stampCard, position ->
                        onStampCardClicked(stampCard, position)
                    },
                    onDismissClicked = { viewModel.dispatch(Dismiss) },
                    onRetryClicked = { viewModel.dispatch(Retry) },
                    onItemSelected = {
                        viewModel.dispatch(ItemSelected(it))
                    },
                    onCloseClicked = { finish() },
                    onHelpClicked = {
                        HelpLauncher.open(this@StampCardsActivity)
                        viewModel.dispatch(HelpClicked)
                    },
                    onStateChanged = { handleState(state) },
                    onSupportClicked = { navigateTo(SupportDestination()) },
                    onAddCardClicked = { viewModel.dispatch(AddCardClicked) },
                    formatMoney = moneyFormatter::format,
                    currentTimeMillis = timeProvider::now,
                    formatDate = rememberDateFormatter()
                )
            }

            // Forwards one-off navigation events while the activity is at least started
            LaunchedEffect(Unit) {
                // Keyed on Unit, so the collector is launched once and is not restarted by
                // recomposition.
                viewModel.navigationEvents.flowWithLifecycle(lifecycle).collect {
                    navigateTo(it)
                }
            }
        }
    }

    private fun onStampCardClicked(stampCard: StampCard, position: Long) {
        // The non-null assertion throws if the card has no restaurant, in which case nothing is
        // navigated or dispatched.
        val restaurant = stampCard.restaurant!!
        // Opens the menu first, keyed by the restaurant's seoName, then reports the click with its
        // list position.
        navigateTo(MenuDestination(restaurant.seoName))
        viewModel.dispatch(StampCardClicked(stampCard, position))
    }

    private fun handleState(state: UiState) {
        // Both navigating states open their destination the same way here, and every other state
        // is ignored.
        when (state) {
            is UiState.Navigate -> navigateTo(state.destination)
            is UiState.NavigateOnce -> navigateTo(state.destination)
            else -> Unit
        }
    }

    private fun navigateTo(destination: Destination) {
        navigator.navigate(this, destination)
    }
}
