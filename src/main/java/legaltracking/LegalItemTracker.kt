/*
 * Logs one legal_item_viewed event whose item field is the strategy's item, so each viewed legal
 * page is recorded under its own name.
 */
package legaltracking

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import javax.inject.Inject
import legalstrategy.LegalItemStrategy

/** Tells analytics which legal page the user reads. */
class LegalItemTracker @Inject constructor(private val eventLogger: EventLogger) {
    fun track(strategy: LegalItemStrategy) =
        eventLogger.logEvent(TrackingEvent.builder("legal_item_viewed").addData("item", strategy.item).build())
}
