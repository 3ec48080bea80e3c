/*
 * The country and then the selected location are looked up first, and a missing one ends the call
 * with an error before anything is written. The entered address is mapped with the country's ISO
 * code and the location's delivery area id, then saved. Only after a successful save is the
 * postcode checked, and that check can change the area's stored form mode. The mode is never set
 * to summarised here; a valid or absent postcode leaves it as it was.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.usecases

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.getCountry
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.throwable.NoLocationSelectedException
import com.telvinor.android.throwable.UnableToSaveException
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/**
 * Stores the address entered at checkout as the one of the selected location's delivery area. An
 * address whose postcode does not pass the country's check puts that area's form back to the full
 * form, so the error is shown instead of a summary.
 */
class SaveDeliveryAddress @Inject constructor(
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val checkoutFormModeRepository: CheckoutFormModeRepository,
    private val countryRepository: CountryRepository,
    private val postcodeValidator: PostcodeValidator,
    private val deliveryAddressMapper: DeliveryAddressMapper
) : CompletableUseCase<DeliveryAddress>() {

    /**
     * Returns an error for a missing country, a missing location or a failed save. Otherwise it
     * completes, even when the postcode fails its check.
     */
    override suspend fun execute(params: DeliveryAddress): CompletableResult {
        val country = countryRepository.getCountry() ?: return CompletableResult.Error(NoCountrySelectedException())
        val location = selectedLocationRepository.getSelectedLocation()
            ?: return CompletableResult.Error(NoLocationSelectedException())
        val saved = deliveryAddressRepository.saveAddress(
            deliveryAddressMapper.toDataModel(params, country.isoCode, location.deliveryAreaId)
        )
        // Returning here skips the postcode check, so a failed save leaves the form mode
        // untouched.
        if (!saved) return CompletableResult.Error(UnableToSaveException())
        val postcode = params.postcode
        // Any result other than VALID forces the full form. A null postcode skips the check
        // entirely.
        if (postcode != null && postcodeValidator.validate(postcode, country, selectedLocation = location) != PostcodeValidator.Validation.VALID) {
            checkoutFormModeRepository.set(country.isoCode, location.deliveryAreaId, CheckoutFormMode.FULL_FORM)
        }
        // The address stays saved even when its postcode failed, so the full form shows it with
        // the error.
        return CompletableResult.Completed
    }
}
