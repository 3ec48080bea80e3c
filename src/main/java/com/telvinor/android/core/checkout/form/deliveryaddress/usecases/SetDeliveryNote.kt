/*
 * Resolves the country and the selected location's delivery area, and returns an error before
 * writing if either is missing. It then hands the note to the repository keyed by area id and
 * country ISO code.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.usecases

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.getCountry
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.throwable.NoLocationSelectedException
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/** Stores the delivery note of the selected location's area, kept for later when [Parameters.persist]. */
class SetDeliveryNote @Inject constructor(
    private val countryRepository: CountryRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val deliveryNoteRepository: DeliveryNoteRepository,
) : CompletableUseCase<SetDeliveryNote.Parameters>() {

    override suspend fun execute(params: Parameters): CompletableResult {
        val country = countryRepository.getCountry() ?: return CompletableResult.Error(NoCountrySelectedException())
        val deliveryAreaId = selectedLocationRepository.getSelectedLocation()?.deliveryAreaId
            ?: return CompletableResult.Error(NoLocationSelectedException())
        // The note goes through unchanged; an empty note is passed on as it is. The persist flag
        // is forwarded for the repository to act on.
        deliveryNoteRepository.setDeliveryNote(deliveryAreaId, country.isoCode, params.note, params.persist)
        return CompletableResult.Completed
    }

    /**
     * note is the text to store; persist is passed straight to the repository.
     */
    data class Parameters(val note: String, val persist: Boolean)
}
