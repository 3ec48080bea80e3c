/*
 * Country-targeted toggle for dish_search, with no variable.
 */
package com.telvinor.android.optimizely.feature

class DishSearchEnabled(
    val countryCode: String
) : Feature<String>(
    featureKey = "dish_search",
    attributes = mutableMapOf("country" to countryCode)
)
