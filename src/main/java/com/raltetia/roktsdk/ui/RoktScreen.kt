/*
 * Renders a placement screen through Jetpack Compose. RoktScreen checks that the SDK is
 * initialised and wraps its lambda parameters in remembered callback objects. It then builds a
 * Dagger component keyed on executeId and pluginId, registering the callbacks with the application
 * state repository when no pluginId is given. RoktScreenContent gets a RoktViewModel from that
 * component's factory under the same key, starts the plugin and effect handling, and renders
 * RoktContent with composition locals once the view state is Success. RoktPlacement lays out a
 * UiModel unless the placement is closed, and interceptTap reports taps to a pointer handler.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.models.PartnerCacheConfig
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.ui.ViewStateResult
import com.raltetia.core.utilities.FontFamilyStoreImpl
import com.raltetia.core.utilities.findActivity
import com.raltetia.core.utilities.toEventListenerKey
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktEvent
import com.raltetia.roktsdk.RoktEventListener
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.di.DaggerRoktSdkComponent
import com.raltetia.roktsdk.di.LocalSdkProvider
import com.raltetia.roktsdk.di.RoktSdkComponent
import com.raltetia.roktsdk.di.application.LocalAppProvider
import composables.rememberComponentSizes
import composables.rememberCustomTabEnabled
import composables.rememberCustomTabLauncher
import composables.rememberWindowSize
import imageloader.LocalImageLoader
import java.lang.ref.WeakReference
import kotlinx.coroutines.coroutineScope
import layouts.LocalLayoutAppProvider
import placement.PlacementLayout
import providers.LocalCoreAppProvider
import providers.LocalFontFamilyStore
import providers.LocalPluginId
import providers.ViewModelFactoryProvider
import providers.currentViewModelFactory
import uimodel.ComponentState
import uimodel.UiModel

private const val LAYOUT_BOUNDING_BOX_CHECK_DELAY_MILLIS = 1000L

/**
 * @param uiModel - the model of the placement to render
 * @param modifier - standard compose modifier instance
 */
@Composable
fun RoktPlacement(
    uiModel: UiModel,
    componentState: ComponentState,
    closePlacement: Boolean,
    navController: NavHostController,
    modifier: Modifier = Modifier,
    onEventSent: (event: UiEvent) -> Unit,
) {
    // When closePlacement is true, nothing is composed, so no window or component sizes are
    // measured.
    if (!closePlacement) {
        val context = LocalContext.current
        val windowSizeClass = rememberWindowSize(context.findActivity())
        // Flattens the component map's values into a list, in the map's own iteration order, for
        // size measurement.
        val componentsList = componentState.components.values.toList()
        val componentSizes = rememberComponentSizes(context.findActivity(), componentsList)
        // A single state object supplies breakpoint and windowSize to both PlacementLayout and
        // every DistributionComponent, so the layout and its distributions always resolve against
        // the same breakpoint.
        val state =
            rememberRoktSdkState(
                windowSize = windowSizeClass,
                componentSizes = componentSizes,
                navController = navController,
            )
        // PlacementLayout calls the content lambda for distribution components, passing each one
        // along with the modifier it computed for it.
        PlacementLayout(
            rootComponent = uiModel,
            breakpoint = state.breakpoint,
            windowSizeClass = state.windowSize,
            componentState = componentState,
            modifier = modifier,
            onEventSent = onEventSent,
            content = { component, modifier ->
                DistributionComponent(
                    distribution = component,
                    windowSize = state.windowSize,
                    breakpoint = state.breakpoint,
                    rememberRoktSdkState = state,
                    responsiveComponentState = componentState,
                    onEventSent = onEventSent,
                    modifier = modifier,
                )
            },
        )
    }
}

@Composable
fun RoktScreen(
    modifier: Modifier = Modifier,
    sdkTriggered: Boolean = true,
    viewName: String = "defaultView",
    executeId: String = "",
    pluginId: String? = null,
    attributes: Map<String, String>? = null,
    location: String? = null,
    is2Step: Boolean = false,
    fulfillmentAttributes: Map<String, String>? = null,
    timeStampedViewName: String? = null,
    partnerAppConfigMode: PartnerAppConfigMode? = null,
    partnerCacheConfig: PartnerCacheConfig? = null,
    onLoad: () -> Unit = {},
    onShouldShowLoadingIndicator: () -> Unit = {},
    onShouldHideLoadingIndicator: () -> Unit = {},
    onUnload: (Rokt.UnloadReasons) -> Unit = {},
    onEventHandler: (Rokt.RoktEventType) -> Unit = {},
    onEvent: (RoktEvent) -> Unit = {},
) {
    // remember has no keys, so the flag is read once on first composition. If the SDK initialises
    // later, that does not change the result while this call stays in composition.
    val isSdkInitialised = remember { Rokt.roktImplementation.isSdkInitialised }
    // Returning here means no callbacks are registered, no component is built and nothing is
    // drawn.
    if (!isSdkInitialised) return // only allow if the SDK is initialised

    // These objects are remembered without keys. They keep the lambdas from the first composition,
    // so lambdas passed on later recompositions are never called.
    val roktCallback =
        remember {
            object : Rokt.RoktCallback {
                override fun onLoad() = onLoad.invoke()

                override fun onUnload(reason: Rokt.UnloadReasons) = onUnload.invoke(reason)

                override fun onShouldShowLoadingIndicator() {
                    onShouldShowLoadingIndicator.invoke()
                }

                override fun onShouldHideLoadingIndicator() {
                    onShouldHideLoadingIndicator.invoke()
                }
            }
        }
    val roktEventListener =
        remember {
            object : RoktEventListener {
                override fun onEvent(event: RoktEvent) = onEvent.invoke(event)
            }
        }
    val roktEventCallback =
        remember {
            object : Rokt.RoktEventCallback {
                override fun onEvent(
                    eventType: Rokt.RoktEventType,
                    roktEventHandler: Rokt.RoktEventHandler,
                ) {
                    // Only the event type is forwarded; the roktEventHandler argument is not
                    // passed on to onEventHandler.
                    onEventHandler(eventType)
                }
            }
        }
    // The key is a string concatenation, so a null pluginId becomes "null" in it. For example,
    // executeId "e1" with pluginId null gives "e1null". A change to either value rebuilds the
    // component and repeats the registration below.
    val sdkProvider =
        remember(executeId + pluginId) {
            // Registration happens only when no pluginId is given. roktCallback goes in as a
            // WeakReference, and it stays alive through the strong reference held by the remember
            // above while this call is in composition.
            if (pluginId == null) {
                Rokt.roktImplementation.appProvider.applicationStateRepository.addExecuteStateBag(
                    executeId,
                    viewName,
                    attributes,
                    WeakReference(roktCallback),
                    roktEventCallback = roktEventCallback,
                )
                // The listener is stored under a key derived from viewName, so screens that share
                // a viewName share that key.
                Rokt.roktImplementation.appProvider.applicationStateRepository
                    .addEventListener(viewName.toEventListenerKey(), roktEventListener)
            }

            val appProvider = Rokt.roktImplementation.appProvider
            val partnerDataInfo =
                PartnerDataInfo(
                    executeId = executeId,
                    viewName = viewName,
                    partnerMetaData = attributes,
                    partnerAppConfig = partnerAppConfigMode,
                    partnerCacheConfig = partnerCacheConfig,
                )
            // A null pluginId is passed as orEmpty(). The in-progress execute state bag is looked
            // up by timeStampedViewName, also turned into orEmpty() when null.
            val component =
                DaggerRoktSdkComponent
                    .factory()
                    .create(
                        appProvider = appProvider,
                        partnerDataInfo = partnerDataInfo,
                        pluginId = pluginId.orEmpty(),
                        executeId = executeId,
                        inProgressExecuteStateBag = appProvider.applicationStateRepository.getTempExecuteLifecycle(timeStampedViewName.orEmpty()),
                    )
            component
        }
    // Provides the component's view model factory to the content
    ViewModelFactoryProvider(sdkProvider.viewModelFactory) {
        // Because this runs inside ViewModelFactoryProvider, currentViewModelFactory() in
        // RoktScreenContent returns this component's factory.
        RoktScreenContent(
            modifier = modifier,
            sdkTriggered = sdkTriggered,
            pluginId = pluginId,
            executeId = executeId,
            partnerAppConfigMode = partnerAppConfigMode,
            fulfillmentAttributes = fulfillmentAttributes,
            location = location,
            sdkProvider = sdkProvider,
        )
    }
}

@Composable
private fun RoktScreenContent(
    modifier: Modifier,
    sdkTriggered: Boolean,
    pluginId: String?,
    executeId: String,
    partnerAppConfigMode: PartnerAppConfigMode?,
    fulfillmentAttributes: Map<String, String>?,
    location: String?,
    sdkProvider: RoktSdkComponent,
) {
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    // Without a ViewModelStoreOwner, no view model can be obtained, so nothing is rendered.
    viewModelStoreOwner ?: return
    val viewModelFactory = currentViewModelFactory()
    // The key matches the sdkProvider remember key, so a rebuilt component gets a fresh view
    // model. The factory lambda runs only when the store has no view model under this key.
    val viewModel: RoktViewModel =
        viewModel(key = executeId + pluginId) {
            viewModelFactory.create(RoktViewModel::class.java)
        }

    // Custom tab launches and their results are routed back into the view model.
    val customTabLauncher =
        rememberCustomTabLauncher(
            onLaunch = viewModel::onCustomTabLaunch,
            onResult = viewModel::onCustomTabResult,
        )

    val customTabEnabled = rememberCustomTabEnabled(partnerAppConfigMode?.configMode)
    // This state is shared by handleEffect and RoktContent, so effects can expand the modal sheet
    // container that RoktContent draws.
    val modalSheetContainerExpanded = remember { mutableStateOf(false) }

    val context = LocalContext.current
    // With sdkTriggered false, no launch happens, no effects are collected and nothing is drawn.
    if (sdkTriggered) {
        // Keyed on customTabEnabled, so a change cancels the running launch coroutine and calls
        // onPluginLaunch again with the new value.
        LaunchedEffect(customTabEnabled) {
            viewModel.onPluginLaunch(
                pluginInstanceGuid = pluginId,
                customTabEnabled = customTabEnabled,
                location = location,
            )
        }
        // Empty or null attributes never start an effect. A new, unequal map restarts it.
        if (!fulfillmentAttributes.isNullOrEmpty()) {
            LaunchedEffect(fulfillmentAttributes) {
                viewModel.onFulfillmentAttributes(fulfillmentAttributes)
            }
        }
        // Keyed on the effect object itself, so handling restarts only if the view model exposes a
        // different object.
        LaunchedEffect(viewModel.effect) {
            viewModel.handleEffect(
                context = context,
                launcher = customTabLauncher,
                modalSheetContainerExpanded = modalSheetContainerExpanded,
                executeId = executeId,
            )
        }
        val navController = rememberNavController()
        val viewState by viewModel.viewState.collectAsStateWithLifecycle()
        if (viewState is ViewStateResult.Success) {
            // This local shadows the parameter. A caller-supplied pluginId wins; otherwise the
            // Success value's pluginId is used, or orEmpty() when that is null.
            val pluginId =
                pluginId
                    ?: (viewState as? ViewStateResult.Success<RoktSdkContract.SdkViewState>)?.value?.pluginId.orEmpty()
            // The same appProvider instance is supplied under three locals, one for each module
            // that reads its own local.
            CompositionLocalProvider(
                LocalAppProvider provides Rokt.roktImplementation.appProvider,
                LocalLayoutAppProvider provides Rokt.roktImplementation.appProvider,
                LocalCoreAppProvider provides Rokt.roktImplementation.appProvider,
                LocalSdkProvider provides sdkProvider,
                LocalPluginId provides pluginId,
                LocalFontFamilyStore provides viewModel.fontFamilyStore as FontFamilyStoreImpl,
                LocalImageLoader provides Rokt.roktImplementation.imageLoader,
            ) {
                RoktContent(
                    modifier = modifier,
                    navController = navController,
                    viewState = viewState,
                    model = viewModel,
                    launchState = modalSheetContainerExpanded,
                )
            }
            // Keyed on Unit, this runs each time the Success branch enters composition. It runs
            // again if the state leaves Success and later returns to it.
            LaunchedEffect(Unit) {
                viewModel.onContentReady()
            }
        }
    }
}

/**
 * Calls [onTap] for each tap observed in the given [pass]; does nothing when [onTap] is null.
 */
suspend fun PointerInputScope.interceptTap(
    pass: PointerEventPass = PointerEventPass.Initial,
    onTap: (() -> Unit)? = null,
) = coroutineScope {
    // With no callback, the scope ends at once and pointer events are never awaited.
    if (onTap == null) return@coroutineScope
    // awaitEachGesture restarts after every gesture ends, so each separate tap is reported.
    awaitEachGesture {
        // Events are observed without being consumed. With the default Initial pass, this handler
        // sees them before child handlers, which still receive them.
        awaitFirstDown(pass = pass)
        // This returns null when the gesture is cancelled, for example when the up event is
        // consumed elsewhere, so only completed presses count as taps.
        val up = waitForUpOrCancellation(pass = pass)
        if (up != null) {
            onTap()
        }
    }
}
