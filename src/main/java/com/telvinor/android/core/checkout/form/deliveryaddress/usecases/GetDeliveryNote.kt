/*
 * Builds the delivery note for the selected delivery area in the current country. The country is
 * checked first and the location second, and each returns its own Error when absent. After that,
 * the stored note is fetched and combined with the country's placeholder setting, which always
 * yields Success.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.usecases

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryNote
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.getCountry
import com.telvinor.android.repositories.config.country.shouldShowNotePlaceholder
import com.telvinor.android.util.Result

import javax.inject.Inject

class GetDeliveryNote @Inject constructor(
    private val countryRepository: CountryRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val deliveryNoteRepository: DeliveryNoteRepository,
) : NoParamsResultUseCase<DeliveryNote>() {
    override suspend fun execute(): Result<DeliveryNote> {
        val country = countryRepository.getCountry() ?: return Result.Error("no country")
        val selectedDeliveryAreaId =
            selectedLocationRepository.getSelectedLocation()?.deliveryAreaId ?: return Result.Error("no location")
        // A null dto is not an error. In that case note becomes an empty string and persistent
        // becomes false. showPlaceholder still comes from the country, so a first-time user gets
        // an empty note with the country's placeholder behaviour.
        val dto = deliveryNoteRepository.getDeliveryNote(selectedDeliveryAreaId, country.isoCode)

        return Result.Success(
            DeliveryNote(
                note = dto?.deliveryNote.orEmpty(),
                persistent = dto?.persist ?: false,
                showPlaceholder = country.shouldShowNotePlaceholder(),
            ),
        )
    }
}
