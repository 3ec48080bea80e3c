/*
 * Loads the saved delivery address for the selected delivery area and the current country, then
 * maps it to the domain model. The suspend execute reads the selected location first, then the
 * country's ISO code, then queries the address repository. A missing location or a missing address
 * each ends in its own Error. javaExecute runs the same execute for callers that cannot suspend.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.usecases

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.util.Result

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class GetDeliveryAddress @Inject constructor(
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val countryRepository: CountryRepository,
    private val mapper: DeliveryAddressMapper,
) : NoParamsResultUseCase<DeliveryAddress>() {
    override suspend fun execute(): Result<DeliveryAddress> {
        // The delivery area id is evaluated before the ISO code, so if no location is selected, or
        // it has no delivery area id, the elvis return exits before the country is read or the
        // repository is called.
        val deliveryAddressDto = deliveryAddressRepository.getAddress(
            deliveryAreaId = selectedLocationRepository.getSelectedLocation()?.deliveryAreaId ?: return Result.Error(
                "Missing delivery area",
            ),
            isoCode = countryRepository.currentCountry.isoCode,
        )

        // A null repository result means no address is stored, and it is reported as Error("Not
        // found") rather than as an empty address.
        return deliveryAddressDto?.let { Result.Success(mapper.toDomainModel(it)) } ?: Result.Error("Not found")
    }

    // Blocking entry point for Java callers
    fun javaExecute(): Result<DeliveryAddress> = runBlocking {
        // runBlocking holds the calling thread until execute finishes on the Default dispatcher.
        withContext(Dispatchers.Default) {
            execute()
        }
    }
}
