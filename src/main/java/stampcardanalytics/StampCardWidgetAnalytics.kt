package stampcardanalytics

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import javax.inject.Inject

/** The stamp card widget of the menu: its sheet seen, expanded or collapsed. */
class StampCardWidgetAnalytics @Inject constructor(private val eventLogger: EventLogger) {

    fun trackExpanded(expanded: Boolean) =
        eventLogger.logEvent(TrackingEvent.builder("stamp_card_widget").addData("action", if (expanded) "expand" else "collapse").build())

    fun trackInfoViewed() = eventLogger.logEvent(TrackingEvent.builder("stamp_card_widget").addData("action", "info_viewed").build())
}
