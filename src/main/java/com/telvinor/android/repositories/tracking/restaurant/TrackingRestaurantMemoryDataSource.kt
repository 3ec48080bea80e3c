package com.telvinor.android.repositories.tracking.restaurant

import javax.inject.Inject

/**
 * Keeps the last opened restaurant in memory for the life of the instance.
 */
class TrackingRestaurantMemoryDataSource @Inject constructor() {
    var trackingRestaurant: TrackingRestaurant? = null
}
