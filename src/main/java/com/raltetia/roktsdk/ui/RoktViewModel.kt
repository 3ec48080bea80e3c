/*
 * Drives one placement's screen. UI events come in through handleEvents, and the class turns them
 * into tracking events, diagnostics, host callbacks, listener notifications, view states and
 * one-shot effects. loadLayoutExperience or a dark-mode reload fetches the layout, and
 * handleLayoutModel sets layoutModel, plugin, uiModel and breakpoint. Nearly every later handler
 * reads those lateinit fields, so they must be set before offer, dismissal or impression events
 * arrive. currentOffer, the one-time flags and the custom-state maps are kept in the
 * SavedStateHandle. Each emitted or changed state is also written to roktLayoutRepository through
 * cacheViewState, so the placement can be rebuilt at the same offer.
 */
@file:OptIn(SavedStateHandleSaveableApi::class)

package com.raltetia.roktsdk.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import com.raltetia.core.model.placement.toEventType
import com.raltetia.core.ui.BaseViewModel
import com.raltetia.core.ui.UiBoundingBoxType
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.ui.UiEventTarget
import com.raltetia.roktsdk.ApplicationStateRepository
import com.raltetia.roktsdk.DeviceConfigurationProvider
import com.raltetia.roktsdk.ExecuteLifeCycleObserver
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktEvent
import com.raltetia.roktsdk.RoktEventListener
import com.raltetia.roktsdk.RoktSdkContract
import config.PluginViewState
import di.ViewModelFactory
import diagnostics.DiagnosticLevel
import diagnostics.DiagnosticType
import events.EventNameValue
import events.EventType
import layout.LayoutModel
import platform.FontFamilyStore
import platform.LifeCycleListener
import platform.LifeCycleObserver
import pluginmodel.Plugin
import repository.EventRepository
import repository.RoktDiagnosticRepository
import repository.RoktLayoutRepository
import repository.RoktSignalTimeOnSiteRepository
import repository.TimingsRepository
import sdkconfig.RoktSdkConfig
import sdkconfig.SdkStatus
import uimodel.BottomSheetModel
import uimodel.Breakpoint
import uimodel.ComponentState
import uimodel.OverlayModel
import uimodel.ResponseAction
import uimodel.ResponseOptionModel
import uimodel.UiModel
import uimodel.calculateOfferStep
import uimodel.toBreakpoints
import uimodel.toUiModel
import uimodel.toSignalType
import utils.SdkUtils
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements LayoutCloseHandler so the host can close the placement through closeLayout.
 * Implements LifeCycleListener so resume is called once the listener is registered on a launch
 * session start.
 */
internal class RoktViewModel(
    val roktLayoutRepository: RoktLayoutRepository,
    private val eventRepository: EventRepository,
    private val roktSignalTimeOnSiteRepository: RoktSignalTimeOnSiteRepository,
    private val roktDiagnosticRepository: RoktDiagnosticRepository,
    private val timingsRepository: TimingsRepository,
    private val roktSdkConfig: RoktSdkConfig,
    private val deviceConfigurationProvider: DeviceConfigurationProvider,
    private val applicationStateRepository: ApplicationStateRepository,
    val partnerInfo: PartnerDataInfo,
    val pluginId: String,
    val fontFamilyStore: FontFamilyStore,
    private val roktEventCallback: Rokt.RoktEventCallback? = null,
    private val lifeCycleObserver: LifeCycleObserver,
    private val executeLifeCycleObserver: ExecuteLifeCycleObserver,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<UiEvent, RoktSdkContract.SdkViewState, RoktSdkContract.Effect>(),
    LayoutCloseHandler,
    LifeCycleListener {

    /**
     * The index of the offer the UI last reported as loaded or changed. Navigation events read it
     * and move from it. It may run past the last slot when closeOnComplete is set, and the next
     * OfferMove treats that as completion.
     */
    var currentOffer: Int by savedStateHandle.saveable { mutableStateOf(0) }

    /**
     * Ensures the host callback's onLoad fires at most once for this saved state, even after the
     * view is recreated.
     */
    private var isLoadEventSent: Boolean by savedStateHandle.saveable { mutableStateOf(false) }

    /**
     * Stops the timings event from being sent a second time after the first offer is rendered
     * again.
     */
    private var isTimingsEventSent: Boolean by savedStateHandle.saveable { mutableStateOf(false) }

    /**
     * Gates the FirstPositiveEngagement notification so it is sent on the first positive response
     * only.
     */
    private var didSendFirstPositiveEvent: Boolean by savedStateHandle.saveable { mutableStateOf(false) }

    /**
     * Layout-wide custom state values, keyed by state name. They are passed into every
     * ComponentState and copied into the cached PluginViewState.
     */
    val customStateMap: MutableMap<String, Int> by savedStateHandle.saveable {
        mutableStateOf(mutableMapOf())
    }
    /**
     * Per-offer custom state, keyed by the string form of the event's stateKey. It is only cached
     * and is never put into ComponentState.
     */
    val offerCustomStateMap: MutableMap<String, Map<String, Int>> by savedStateHandle.saveable {
        mutableStateOf(mutableMapOf())
    }

    /**
     * These five fields are filled by handleLayoutModel, except pluginViewState, which is read
     * from the repository. Any code that reads a lateinit field before a Loaded model arrives
     * throws, which is why sendAttributes, sendUnload and handleError check isInitialized first.
     */
    lateinit var layoutModel: LayoutModel.Loaded
    var pluginViewState: PluginViewState? = null
    lateinit var breakpoint: Map<Breakpoint, Int>
    lateinit var uiModel: UiModel
    lateinit var plugin: Plugin

    /**
     * Passed to calculateOfferStep to size forward and back moves. It starts as a single item, so
     * a step defaults to one offer.
     */
    var viewableItems = listOf(NEXT_OFFER)
    /**
     * Holds whatever the user last opened: a plain URL from handleUrlSelection or a
     * ResponseOptionModel. Time-on-site tracking only starts or ends when it holds a
     * ResponseOptionModel.
     */
    private var currentSession: AtomicReference<Any?> = AtomicReference()

    /**
     * Makes sendUnload report FINISHED once, whether it is reached through completion or through
     * onCleared.
     */
    private val isUnloadSent = AtomicBoolean(false)

    /**
     * Written by LoadLayout and DarkMode events and read into each ComponentState. Kept atomic
     * because it may be set and read on different threads.
     */
    val isDarkModeEnabled = AtomicBoolean(false)

    init {
        // Starts observing the execute lifecycle as soon as the view model is built.
        executeLifeCycleObserver.observe()
    }

    /**
     * Handed to the legacy event callback so the host can send attributes back. Whatever it
     * receives goes through sendAttributes.
     */
    private val roktEventHandler = Rokt.RoktEventHandler { attributes ->
        sendAttributes(attributes)
    }

    /**
     * Tells the legacy callback and every registered listener about the first positive response.
     * The saved flag then keeps repeat positive responses from announcing it again.
     */
    private val onPositiveEventHandler = {
        if (!didSendFirstPositiveEvent) {
            roktEventCallback?.onEvent(Rokt.RoktEventType.FirstPositiveEngagement, roktEventHandler)
            getRoktEventListeners().forEach { roktEventListener ->
                roktEventListener.onEvent(
                    RoktEvent.FirstPositiveEngagement(pluginId) { attributes -> sendAttributes(attributes) }
                )
            }
            didSendFirstPositiveEvent = true
        }
    }

    /**
     * Looks up the host's event callback through the execute state bag for this executeId. It
     * returns null when there is no bag or no callback, and every caller uses a safe call on the
     * result.
     */
    fun getEventsCallback() = applicationStateRepository.getExecuteStateBag(partnerInfo.executeId)?.callback?.get()

    /**
     * Listeners are looked up by viewName on each call, so a listener registered later still gets
     * the events that follow.
     */
    fun getRoktEventListeners(): List<RoktEventListener> = applicationStateRepository.getAllEventListener(partnerInfo.viewName)

    /**
     * Used on a dark-mode switch. It reloads the cached plugin view state and the saved layout and
     * rebuilds the plugin, uiModel and breakpoints, without fetching a new layout.
     */
    private fun getSavedPlacement() {
        safeLaunch {
            pluginViewState = roktLayoutRepository.getPluginViewState(
                partnerInfo.viewName,
                partnerInfo.attributes,
                partnerInfo.partnerCacheConfig,
                pluginId
            )

            call(
                roktLayoutRepository.getSavedLayout(),
                onSuccess = { handleLayoutModel(it) }
            )
        }
    }

    /**
     * Loads cached events stored for this view, attribute set and cache config, and hands them to
     * the event repository. If nothing is cached, nothing is restored.
     */
    fun restoreEvents() {
        safeLaunch {
            val entry = roktLayoutRepository.getCachedEvents(
                partnerInfo.viewName,
                partnerInfo.attributes,
                partnerInfo.partnerCacheConfig
            )
            entry?.let { eventRepository.restoreEvents(it.events) }
        }
    }

    /**
     * The UI sends each event here. Any event type not listed below is ignored.
     */
    override suspend fun handleEvents(event: UiEvent) {
        when (event) {
            is UiEvent.OfferLoaded -> {
                // The UI reports which offer it is showing. Impressions are sent for that offer
                // and the offers visible next to it, but no new state is emitted.
                currentOffer = event.position
                sendNextOfferLoadedImpression(event.position, event.offersVisibleCount)
            }

            is UiEvent.OfferChanged -> {
                currentOffer = event.position
                // Unlike OfferLoaded, a change emits a new view state for the offer now shown.
                emitCurrentViewState(currentOffer)
                sendNextOfferLoadedImpression(event.position, event.offersVisibleCount)
            }

            is UiEvent.UrlSelected -> handleUrlSelection(event)

            is UiEvent.LoadLayout -> {
                isDarkModeEnabled.set(event.isDarkModeEnabled)
                loadLayoutExperience(event.location)
            }

            is UiEvent.CloseButton -> {
                // Dismissing records the initiator, caches the view state as dismissed, tells
                // listeners the placement closed and asks the UI to close.
                sendDismissEvent(CLOSE_BUTTON)
                getRoktEventListeners().forEach { roktEventListener ->
                    roktEventListener.onEvent(RoktEvent.PlacementClosed(pluginId))
                }
                setEffect { RoktSdkContract.Effect.CloseLayout }
            }

            is UiEvent.Dismissed -> {
                sendDismissEvent(DISMISSED)
                getRoktEventListeners().forEach { roktEventListener ->
                    roktEventListener.onEvent(RoktEvent.PlacementClosed(pluginId))
                }
                setEffect { RoktSdkContract.Effect.CloseLayout }
            }

            is UiEvent.FirstOfferLoaded -> {
                sendFirstOfferLoadedImpression(event.offerCount)
            }

            is UiEvent.FirstUserInteraction -> sendFirstUserInteraction()

            is UiEvent.LoadComplete -> {
                // onLoad is sent only once. An overlay or bottom sheet is also registered as
                // closable, so it can be closed from outside until sendUnload removes it.
                if (!isLoadEventSent) {
                    getEventsCallback()?.onLoad()
                    isLoadEventSent = true
                }
                when (uiModel) {
                    is OverlayModel,
                    is BottomSheetModel -> {
                        applicationStateRepository.addClosableReference(this)
                    }
                    else -> {}
                }
            }

            is UiEvent.Diagnostic -> {
                roktDiagnosticRepository.postDiagnostic(
                    DiagnosticType.VIEW,
                    SdkUtils.stackTraceAsString(event.exception),
                    DiagnosticLevel.WARNING,
                    layoutModel.sessionId
                )
            }

            is UiEvent.DarkMode -> {
                isDarkModeEnabled.set(event.isDarkMode)
                // Rebuilds the models from saved data so the colours match the new mode.
                getSavedPlacement()
            }

            is UiEvent.Attributes -> {
                sendAttributes(event.attributes)
            }

            is UiEvent.ResponseSelection -> handleResponseSelection(event)

            is UiEvent.SessionEnd -> {
                // Only a response-option session has time on site to end. A URL session is simply
                // cleared.
                when (val session = currentSession.get()) {
                    is ResponseOptionModel -> roktSignalTimeOnSiteRepository.endTimeOnSite(
                        session.instanceGuid,
                        false
                    )
                }
                currentSession.set(null)
                if (event.isPositive) {
                    // A positive end re-checks the current offer with a step of 0. If SessionStart
                    // already moved currentOffer past the last slot, this OfferMove closes the
                    // placement. Otherwise it shows the offer at the new index.
                    setEvent(UiEvent.OfferMove(null, currentOffer))
                }
            }

            is UiEvent.SessionStart -> {
                when (currentSession.get()) {
                    is ResponseOptionModel -> {
                        // On launch, the offer index moves forward before the user returns. The
                        // lifecycle listener is added so resume can show the result.
                        if (event.isLaunch) {
                            incrementOfferIfRequired(1)
                            lifeCycleObserver.addListener(this@RoktViewModel)
                        }
                    }
                }
            }

            is UiEvent.UrlError -> {
                roktDiagnosticRepository.postDiagnostic(
                    DiagnosticType.URL,
                    SdkUtils.stackTraceAsString(event.throwable),
                    DiagnosticLevel.ERROR,
                    layoutModel.sessionId
                )
                // When the flow can resume, an engagement that counts still moves the offer
                // forward, and OfferMove then shows or completes it.
                if (event.shouldResume) {
                    if (event.triggerEngagement) {
                        incrementOfferIfRequired(1)
                    }
                    setEvent(UiEvent.OfferMove(null, currentOffer))
                }
            }

            is UiEvent.OfferMove -> {
                // A given offset re-emits the current offer instead of moving on
                val newOffset = if (event.offerOffset != null) {
                    0
                } else {
                    // With no offers list the step is 1. Otherwise calculateOfferStep works it out
                    // from the list and viewableItems.
                    when (val offers = event.offers) {
                        null -> 1
                        else -> {
                            calculateOfferStep(offers, viewableItems)
                        }
                    }
                }
                // Example: with 3 slots, currentOffer 2 and a step of 1, 2 + 1 = 3 is at least 3,
                // so the placement is complete. With a step of 0 it stays in range and offer 2 is
                // shown again. When closeOnComplete is false, running past the end does nothing at
                // all: no state is emitted and the placement stays open.
                if ((currentOffer + newOffset) >= plugin.slots.size || currentOffer < 0) {
                    if (plugin.settings.closeOnComplete) {
                        // The dismissal initiator depends on the layout type: overlays and bottom
                        // sheets report no more offers, and other layouts report collapsed.
                        when (uiModel) {
                            is BottomSheetModel,
                            is OverlayModel -> {
                                sendDismissEvent(NO_MORE_OFFERS_TO_SHOW)
                            }
                            else -> {
                                sendDismissEvent(COLLAPSED)
                            }
                        }
                        getRoktEventListeners().forEach { roktEventListener ->
                            roktEventListener.onEvent(RoktEvent.PlacementCompleted(pluginId))
                        }
                        sendUnload()
                        setEffect { RoktSdkContract.Effect.CloseLayout }
                    }
                } else {
                    emitCurrentViewState(currentOffer + newOffset)
                }
            }

            is UiEvent.OfferBack -> {
                // Going back is ignored at the first offer. currentOffer itself is left alone, and
                // only the emitted state uses the lower index.
                if (currentOffer > 0) {
                    val newOffset = event.offers?.let { offers ->
                        calculateOfferStep(offers, viewableItems)
                    } ?: 1
                    emitCurrentViewState(currentOffer - newOffset)
                }
            }

            is UiEvent.Interactive -> {
                getRoktEventListeners().forEach { roktEventListener ->
                    roktEventListener.onEvent(RoktEvent.PlacementInteractive(pluginId))
                }
            }

            is UiEvent.Ready -> {
                getRoktEventListeners().forEach { roktEventListener ->
                    roktEventListener.onEvent(RoktEvent.PlacementReady(pluginId))
                }
            }

            is UiEvent.CustomState -> handleCustomStateChange(event)

            is UiEvent.OfferCustomState -> {
                // Only the cache is updated. No new view state is emitted for this change.
                offerCustomStateMap[event.stateKey.toString()] = event.stateValue
                cacheViewState()
            }

            is UiEvent.BoundingBoxWarning -> {
                reportBoundingBoxWarning(event.type)
            }

            else -> { }
        }
    }

    /**
     * Emitting the current state also caches it, so the new custom value is saved as well.
     */
    private fun handleCustomStateChange(event: UiEvent.CustomState) {
        customStateMap[event.stateKey] = event.stateValue
        emitCurrentViewState()
    }

    /**
     * Only a ResponseOptionModel is handled. Every one of them sends OfferEngagement, and positive
     * ones also send PositiveEngagement, plus the one-time first-positive event.
     */
    private suspend fun handleResponseSelection(event: UiEvent.ResponseSelection) {
        val responseModel = event.response
        if (responseModel is ResponseOptionModel) {
            getRoktEventListeners().forEach { roktEventListener ->
                roktEventListener.onEvent(RoktEvent.OfferEngagement(pluginId))
            }
            if (responseModel.isPositive) {
                onPositiveEventHandler()
                getRoktEventListeners().forEach { roktEventListener ->
                    roktEventListener.onEvent(RoktEvent.PositiveEngagement(pluginId))
                }
            }
            // URL responses with a usable url open the link, start time-on-site tracking and post
            // the response's signal event, then return before the CaptureOnly branch.
            if (responseModel.action == ResponseAction.Url && !responseModel.url.isNullOrEmpty()) {
                currentSession.set(responseModel)
                when (event.target) {
                    UiEventTarget.Internal -> setEffect {
                        // The offer index is moved forward inside the internal-open effect's
                        // builder, together with the effect that opens the URL.
                        incrementOfferIfRequired(1)
                        RoktSdkContract.Effect.OpenUrlInternal(responseModel.url ?: "", event.shouldProgress)
                    }
                    UiEventTarget.External -> setEffect(HandleResponseSelectionEffect(responseModel, event))
                    UiEventTarget.Passthrough -> TODO()
                }
                // The session is marked external when the link opens outside the app. SessionEnd
                // later ends this tracking by the same instanceGuid.
                roktSignalTimeOnSiteRepository.startTimeOnSite(
                    layoutModel.sessionId,
                    responseModel.instanceGuid,
                    responseModel.token,
                    layoutModel.placementContext.token,
                    isExternal = event.target == UiEventTarget.External
                )
                eventRepository.postEvent(
                    responseModel.signalType.toSignalType().toEventType(),
                    layoutModel.sessionId,
                    responseModel.instanceGuid,
                    responseModel.token
                )
                return
            }
            if (responseModel.action == ResponseAction.CaptureOnly) {
                eventRepository.postEvent(
                    responseModel.signalType.toSignalType().toEventType(),
                    layoutModel.sessionId,
                    responseModel.instanceGuid,
                    responseModel.token
                )
                // A capture-only response posts its signal and moves to the next offer only when
                // the event asks it to progress.
                if (event.shouldProgress) {
                    setEvent(UiEvent.OfferMove(null))
                }
            }
        }
    }

    /**
     * The index grows past the last slot only when closeOnComplete is set, so a later OfferMove
     * can detect completion. Example with 3 slots at index 2: with closeOnComplete false, 2 + 1 <
     * 3 fails and the index stays 2. With closeOnComplete true it becomes 3.
     */
    private fun incrementOfferIfRequired(offset: Int) {
        if (plugin.settings.closeOnComplete || currentOffer + offset < plugin.slots.size) {
            currentOffer = currentOffer + offset
        }
    }

    /**
     * Builds the state for the given offset without changing currentOffer. getOrNull means an
     * out-of-range offset gets an empty copy map and an empty response list instead of throwing.
     */
    fun emitCurrentViewState(offset: Int = currentOffer) {
        val state = ComponentState(
            offset,
            plugin.slots.size,
            breakpoint,
            plugin.slots.getOrNull(offset)?.offerLayout?.creative?.copy.orEmpty(),
            viewableItems,
            isDarkModeEnabled.get(),
            customStateMap,
            plugin.slots.getOrNull(offset)?.offerLayout?.responseOptions.orEmpty()
        )

        val sdkViewState = RoktSdkContract.SdkViewState(
            uiModel,
            state,
            plugin.id
        )

        setSuccessState(sdkViewState)
        // Each emitted state is cached at the offset just shown, marked as not dismissed.
        cacheViewState(offset, false)
    }

    /**
     * Non-Loaded models are ignored. first throws if no plugin in the layout has this view model's
     * pluginId.
     */
    private fun handleLayoutModel(itModel: LayoutModel) {
        if (itModel is LayoutModel.Loaded) {
            layoutModel = itModel
            plugin = itModel.plugins.first { it.id == pluginId }
            uiModel = plugin.config.toUiModel()
            breakpoint = plugin.config.toBreakpoints()
        }
    }

    /**
     * Runs after a fresh layout load to restore the plugin's saved view state.
     */
    private fun handleLayoutModelLoaded() {
        safeLaunch { loadPluginViewState() }
    }

    /**
     * Hides the loading indicator and reports the unload reason to the host callback. Listeners
     * get HideLoadingIndicator and then PlacementFailure.
     */
    fun handleResponseFailure(reason: Rokt.UnloadReasons) {
        getEventsCallback()?.onShouldHideLoadingIndicator()
        getEventsCallback()?.onUnload(reason)
        getRoktEventListeners().forEach { roktEventListener ->
            roktEventListener.onEvent(RoktEvent.HideLoadingIndicator)
        }
        getRoktEventListeners().forEach { roktEventListener ->
            roktEventListener.onEvent(RoktEvent.PlacementFailure())
        }
    }

    /**
     * toMap copies both maps, so later changes to the live maps do not alter the saved
     * PluginViewState.
     */
    private fun cacheViewState(offer: Int = currentOffer, dismissed: Boolean = false) {
        safeLaunch {
            val pluginViewState = PluginViewState(
                plugin.id,
                offer,
                customStateMap.toMap(),
                offerCustomStateMap.toMap(),
                dismissed
            )

            roktLayoutRepository.saveViewState(
                partnerInfo.viewName,
                partnerInfo.attributes,
                partnerInfo.partnerCacheConfig,
                pluginViewState
            )
        }
    }

    private fun handleUrlSelection(event: UiEvent.UrlSelected) {
        // Recording the URL here means a later SessionEnd only clears it and does not end time on
        // site.
        currentSession.set(event.url)
        when (event.target) {
            UiEventTarget.Internal -> setEffect {
                RoktSdkContract.Effect.OpenUrlInternal(event.url, event.isBrowserOpenEnabled)
            }
            UiEventTarget.External -> setEffect {
                RoktSdkContract.Effect.OpenUrlExternal(event.url, event.isBrowserOpenEnabled)
            }
            UiEventTarget.Passthrough -> TODO()
        }
    }

    private suspend fun loadLayoutExperience(location: String) {
        // If the SDK is not initialized, the load fails at once with INIT_FAILED, and no loading
        // indicator or network call is made.
        if (roktSdkConfig.status != SdkStatus.INITIALZED) {
            handleResponseFailure(Rokt.UnloadReasons.INIT_FAILED)
            return
        }

        // The loading indicator is shown before the fetch. Both the failure and success paths hide
        // it: failure through handleResponseFailure, success directly.
        getEventsCallback()?.onShouldShowLoadingIndicator()
        getRoktEventListeners().forEach { roktEventListener ->
            roktEventListener.onEvent(RoktEvent.ShowLoadingIndicator)
        }

        safeLaunch {
            // The colour mode comes from the partner's configured mode, as resolved by the device
            // configuration provider. On success the models are built first, and only then is the
            // saved view state loaded.
            call(
                roktLayoutRepository.getLayout(
                    partnerInfo.viewName,
                    partnerInfo.attributes,
                    partnerInfo.partnerCacheConfig,
                    deviceConfigurationProvider.getColorMode(
                        partnerInfo.partnerAppConfigMode?.partnerColorMode
                    )
                ),
                { handleLayoutFailure() },
                {
                    getEventsCallback()?.onShouldHideLoadingIndicator()
                    getRoktEventListeners().forEach { it.onEvent(RoktEvent.HideLoadingIndicator) }
                    handleLayoutModel(it)
                    handleLayoutModelLoaded()
                }
            )
        }
    }

    private fun handleLayoutFailure() {
        handleResponseFailure(Rokt.UnloadReasons.UNKNOWN)
    }

    /**
     * Sends a dismissal signal tagged with its initiator, then caches the current offer with
     * dismissed set.
     */
    private suspend fun sendDismissEvent(initiator: String) {
        eventRepository.postEvent(
            EventType.SignalDismissal,
            layoutModel.sessionId,
            plugin.instanceGuid,
            plugin.token,
            metadata = listOf(EventNameValue(KEY_INITIATOR, initiator))
        )
        cacheViewState(dismissed = true)
    }

    fun sendAttributes(attributes: Map<String, String>) {
        safeLaunch {
            // Attributes that arrive before any layout has loaded are dropped, because there is no
            // session to attach them to.
            if (::layoutModel.isInitialized) {
                val valuesList = attributes.map { EventNameValue(it.key, it.value) }
                eventRepository.postEvent(
                    EventType.CaptureAttributes,
                    layoutModel.sessionId,
                    layoutModel.pageInstanceGuid,
                    jwtToken = layoutModel.placementContext.token,
                    attributes = valuesList
                )
            }
        }
    }

    private suspend fun sendFirstOfferLoadedImpression(offersVisibleCount: Int) {
        // Timings are sent once and only for a layout that did not come from the cache. The send
        // is launched separately so a failure does not stop the impressions below.
        if (!isTimingsEventSent && !layoutModel.isCached) {
            timingsRepository.recordRenderTime()
            timingsRepository.setPluginAttributes(plugin.id, plugin.name)
            safeLaunchWithCatch { timingsRepository.sendTimingsEvent() }
            isTimingsEventSent = true
        }

        sendPlacementImpression()

        // Example: 5 visible offers and 3 slots means 3 slots are recorded. Each gets two
        // impressions, one for the slot and one for its creative, and the creative ids fall back
        // to empty strings when absent.
        val recordOffersCount = offersVisibleCount.coerceAtMost(plugin.slots.size)
        for (index in 0 until recordOffersCount) {
            eventRepository.postEvent(
                EventType.SignalImpression,
                layoutModel.sessionId,
                plugin.slots[index].instanceGuid,
                plugin.slots[index].token
            )
            eventRepository.postEvent(
                EventType.SignalImpression,
                layoutModel.sessionId,
                plugin.slots[index].offerLayout?.creative?.instanceGuid ?: "",
                plugin.slots[index].offerLayout?.creative?.token ?: ""
            )
        }

        // Load complete is posted after all the impressions.
        eventRepository.postEvent(
            EventType.SignalLoadComplete,
            layoutModel.sessionId,
            plugin.instanceGuid,
            plugin.token
        )
    }

    /**
     * Example: position 2, 2 visible and 3 slots records index 2 only, because the end is capped
     * at the slot count.
     */
    private suspend fun sendNextOfferLoadedImpression(position: Int, offersVisibleCount: Int = 1) {
        for (index in position until (position + offersVisibleCount).coerceAtMost(plugin.slots.size)) {
            eventRepository.postEvent(
                EventType.SignalImpression,
                layoutModel.sessionId,
                plugin.slots[index].instanceGuid,
                plugin.slots[index].token
            )
            eventRepository.postEvent(
                EventType.SignalImpression,
                layoutModel.sessionId,
                plugin.slots[index].offerLayout?.creative?.instanceGuid ?: "",
                plugin.slots[index].offerLayout?.creative?.token ?: ""
            )
        }
    }

    private suspend fun sendPlacementImpression() {
        // Each timestamp falls back to the current time when the state bag or that value is
        // missing.
        val stateBag = applicationStateRepository.getExecuteStateBag(partnerInfo.executeId)
        val startDate = stateBag?.eventStartTimestamp?.let { Date(it) } ?: Date()
        val endDate = stateBag?.eventEndTimeStamp?.let { Date(it) } ?: Date()
        val dateFormat = SdkUtils.roktDateFormat

        val attributes = listOf(
            EventNameValue(KEY_PAGE_SIGNAL_LOAD_START, dateFormat.format(startDate)),
            EventNameValue(KEY_PAGE_RENDER_ENGINE, LAYOUTS_RENDER_ENGINE),
            EventNameValue(KEY_PAGE_SIGNAL_LOAD_COMPLETE, dateFormat.format(endDate))
        )

        eventRepository.postEvent(
            EventType.SignalImpression,
            layoutModel.sessionId,
            plugin.instanceGuid,
            plugin.token,
            metadata = attributes
        )
    }

    private suspend fun sendFirstUserInteraction() {
        eventRepository.postEvent(
            EventType.SignalActivation,
            layoutModel.sessionId,
            plugin.instanceGuid,
            plugin.token
        )
    }

    /**
     * Reports FINISHED to the host once. An overlay or bottom sheet is also removed from the
     * closable references added at LoadComplete, but only if uiModel was ever set.
     */
    fun sendUnload() {
        if (!isUnloadSent.get()) {
            isUnloadSent.set(true)
            getEventsCallback()?.onUnload(Rokt.UnloadReasons.FINISHED)
            if (::uiModel.isInitialized && (uiModel is OverlayModel || uiModel is BottomSheetModel)) {
                applicationStateRepository.removeClosableReference(this)
            }
        }
    }

    /**
     * Clearing sends the unload (if it was not already sent) and removes the lifecycle listener
     * added on launch.
     */
    override fun onCleared() {
        sendUnload()
        lifeCycleObserver.removeListener(this@RoktViewModel)
        super.onCleared()
    }

    /**
     * Called by the host through LayoutCloseHandler. The dismissal is recorded as
     * partner-triggered before the close effect is set.
     */
    override fun closeLayout() {
        safeLaunch {
            sendDismissEvent(PARTNER_TRIGGERED)
            setEffect { RoktSdkContract.Effect.CloseLayout }
        }
    }

    /**
     * When the app comes back after a launch, the current offer is checked again with a step of 0,
     * so an index moved past the end closes the placement.
     */
    override fun resume() {
        setEvent(UiEvent.OfferMove(null, currentOffer))
    }

    /**
     * After the base handling, posts a diagnostic. The session id is null when the error happened
     * before any layout loaded.
     */
    override fun handleError(exception: Throwable) {
        super.handleError(exception)
        safeLaunchWithCatch {
            roktDiagnosticRepository.postDiagnostic(
                DiagnosticType.ERROR,
                SdkUtils.stackTraceAsString(exception),
                DiagnosticLevel.ERROR,
                if (::layoutModel.isInitialized) layoutModel.sessionId else null
            )
        }
    }

    private suspend fun reportBoundingBoxWarning(type: UiBoundingBoxType) {
        // Each bounding-box type maps to its own diagnostic type and a fixed message, posted as a
        // warning for the current session.
        val (diagnosticType, message) = when (type) {
            UiBoundingBoxType.LAYOUT_CUTOFF -> DiagnosticType.LAYOUT_CUTOFF to "Layout cut off"
            UiBoundingBoxType.LAYOUT_HIDDEN -> DiagnosticType.LAYOUT_HIDDEN to "Layout hidden"
            UiBoundingBoxType.LAYOUT_MISSIZED -> DiagnosticType.LAYOUT_MISSIZED to "Layout missized"
        }
        roktDiagnosticRepository.postDiagnostic(
            diagnosticType,
            message,
            DiagnosticLevel.WARNING,
            layoutModel.sessionId
        )
    }

    fun getApplicationStateRepository(): ApplicationStateRepository = applicationStateRepository

    /**
     * Reports the cache hit with the configured cache attribute keys, falling back to all partner
     * attribute keys when that set is empty. With no cache config, both extra values become the
     * string "null".
     */
    fun reportCacheHit() {
        safeLaunchWithCatch {
            val cacheDuration = partnerInfo.partnerCacheConfig?.cacheDuration
            val cacheAttributeKeys = partnerInfo.partnerCacheConfig?.cacheAttributes?.ifEmpty {
                partnerInfo.attributes
            }?.keys
            roktDiagnosticRepository.postDiagnostic(
                DiagnosticType.CACHE_HIT,
                String.format("Cache hit for view - %s", partnerInfo.viewName),
                DiagnosticLevel.INFO,
                extraData = mapOf(
                    "cacheDuration" to cacheDuration.toString(),
                    "cacheAttributeKeys" to cacheAttributeKeys.toString()
                )
            )
        }
    }

    /**
     * Builds the view model with the SavedStateHandle that backs the saveable fields.
     */
    interface Factory : ViewModelFactory {
        override fun create(savedStateHandle: SavedStateHandle): ViewModel
    }

    companion object {
        /**
         * The initial single entry in viewableItems. The string constants below are the dismissal
         * initiators and the metadata keys for the placement impression.
         */
        private const val NEXT_OFFER = 1
        private const val KEY_INITIATOR = "initiator"
        private const val CLOSE_BUTTON = "CLOSE_BUTTON"
        private const val NO_MORE_OFFERS_TO_SHOW = "NO_MORE_OFFERS_TO_SHOW"
        private const val PARTNER_TRIGGERED = "PARTNER_TRIGGERED"
        private const val DISMISSED = "DISMISSED"
        private const val COLLAPSED = "COLLAPSED"
        private const val KEY_PAGE_SIGNAL_LOAD_START = "pageSignalLoadStart"
        private const val KEY_PAGE_RENDER_ENGINE = "pageRenderEngine"
        private const val KEY_PAGE_SIGNAL_LOAD_COMPLETE = "pageSignalLoadComplete"
        private const val LAYOUTS_RENDER_ENGINE = "Layouts"
    }
}
