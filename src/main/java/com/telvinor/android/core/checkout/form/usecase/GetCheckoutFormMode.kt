/*
 * Only reads the mode stored for the country and the selected location's delivery area.
 * PrefillCheckoutForm and SaveDeliveryAddress are the ones that write it. A missing country or
 * location is returned as an error.
 */
package com.telvinor.android.core.checkout.form.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.getCountry
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.throwable.NoLocationSelectedException
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * The form checkout shows for the selected location's delivery area: the mode the prefill chose
 * there, or the full form when none was chosen yet.
 */
class GetCheckoutFormMode @Inject constructor(
    private val countryRepository: CountryRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val checkoutFormModeRepository: CheckoutFormModeRepository
) : NoParamsResultUseCase<CheckoutFormMode>() {

    override suspend fun execute(): Result<CheckoutFormMode> {
        val country = countryRepository.getCountry() ?: return Result.Error(NoCountrySelectedException())
        val deliveryAreaId = selectedLocationRepository.getSelectedLocation()?.deliveryAreaId
            ?: return Result.Error(NoLocationSelectedException())
        // The FULL_FORM default is returned, not stored, so the area stays without a mode until
        // one is set.
        return Result.Success(checkoutFormModeRepository.get(country.isoCode, deliveryAreaId) ?: CheckoutFormMode.FULL_FORM)
    }
}
