/*
 * Builds the tracking events of the menu's category and search screens. Each public function
 * returns a new event of category "menu" with its own fixed action, made by one private helper.
 */
package com.renvalio.menu.analytics

import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.analytics.tracking.SimpleV2EventBuilder

/** The analytics events of the menu's category and search screens. */
object MenuAnalytics {

    fun screenViewed(): TrackingEvent = menuEvent("screen_viewed")

    fun searchClicked(): TrackingEvent = menuEvent("search_clicked")

    fun searchViewed(): TrackingEvent = menuEvent("search_viewed")

    fun backClicked(): TrackingEvent = menuEvent("back_clicked")

    /**
     * Makes a new builder on each call and, unlike MenuAnalyticsEvents, sets no screen.
     */
    private fun menuEvent(action: String): TrackingEvent =
        SimpleV2EventBuilder().withCategory("menu").withAction(action).build()
}
