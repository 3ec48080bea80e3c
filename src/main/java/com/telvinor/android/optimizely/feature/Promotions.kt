/*
 * Country-targeted promotions toggle that also carries the promotion_campaign_config variable.
 */
package com.telvinor.android.optimizely.feature

class Promotions(
    val countryCode: String
) : Feature<String>(
    featureKey = "promotions",
    variableKey = "promotion_campaign_config",
    attributes = mutableMapOf("country" to countryCode)
)
