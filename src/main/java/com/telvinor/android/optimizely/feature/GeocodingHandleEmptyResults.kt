/*
 * Shares recalculate_coordinates with two siblings and differs from them only by the
 * handle_empty_results variable key.
 */
package com.telvinor.android.optimizely.feature

class GeocodingHandleEmptyResults(
    val countryCode: String
) : Feature<String>(
    featureKey = "recalculate_coordinates",
    variableKey = "handle_empty_results",
    attributes = mutableMapOf("country" to countryCode)
)
