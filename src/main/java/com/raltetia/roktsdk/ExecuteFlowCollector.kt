/*
 * Receives execute events from a flow and turns each into calls on the SDK implementation.
 * Timestamps are captured and the end timestamp updated on every emission; then the start and end
 * times are read from the execute state bag. A Loaded event becomes an ExecuteResult wrapped in
 * UiEvent.Loaded and goes to one of two legacy execute paths. A Failed event hides loading
 * indicators, handles the cache case, sends page signals, registers fonts and hands its plugins to
 * handlePlugins. A null value, or any other event, matches no branch, and any exception inside the
 * try is reported as UiEvent.Error with no widgets.
 */
package com.raltetia.roktsdk

import android.graphics.Typeface
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.models.PartnerCacheConfig
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import diagnostic.DiagnosticLevel
import diagnostic.DiagnosticType
import signal.SignalType
import execution.ExecuteEvent
import execution.ExecuteResult
import ui.UiEvent

/**
 * ExecuteFlowCollector handles the execution flow of a Rokt event,
 * managing in-app plugin loading, event emissions, error handling,
 * and UI interactions based on the current state of the application.
 *
 * This class interacts with various repositories and providers to ensure that
 * the correct state is maintained while the flow is collected and processed.
 *
 * @property executeId The unique identifier for the current execution context.
 * @property scope The [CoroutineScope] in which asynchronous operations are executed.
 * @property fontTypefaces A map of font family names mapped to their respective typefaces.
 * @property placeholders A map of placeholder widgets keyed by name.
 * @property eventCallback An optional callback for handling Rokt events.
 */
@SuppressWarnings("LongMethod")
internal class ExecuteFlowCollector(
    private val implementation: RoktInternalImplementation,
    private val executeId: String,
    private val scope: CoroutineScope,
    private val fontTypefaces: Map<String, WeakReference<Typeface>>?,
    private val placeholders: Map<String, WeakReference<Widget>>,
    private val eventCallback: Rokt.RoktEventCallback?,
    private val viewName: String,
    private val attributes: Map<String, String>,
    private val callback: Rokt.RoktCallback?,
    private val callbackReference: WeakReference<Rokt.RoktCallback>?,
    private val partnerCacheConfig: PartnerCacheConfig?,
    private val timeStampedViewName: String?,
    private val partnerAppConfigMode: PartnerAppConfigMode?,
) : FlowCollector<ExecuteEvent?> {

    override suspend fun emit(value: ExecuteEvent?) {
        // This runs outside the try, so if it throws, the exception reaches the flow collector
        // instead of becoming a UiEvent.Error.
        implementation.captureEventTimeStamps(value)

        try {
            // Called before the state bag is read, so any timestamp it records is visible to the
            // two reads below.
            implementation.updateEventEndTimestamp(executeId)
            // A missing state bag gives null for both timestamps, and those nulls are passed on to
            // ExecuteResult and the signals.
            val startTimestamp = implementation.applicationStateRepository.getExecuteStateBag(executeId)?.eventStartTimestamp
            val endTimestamp = implementation.applicationStateRepository.getExecuteStateBag(executeId)?.eventEndTimeStamp
            when (value) {
                is ExecuteEvent.Loaded -> {
                    // Launched without waiting, so onLoadedEvent has no fixed order relative to
                    // the callback dispatch below.
                    scope.launch {
                        implementation.onLoadedEvent()
                    }
                    val result = ExecuteResult(
                        flowResult = value,
                        fontTypefaces = fontTypefaces,
                        startTimestamp = startTimestamp,
                        endTimestamp = endTimestamp
                    )
                    // The local copy lets the null check below smart-cast the callback for
                    // legacyExecute2Step.
                    val eventCallback = eventCallback

                    // The widgets are transformed once, before the branch, so both execute paths
                    // receive the same widget map.
                    val widgets = implementation.transformWidgets(placeholders)

                    // A non-null event callback selects the two-step path; otherwise the plain
                    // legacy path runs with the same arguments minus the callback.
                    if (eventCallback != null) {
                        implementation.legacyExecute2Step(
                            viewName,
                            attributes,
                            callback,
                            widgets,
                            eventCallback,
                            UiEvent.Loaded(result)
                        )
                    } else {
                        implementation.legacyExecute(
                            viewName,
                            attributes,
                            callback,
                            widgets,
                            UiEvent.Loaded(result)
                        )
                    }
                }

                is ExecuteEvent.Failed -> {
                    // If the weak reference has been cleared, this call is skipped without error.
                    callbackReference?.get()
                        ?.onShouldHideLoadingIndicator()
                    // Every listener registered under this view name is told to hide its loading
                    // indicator, not just the direct callback.
                    implementation.applicationStateRepository.getAllEventListener(
                        viewName
                    ).forEach {
                        it.onEvent(RoktEvent.HideLoadingIndicator)
                    }
                    // When fetchLayout returns null, no page event is sent, but the cache-hit
                    // diagnostic below is still logged.
                    if (value.isFromCache) {
                        implementation.roktLayoutRepository.fetchLayout(
                            viewName = viewName,
                            attributes = attributes,
                            partnerCacheConfig = partnerCacheConfig
                        )?.also {
                            implementation.roktEventRepository.sendEvent(it.pageId())
                        }
                        implementation.roktDiagnosticRepository.log(
                            diagnosticType = DiagnosticType.CACHE_HIT,
                            message = String.format("Cache hit for view - %s", viewName),
                            level = DiagnosticLevel.INFO,
                            metadata = mapOf(
                                "cacheDuration" to partnerCacheConfig?.cacheDuration.toString(),
                                "cacheAttributeKeys" to (partnerCacheConfig?.cacheAttributes
                                    ?.let {
                                        // An empty cacheAttributes falls back to the call's
                                        // attributes; for example, {} with attributes {email,
                                        // name} reports "[email, name]". A null config makes both
                                        // metadata values the string "null".
                                        if (it.isEmpty()) attributes else it
                                    })?.keys.toString()
                            )
                        )
                    }
                    // The three signals go out in this order; initialize and load start share
                    // startTimestamp, while load complete uses endTimestamp.
                    implementation.roktEventRepository.run {
                        sendSignal(
                            SignalType.SignalInitialize,
                            value.sessionId,
                            value.pageData.pageId,
                            value.pageData.pageInstanceGuid,
                            startTimestamp
                        )
                        sendSignal(
                            SignalType.SignalLoadStart,
                            value.sessionId,
                            value.pageData.pageId,
                            value.pageData.pageInstanceGuid,
                            startTimestamp
                        )
                        sendSignal(
                            SignalType.SignalLoadComplete,
                            value.sessionId,
                            value.pageData.pageId,
                            value.pageData.pageInstanceGuid,
                            endTimestamp
                        )
                    }

                    // Bundles the call context so that handlePlugins receives it as one value.
                    val partnerDataInfo = PartnerDataInfo(
                        executeId,
                        viewName,
                        attributes,
                        timeStampedViewName,
                        partnerAppConfigMode,
                        partnerCacheConfig
                    )
                    // Map font family names to their respective typefaces
                    fontTypefaces?.run {
                        // Fonts are registered before handlePlugins runs, and only when a typeface
                        // map was supplied.
                        implementation.appProvider.fontFamilyStore.addTypefaces(fontTypefaces)
                    }

                    val plugins = value.plugins

                    implementation.handlePlugins(
                        viewName,
                        plugins,
                        value.sessionId,
                        executeId,
                        partnerDataInfo,
                        placeholders,
                        callbackReference
                    )
                }
            }
        } catch (e: Exception) {
            // Timing upload is launched without waiting, while the error goes to the legacy path
            // with null widgets.
            scope.launch {
                implementation.sendTimings()
            }
            implementation.legacyExecute(
                viewName,
                attributes,
                callback,
                null,
                UiEvent.Error(e)
            )
        }
    }
}
