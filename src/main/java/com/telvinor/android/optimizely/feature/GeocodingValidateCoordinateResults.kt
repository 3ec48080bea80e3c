/*
 * Shares recalculate_coordinates with two siblings and differs from them only by the
 * validate_coordinate_results variable key.
 */
package com.telvinor.android.optimizely.feature

class GeocodingValidateCoordinateResults(
    val countryCode: String
) : Feature<String>(
    featureKey = "recalculate_coordinates",
    variableKey = "validate_coordinate_results",
    attributes = mutableMapOf("country" to countryCode)
)
