/*
 * Turns a viewed menu into one "view_menu" analytics event whose data are the four fields of the
 * tracking data, and hands it to the injected logger.
 */
package menutracking

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import javax.inject.Inject

/** The menu a customer viewed, as tracked: the restaurant and what its menu holds. */
data class ViewMenuTrackingData(val restaurantId: String, val restaurantSeoName: String, val categoryCount: Int, val itemCount: Int)

class MenuEventTracker @Inject constructor(private val eventLogger: EventLogger) {
    /**
     * The key names here are the names the event carries, so renaming one changes the tracked
     * data.
     */
    fun trackViewMenu(trackingData: ViewMenuTrackingData) = eventLogger.logEvent(
        TrackingEvent.builder("view_menu")
            .addData("restaurantId", trackingData.restaurantId)
            .addData("restaurantSeoName", trackingData.restaurantSeoName)
            .addData("categoryCount", trackingData.categoryCount)
            .addData("itemCount", trackingData.itemCount)
            .build(),
    )
}
