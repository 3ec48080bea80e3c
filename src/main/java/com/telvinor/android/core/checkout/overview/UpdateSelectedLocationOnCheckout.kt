package com.telvinor.android.core.checkout.overview

import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.getCountry
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.throwable.NoLocationSelectedException
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/**
 * After the customer typed a postcode of another delivery area at checkout, moves the selected
 * location to that area (keeping its coordinates and description) and the typed address with it,
 * so that the checkout reads the same address there. Nothing changes while the postcode stays in
 * the selected area, or when no address with a postcode was typed.
 */
class UpdateSelectedLocationOnCheckout @Inject constructor(
    private val selectedLocationRepository: SelectedLocationRepository,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val countryRepository: CountryRepository
) {

    suspend fun execute(params: Unit? = null): CompletableResult {
        val country = countryRepository.getCountry() ?: return CompletableResult.Error(NoCountrySelectedException())
        val location = selectedLocationRepository.getSelectedLocation()
            ?: return CompletableResult.Error(NoLocationSelectedException())
        val address = deliveryAddressRepository.getAddress(location.deliveryAreaId, country.isoCode)
        val postcode = address?.postcode?.takeIf { it.isNotBlank() } ?: return CompletableResult.Completed
        val deliveryAreaId = country.postcodeToDeliveryAreaId(postcode)
        // Compared as HasPostcodeChangedOnCheckout compares them: a subarea by its parent area.
        val currentAreaId = if (location is SelectedLocation.Subarea) {
            location.parentDeliveryAreaId
        } else {
            country.postcodeToDeliveryAreaId(location.deliveryAreaId)
        }
        if (deliveryAreaId == currentAreaId) return CompletableResult.Completed

        deliveryAddressRepository.saveAddress(address.copy(deliveryAreaId = deliveryAreaId))
        selectedLocationRepository.setSelectedLocation(
            SelectedLocation.Postcode(
                deliveryAreaId, location.latitude, location.longitude, location.description, location.googlePlaceReference, postcode
            )
        )
        return CompletableResult.Completed
    }
}
