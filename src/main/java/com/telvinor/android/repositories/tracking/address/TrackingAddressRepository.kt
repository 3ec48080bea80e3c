package com.telvinor.android.repositories.tracking.address

import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.prefilladdress.datasource.PrefillAddressLocalDataSource
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import javax.inject.Inject

/**
 * The location analytics events are tagged with: the selected delivery location, with the postcode of the
 * address the customer searched for when the location has none.
 */
class TrackingAddressRepository @Inject constructor(
    private val prefillAddressLocalDataSource: PrefillAddressLocalDataSource,
    private val selectedLocationLocalDataSource: SelectedLocationLocalDataSource
) {
    fun getTrackingAddress(): TrackingAddress? = selectedLocationLocalDataSource.location?.let {
        TrackingAddress(
            zipCode = (it as? SelectedLocation.Postcode)?.postcode ?: prefillAddressLocalDataSource.prefillAddress?.postcode ?: it.deliveryAreaId,
            latitude = it.latitude?.toString(),
            longitude = it.longitude?.toString()
        )
    }

    data class TrackingAddress(val zipCode: String, val latitude: String?, val longitude: String?)
}
