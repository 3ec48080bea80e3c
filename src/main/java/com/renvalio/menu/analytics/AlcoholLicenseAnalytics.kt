package com.renvalio.menu.analytics

import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.analytics.tracking.SimpleV2EventBuilder

/** The menu's alcohol licence screen was shown. */
fun alcoholLicenseView(): TrackingEvent =
    SimpleV2EventBuilder().withCategory("menu").withAction("alcohol_license_view").builder.build()
