/*
 * Country-targeted dine_in toggle whose max_distance_metres variable is read through getVariable.
 */
package com.telvinor.android.optimizely.feature

class DineIn(
    val countryCode: String
) : Feature<String>(
    featureKey = "dine_in",
    variableKey = "max_distance_metres",
    attributes = mutableMapOf("country" to countryCode)
)
