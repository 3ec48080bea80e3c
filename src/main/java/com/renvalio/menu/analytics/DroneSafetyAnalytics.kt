package com.renvalio.menu.analytics

import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.analytics.tracking.SimpleV2EventBuilder

/** A drone safety check was opened. */
fun droneSafetyCheckTapped(): TrackingEvent = SimpleV2EventBuilder().withCategory("menu").withAction("drone_safety_check_tapped").build()
