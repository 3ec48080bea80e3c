/*
 * Reports the chosen payment method to analytics.
 */
package tracking

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import javax.inject.Inject

/** What the payment screens report. */
class PaymentsEventTracker @Inject constructor(private val eventLogger: EventLogger) {
    /**
     * A null provider id is sent as an empty string, so the event always carries the provider key.
     */
    fun trackSelection(providerId: String?) =
        eventLogger.logEvent(TrackingEvent.builder("payment_method_selected").addData("provider", providerId.orEmpty()).build())
}
