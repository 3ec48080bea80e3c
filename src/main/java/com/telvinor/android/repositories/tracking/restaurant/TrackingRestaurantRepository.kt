/*
 * Reads and writes the last opened restaurant through the singleton memory source, so every holder
 * of this repository sees the same value.
 */
package com.telvinor.android.repositories.tracking.restaurant

import javax.inject.Inject

class TrackingRestaurantRepository @Inject constructor(
    private val trackingRestaurantMemoryDataSource: TrackingRestaurantMemoryDataSource
) {
    fun setTrackingRestaurant(trackingRestaurant: TrackingRestaurant) {
        trackingRestaurantMemoryDataSource.trackingRestaurant = trackingRestaurant
    }

    /**
     * Null until setTrackingRestaurant is first called, and again after the process restarts.
     */
    fun getTrackingRestaurant(): TrackingRestaurant? = trackingRestaurantMemoryDataSource.trackingRestaurant
}
