/*
 * Country-targeted toggle for minimum_delivery_cost_from, with no variable.
 */
package com.telvinor.android.optimizely.feature

class MinimumDeliveryCostFrom(val countryCode: String) : Feature<String>(
    featureKey = "minimum_delivery_cost_from",
    attributes = mutableMapOf("country" to countryCode)
)
