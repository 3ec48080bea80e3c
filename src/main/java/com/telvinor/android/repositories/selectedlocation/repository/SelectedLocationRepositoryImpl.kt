/*
 * Implements SelectedLocationRepository by reading and writing the one location field of
 * SelectedLocationLocalDataSource. That field is volatile, so a write is seen by later reads on
 * other threads.
 */
package com.telvinor.android.repositories.selectedlocation.repository

import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the selected location for the app's lifetime, in its data source.
 */
@Singleton
class SelectedLocationRepositoryImpl @Inject constructor(
    private val localDataSource: SelectedLocationLocalDataSource
) : SelectedLocationRepository {
    /**
     * Null until a location is set, and again after it is cleared.
     */
    override fun getSelectedLocation(): SelectedLocation? = localDataSource.location

    override fun setSelectedLocation(selectedLocation: SelectedLocation?) {
        // Passing null has the same effect as clearSelectedLocation.
        localDataSource.location = selectedLocation
    }

    override fun clearSelectedLocation() {
        localDataSource.location = null
    }
}
