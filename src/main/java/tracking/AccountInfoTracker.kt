/*
 * Turns account-info screen happenings into named events for EventLogger. Only form errors carry
 * data, the failing field's name.
 */
package tracking

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import javax.inject.Inject

/** What the account-info screen reports. */
class AccountInfoTracker @Inject constructor(private val eventLogger: EventLogger) {
    fun trackScreenView() = log("account_info_screen_view")

    fun trackSaved() = log("account_info_saved")

    fun trackInvalidField(field: String) =
        eventLogger.logEvent(TrackingEvent.builder("account_info_form_error").addData("field", field).build())

    /**
     * An event with just a name and no data.
     */
    private fun log(name: String) = eventLogger.logEvent(TrackingEvent.builder(name).build())
}
