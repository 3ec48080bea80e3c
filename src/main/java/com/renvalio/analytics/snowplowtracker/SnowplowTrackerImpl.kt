/*
 * Sends app analytics to Snowplow through a TrackerController that initialize() gets once from the
 * factory, and until that succeeds every send does nothing because the controller reference is
 * null. track() checks two flags, maps a generic TrackingEvent with toSnowPlowEvent, adds a
 * core-team producer context, and hands the event to sendSnowPlowEvent, which appends global
 * contexts and passes it to the controller. Screen-view and self-describing events skip the
 * mapping and the migration flag, and user id changes are written straight to the controller's
 * subject.
 */
package com.renvalio.analytics.snowplowtracker

import com.privomex.analytics.model.ContextProducerV1_0_1
import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.analytics.snowplowtracker.context.Team
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextsProvider
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.PrimitiveEvent
import com.snowplowanalytics.snowplow.event.ScreenViewEvent
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.event.DomainEvent
import logging.CrashLogger
import logging.logDebug
import logging.logError
import logging.logWarning
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import tracking.SnowplowTrackerSection
import tracking.toBaseContext
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class SnowplowTrackerImpl(
    private val snowplowFactory: SnowplowFactory,
    private val isEnabled: () -> Boolean,
    private val isMigrationSnowPlowTrackingEnabled: () -> Boolean,
    private val globalContextsProvider: GlobalContextsProvider,
    private val crashLogger: CrashLogger,
) : SnowplowTracker, () -> String by { "SnowplowTracker" } {

    // Both backing fields stay null until initialize() succeeds, and they are set together in
    // onSuccess.
    private var _snowplowTracker: SnowplowTrackerSection? = null
    override val snowplowTracker: SnowplowTrackerSection?
        get() = _snowplowTracker

    private var snowplow: TrackerController? = null
    override val trackerController: TrackerController?
        get() = snowplow

    // Set by the first initialize() call whatever its outcome, so a failed create is never retried
    // and later calls return null.
    private val isInitialised = AtomicBoolean(false)

    override fun trackerId(): String = "SnowplowTracker"

    override fun clearUserId() {
        snowplow?.subject?.userId = null
        logDebug(this) { "User ID cleared" }
    }

    override suspend fun initialize(): SnowplowTrackerSection? {
        // Only the first caller builds the controller; a concurrent caller that loses the race
        // returns whatever has been stored so far, which may still be null.
        if (!isInitialised.compareAndSet(false, true)) {
            return _snowplowTracker
        }

        // Factory failures go to the crash logger and are not thrown, which leaves both fields
        // null.
        snowplowFactory.create()
            .onFailure { crashLogger.logException(it) }
            .onSuccess {
                snowplow = it
                _snowplowTracker = SnowplowTrackerSection(it)
            }

        return _snowplowTracker
    }

    override fun setUserId(id: String?) {
        snowplow?.subject?.userId = id
        logDebug(this) { "User ID set to $id" }
    }

    override fun track(trackingEvent: TrackingEvent) {
        if (!isEnabled()) {
            logDebug(this) { "Snowplow tracking is disabled" }
            return
        }

        if (!isMigrationSnowPlowTrackingEnabled()) {
            logDebug(this) { "Migration Snowplow tracking is disabled: won't track screen or structured events" }
            return
        }

        // A mapping exception is logged here and carried as the same failure through the later
        // steps, so the final onFailure logs it again; a null mapping becomes an
        // IllegalStateException so it takes the same path.
        runCatching { trackingEvent.toSnowPlowEvent() }
            .onFailure { logError(this, it) { "Mapping ${trackingEvent.type}: ${trackingEvent.data}" } }
            .mapCatching {
                if (it == null) {
                    logWarning(this) { "can't map ${trackingEvent.type} to a snowplow event" }
                    throw IllegalStateException("can't map ${trackingEvent.type} to a snowplow event")
                }
                logDebug(this) { "successfully mapped event type ${trackingEvent.type}" }
                it
            }
            .mapCatching { event ->
                val producerContext = ContextProducerV1_0_1(Team.Core.name).toBaseContext()
                logDebug(this) { "Adding core-team producer context: $producerContext" }
                // Adds to the event's own context list before sendSnowPlowEvent appends the global
                // contexts.
                event.contexts.add(producerContext)
                event
            }
            .onSuccess {
                // onSuccess does not catch, so an exception from the global contexts provider
                // escapes track().
                sendSnowPlowEvent(it)
            }
            .onFailure { logError(this, it) { "Failed to track event: ${trackingEvent.type}" } }
    }

    override fun trackScreenViewEvent(
        screenName: String?,
        screenId: String?
    ) {
        if (!isEnabled()) return
        if (screenName == null || screenId == null) return
        // UUID.fromString throws IllegalArgumentException for a screenId that is not a UUID
        // string, and that exception reaches the caller.
        ScreenViewEvent(
            screenName,
            UUID.fromString(screenId)
        ).also { snowplow?.track(it) }
    }

    override fun trackUnstructuredEvent(
        json: SelfDescribingJson,
        contexts: List<SelfDescribingJson>
    ) {
        if (!isEnabled()) return
        // The caller's contexts are attached as given; unlike track(), no producer or global
        // contexts are added.
        SelfDescribing(json).let { event ->
            event.withContexts(contexts)
        }.let { event ->
            snowplow?.track(event)
        }
    }

    private fun sendSnowPlowEvent(event: DomainEvent) {
        // getOrThrow rethrows any failure, so this wrapper does not hold back errors from the
        // provider.
        val eventWithGlobalContexts = runCatching {
            event.contexts.addAll(globalContextsProvider.get().map { it.toBaseContext() })
            event
        }.getOrThrow()
        eventWithGlobalContexts.let {
            if (it is PrimitiveEvent) {
                logDebug(this) { "Tracking: ${it.name}" }
            } else {
                logDebug(this) { "Tracking: $it" }
            }
        }

        logDebug(this) {
            buildString {
                eventWithGlobalContexts.contexts.forEach {
                    appendLine("\t$it")
                }
            }
        }
        snowplow?.track(eventWithGlobalContexts)
    }
}
