package com.renvalio.menu.analytics

import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.analytics.tracking.SimpleV2EventBuilder

/** The menu's age verification sheet was shown. */
fun ageVerificationView(): TrackingEvent = ageVerificationEvent("view")

/** The customer confirmed their age on the sheet. */
fun ageVerificationContinue(): TrackingEvent = ageVerificationEvent("continue")

/** The customer closed the sheet without confirming. */
fun ageVerificationDismiss(): TrackingEvent = ageVerificationEvent("dismiss")

private fun ageVerificationEvent(action: String): TrackingEvent =
    SimpleV2EventBuilder().withCategory("menu").withAction("age_verification_$action").builder.build()
