/*
 * Country-targeted toggle for dine_in_time_restricted_items, with no variable.
 */
package com.telvinor.android.optimizely.feature

class DineInProductHandling(val countryCode: String) : Feature<String>(
    featureKey = "dine_in_time_restricted_items",
    attributes = mutableMapOf("country" to countryCode)
)
