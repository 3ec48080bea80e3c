package tracker

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import javax.inject.Inject

/** What the change-password screen reports, with the country it ran in. */
class ChangePasswordTracker @Inject constructor(private val eventLogger: EventLogger) {
    fun track(name: String, country: String) =
        eventLogger.logEvent(TrackingEvent.builder("change_password_$name").addData("country", country).build())
}
