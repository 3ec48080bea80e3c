/*
 * Typed flags, each carrying the preference key it is stored under and the value used when none is
 * stored.
 */
package com.telvinor.android.localfeaturetoggle

sealed class FeatureFlag<T>(val key: String, val defaultValue: T) {
    object ForceDineInSupportedByAllRestaurants :
        FeatureFlag<Boolean>("ForceDineInSupportedByAllRestaurants", false)

    object EnableDishAndRestaurantSearch :
        FeatureFlag<Boolean>("EnableDishAndRestaurantSearch", false)
}
