package com.telvinor.android.repositories.selectedlocation.repository

import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the selected location for the app's lifetime.
 */
@Singleton
class SelectedLocationRepositoryImpl @Inject constructor() : SelectedLocationRepository {
    private var location: SelectedLocation? = null

    override fun getSelectedLocation(): SelectedLocation? = location

    override fun setSelectedLocation(selectedLocation: SelectedLocation?) {
        location = selectedLocation
    }

    override fun clearSelectedLocation() {
        location = null
    }
}
