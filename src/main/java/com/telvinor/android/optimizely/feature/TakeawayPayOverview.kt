/*
 * Country-targeted toggle for takeaway_pay_overview_screen, with no variable.
 */
package com.telvinor.android.optimizely.feature

class TakeawayPayOverview(
    val countryCode: String
) : Feature<String>(
    featureKey = "takeaway_pay_overview_screen",
    attributes = mutableMapOf("country" to countryCode)
)
