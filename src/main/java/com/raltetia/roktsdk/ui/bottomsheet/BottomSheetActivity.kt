/*
 * Shows one execution's layout as a modal bottom sheet in its own activity. The companion's
 * startActivity writes partner data, plugin id and execute id as intent extras, and onCreate reads
 * those same keys back. If the execute is not marked successful, or partner data is missing,
 * onCreate finishes at once. Otherwise it builds a Dagger component, obtains a RoktViewModel and
 * provides composition locals, then renders viewState through ScreenContent and
 * BottomSheetPlacement. UI events go back through viewModel.setEvent, and the view model's effect
 * flow is collected to close the activity or to open URLs externally or in a custom tab.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.raltetia.core.compose.CustomTabRequest
import com.raltetia.core.compose.rememberBreakpoint
import com.raltetia.core.compose.rememberCustomTabLauncher
import com.raltetia.core.compose.rememberDarkModeEnabled
import com.raltetia.core.compose.rememberWindowSize
import com.raltetia.core.config.LocalAppConfig
import com.raltetia.core.di.LocalAppProviderScope
import com.raltetia.core.di.LocalFontFamilyStore
import com.raltetia.core.di.LocalPluginId
import com.raltetia.core.di.ProvideViewModelFactory
import com.raltetia.core.di.currentViewModelFactory
import com.raltetia.core.image.LocalImageLoader
import com.raltetia.core.layout.BottomSheetContent
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.utilities.findActivity
import com.raltetia.core.utilities.openExternalUrl
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.di.DaggerRoktSdkComponent
import com.raltetia.roktsdk.di.LocalSdkProvider
import com.raltetia.roktsdk.di.application.LocalAppProvider
import com.raltetia.roktsdk.ui.DistributionComponent
import com.raltetia.roktsdk.ui.RoktViewModel
import com.raltetia.roktsdk.ui.rememberRoktSdkState
import java.util.Objects
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import platform.FontFamilyStore as FontFamilyStoreImpl
import uimodel.BottomSheetModel as BottomSheetUiModel
import uimodel.ComponentState

/**
 * Activity that hosts the sheet; its composables and the suspend helpers below all run inside the
 * content set in onCreate.
 */
internal class BottomSheetActivity : ComponentActivity() {

    /**
     * Draws the sheet only while viewState.uiModel is a BottomSheetUiModel; for any other model
     * type this composes nothing.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    internal fun ScreenContent(
        viewState: RoktSdkContract.SdkViewState,
        viewModel: RoktViewModel,
        navController: NavHostController
    ) {
        // The model is remembered under its hashCode, so a new instance with the same hash keeps
        // the earlier object. The safe cast gives null when the model is not a BottomSheetUiModel.
        val memoizedUiModel = remember(viewState.uiModel.hashCode()) {
            viewState.uiModel
        } as? BottomSheetUiModel
        // Bottom Sheet
        if (viewState.uiModel is BottomSheetUiModel && memoizedUiModel != null) {
            // confirmValueChange returns this one flag for every requested state change. When the
            // flag is false, swipe or scrim-driven transitions are refused and the sheet stays
            // expanded.
            val allowBackdropToClose = (viewState.uiModel as BottomSheetUiModel).allowBackdropToClose
            // The sheet starts Expanded, and skipHalfExpanded leaves only the Hidden and Expanded
            // states to handle below.
            val modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Expanded,
                confirmValueChange = { allowBackdropToClose },
                skipHalfExpanded = true
            )
            // Starts as true, so when the sheet first reaches Hidden,
            // handleBottomSheetAtHiddenState sends Dismissed rather than showing the sheet again.
            val isSheetOpened = remember {
                mutableStateOf(true)
            }
            // The model's background colour is used as the scrim behind the sheet. The sheet
            // itself is transparent, so the placement draws its own surface.
            val backgroundColor = (viewState.uiModel as BottomSheetUiModel).backgroundColor
            // The trailing content lambda is empty, so the layout contributes only the sheet and
            // its scrim.
            ModalBottomSheetLayout(
                sheetContent = {
                    BottomSheetPlacement(
                        uiModel = memoizedUiModel,
                        componentState = viewState.componentState,
                        navController = navController,
                        modifier = Modifier.animateContentSize(),
                        onEventSent = { event -> viewModel.setEvent(event) }
                    )
                    // Small spacer below the placement.
                    Spacer(Modifier.padding(vertical = 1.dp))
                },
                modifier = Modifier.semantics { isTraversalGroup = false },
                sheetState = modalBottomSheetState,
                sheetBackgroundColor = Color.Transparent,
                scrimColor = backgroundColor
            ) { }

            // Keyed on the settled sheet value, so the effect restarts on each transition; only a
            // transition into Hidden leads to any action.
            LaunchedEffect(key1 = modalBottomSheetState.currentValue) {
                when (modalBottomSheetState.currentValue) {
                    ModalBottomSheetValue.Hidden -> {
                        handleBottomSheetAtHiddenState(
                            isSheetOpened = isSheetOpened,
                            modalBottomSheetState = modalBottomSheetState,
                            onEventSent = { event -> viewModel.setEvent(event) }
                        )
                    }
                    else -> {
                        // Other sheet states are left as they are.
                        Objects.toString(modalBottomSheetState.currentValue)
                    }
                }
            }
        }
    }

    /**
     * Called with the extras written by startActivity; with no valid execute, it finishes without
     * setting any content.
     */
    @Suppress("SpreadOperator")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 onward the typed getParcelable overload is used; older versions use the
        // deprecated generic form.
        val partnerDataInfo = intent.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("PARTNER_ID", PartnerDataInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<PartnerDataInfo>("PARTNER_ID")
            }
        }

        // Missing plugin or execute ids become empty strings; an empty execute id is still passed
        // to isExecuteSuccess for the decision below.
        val pluginId = intent.getStringExtra("PLUGIN_ID") ?: ""
        val executeId = intent.getStringExtra("EXECUTE_ID") ?: ""

        // Content is set only when both the execute check passes and partner data was read; either
        // failure takes the finish branch.
        if (Rokt.roktImplementation.isExecuteSuccess(executeId) && partnerDataInfo != null) {
            setContent {
                val appProvider = Rokt.roktImplementation.appProvider
                // Remembered so recomposition reuses one component. The temporary execute
                // lifecycle is looked up by the partner's timeStampedViewName, or by an empty
                // string when that is null.
                val sdkProvider = remember {
                    DaggerRoktSdkComponent
                        .factory()
                        .create(
                            appProvider,
                            partnerDataInfo,
                            pluginId,
                            executeId,
                            appProvider.applicationStateRepository.getTempExecuteLifecycle(
                                partnerDataInfo.timeStampedViewName ?: ""
                            )
                        )
                }

                // The view model is created only when a ViewModelStoreOwner is present; its
                // initializer delegates to the provided factory and passes in a SavedStateHandle
                // built from the creation extras.
                ProvideViewModelFactory(provider = sdkProvider.viewModelFactory) {
                    if (LocalViewModelStoreOwner.current != null) {
                        val factory = currentViewModelFactory()
                        val viewModel: RoktViewModel = viewModel(
                            factory = viewModelFactory {
                                initializer {
                                    factory.create(RoktViewModel::class.java, createSavedStateHandle())
                                }
                            }
                        )
                        // Results from the custom tab become SessionEnd events, and launch errors
                        // are forwarded to the view model unchanged.
                        val customTabLauncher = rememberCustomTabLauncher(
                            onResult = { viewModel.setEvent(UiEvent.SessionEnd(it)) },
                            onError = { viewModel.setEvent(it) }
                        )
                        val context = LocalContext.current
                        val partnerAppConfigMode = partnerDataInfo.partnerAppConfigMode
                        // Dark mode is derived from the partner's colour mode setting. The
                        // LaunchedEffect below re-sends LoadLayout, with pluginId as location,
                        // each time this value changes.
                        val isDarkModeEnabled = rememberDarkModeEnabled(
                            partnerAppConfigMode = partnerAppConfigMode?.partnerColorMode
                        )

                        LaunchedEffect(isDarkModeEnabled) {
                            viewModel.setEvent(UiEvent.LoadLayout(isDarkModeEnabled = isDarkModeEnabled, location = pluginId))
                        }

                        // Exposes the app provider under three locals, along with the SDK
                        // component, plugin id, font store and image loader, for everything
                        // composed inside.
                        CompositionLocalProvider(
                            LocalAppProvider provides Rokt.roktImplementation.appProvider,
                            LocalAppConfig provides Rokt.roktImplementation.appProvider,
                            LocalAppProviderScope provides Rokt.roktImplementation.appProvider,
                            LocalSdkProvider provides sdkProvider,
                            LocalPluginId provides pluginId,
                            LocalFontFamilyStore provides (viewModel.fontFamilyStore as FontFamilyStoreImpl),
                            LocalImageLoader provides Rokt.roktImplementation.imageLoader,
                        ) {
                            // viewState is nullable; nothing below renders, and LoadComplete is
                            // not sent, until the first non-null state arrives.
                            val viewState by viewModel.viewState.collectAsStateWithLifecycle()
                            val navController = rememberNavController()
                            // Collects effects for as long as this composition lives. CloseLayout
                            // finishes the activity. For an external URL, success sends
                            // SessionStart with isLaunch set to moveToNextOffer, and failure sends
                            // the error copied with shouldResume true.
                            LaunchedEffect(viewModel.effect) {
                                viewModel.effect.onEach { effect ->
                                    when (effect) {
                                        RoktSdkContract.Effect.CloseLayout -> finish()
                                        is RoktSdkContract.Effect.OpenUrlExternal -> {
                                            openExternalUrl(
                                                context = context,
                                                url = effect.url,
                                                onSuccess = {
                                                    viewModel.setEvent(UiEvent.SessionStart(isLaunch = effect.moveToNextOffer))
                                                },
                                                onError = { urlError ->
                                                    viewModel.setEvent(urlError.copy(shouldResume = true, triggerEngagement = effect.moveToNextOffer))
                                                }
                                            )
                                        }

                                        is RoktSdkContract.Effect.OpenUrlInternal -> {
                                            // For an internal URL, ActivityNotFoundException from
                                            // the launcher becomes a UrlError with shouldResume
                                            // false, while an external URL failure resumes.
                                            try {
                                                val isOfferCount = effect.moveToNextOffer
                                                customTabLauncher.launch(
                                                    CustomTabRequest(
                                                        url = effect.url,
                                                        moveToNextOffer = isOfferCount
                                                    )
                                                )
                                            } catch (error: ActivityNotFoundException) {
                                                viewModel.setEvent(
                                                    UiEvent.UrlError(
                                                        throwable = error,
                                                        shouldResume = false,
                                                        triggerEngagement = effect.moveToNextOffer
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }.collect()
                            }
                            // Because the effect is keyed on Unit, LoadComplete is sent once per
                            // entry of this block. It fires again only if viewState turns null and
                            // later non-null.
                            viewState?.let { viewState ->
                                ScreenContent(
                                    viewState = viewState,
                                    viewModel = viewModel,
                                    navController = navController
                                )
                                LaunchedEffect(Unit) {
                                    viewModel.setEvent(UiEvent.LoadComplete)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // No valid execute or partner data, so the activity closes without showing anything.
            finish()
        }
    }

    /**
     * Handles the scenario when BottomSheet is in Hidden State.
     *
     * If the sheet has not been opened yet it is marked as opened and shown again,
     * otherwise a dismiss event is sent.
     */
    @OptIn(ExperimentalMaterialApi::class)
    private suspend fun handleBottomSheetAtHiddenState(
        isSheetOpened: MutableState<Boolean>,
        modalBottomSheetState: ModalBottomSheetState,
        onEventSent: (UiEvent) -> Unit
    ) {
        // Re-shows the sheet only when it is not yet marked opened; otherwise reaching Hidden
        // counts as a dismissal.
        if (!isSheetOpened.value) {
            initializeModalLayout(isSheetOpened, modalBottomSheetState)
        } else {
            onEventSent(UiEvent.Dismissed)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    private suspend fun initializeModalLayout(
        isSheetOpened: MutableState<Boolean>,
        modalBottomSheetState: ModalBottomSheetState
    ) {
        // The flag is set before show() suspends, so the next Hidden after this reopening sends
        // Dismissed.
        isSheetOpened.value = true
        modalBottomSheetState.show()
    }

    /**
     * Resolves window size and the active breakpoint from the host activity and the component's
     * breakpoints, then renders BottomSheetContent. Lifecycle events are reported through
     * onEventSent: Ready on first composition, Interactive after first layout,
     * FirstUserInteraction after the first pointer event.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun BottomSheetPlacement(
        uiModel: BottomSheetUiModel,
        componentState: ComponentState,
        navController: NavHostController,
        modifier: Modifier = Modifier,
        onEventSent: (UiEvent) -> Unit
    ) {
        val sdkState = rememberRoktSdkState(
            windowSize = rememberWindowSize(
                findActivity(LocalContext.current)
            ),
            breakpoint = rememberBreakpoint(
                findActivity(LocalContext.current),
                componentState.breakpoints.values.toList()
            ),
            navController = navController
        )

        LaunchedEffect(Unit) {
            onEventSent(UiEvent.Ready)
        }

        // isInteracted records any pointer event on the sheet; isInteractive records that the
        // sheet has been laid out at least once.
        var isInteracted by remember { mutableStateOf(false) }
        var isInteractive by remember { mutableStateOf(false) }
        // Back presses always report Dismissed to the caller instead of finishing the activity
        // here.
        BackHandler(enabled = true) {
            onEventSent(UiEvent.Dismissed)
        }

        // The pointer filter returns false, so events are not consumed and still reach child
        // components; it only flips the flag.
        val layoutModifier = modifier
            .pointerInteropFilter {
                isInteracted = true
                false
            }
            .onGloballyPositioned {
                if (!isInteractive) {
                    isInteractive = true
                }
            }

        // Each child container is drawn by DistributionComponent with the same window size,
        // breakpoint, state and event sink as the sheet itself.
        BottomSheetContent(
            uiModel = uiModel,
            windowSize = sdkState.windowSize,
            breakpoint = sdkState.breakpoint,
            componentState = componentState,
            onEventSent = onEventSent,
            componentFactory = { item, childModifier ->
                DistributionComponent(
                    container = item,
                    windowSize = sdkState.windowSize,
                    breakpoint = sdkState.breakpoint,
                    rokt = sdkState,
                    componentState = componentState,
                    onEventSent = onEventSent,
                    modifier = childModifier
                )
            },
            modifier = layoutModifier
        )

        // The effect joins the composition only after the flag turns true and is keyed on Unit, so
        // Interactive is sent once.
        if (isInteractive) {
            LaunchedEffect(Unit) {
                onEventSent(UiEvent.Interactive)
            }
        }

        // Likewise, FirstUserInteraction is sent once, after the first pointer event sets
        // isInteracted.
        if (isInteracted) {
            LaunchedEffect(Unit) {
                onEventSent(UiEvent.FirstUserInteraction)
            }
        }
    }

    companion object {
        private val TAG: String = BottomSheetActivity::class.java.simpleName

        /**
         * Entry point: the extra keys here must match those read in onCreate, or the activity
         * finishes immediately.
         */
        fun startActivity(
            activity: Activity,
            partnerDataInfo: PartnerDataInfo,
            pluginId: String,
            executeId: String
        ) {
            activity.startActivity(
                Intent(activity, BottomSheetActivity::class.java)
                    .putExtra("PARTNER_ID", partnerDataInfo)
                    .putExtra("PLUGIN_ID", pluginId)
                    .putExtra("EXECUTE_ID", executeId)
            )
        }
    }
}
