package com.renvalio.menu.analytics

import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.analytics.tracking.SimpleV2EventBuilder

/** A generic error was shown on one of the menu's screens. */
fun genericErrorShownEvent(): TrackingEvent =
    SimpleV2EventBuilder().withCategory("menu").withAction("generic_error_shown").build()
