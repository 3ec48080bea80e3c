package com.telvinor.android.repositories.tracking.restaurant

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the last opened restaurant in memory for the life of the instance.
 */
@Singleton
class TrackingRestaurantMemoryDataSource @Inject constructor() {
    var trackingRestaurant: TrackingRestaurant? = null
}
