package com.telvinor.android.repositories.tracking.address

import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import javax.inject.Inject

/**
 * The location analytics events are tagged with: the selected delivery location.
 */
class TrackingAddressRepository @Inject constructor(
    private val selectedLocationRepository: SelectedLocationRepository
) {
    fun getTrackingAddress(): TrackingAddress? = selectedLocationRepository.getSelectedLocation()?.let {
        TrackingAddress(
            zipCode = (it as? SelectedLocation.Postcode)?.postcode ?: it.deliveryAreaId,
            latitude = it.latitude?.toString(),
            longitude = it.longitude?.toString()
        )
    }

    data class TrackingAddress(val zipCode: String, val latitude: String?, val longitude: String?)
}
