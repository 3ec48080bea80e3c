/*
 * Toggle for recalculate_coordinates with a null variable key, so getVariable always returns the
 * default.
 */
package com.telvinor.android.optimizely.feature

class RecalculateCoordinates(
    val countryCode: String
) : Feature<String>(
    featureKey = "recalculate_coordinates",
    variableKey = null,
    attributes = mutableMapOf("country" to countryCode)
)
