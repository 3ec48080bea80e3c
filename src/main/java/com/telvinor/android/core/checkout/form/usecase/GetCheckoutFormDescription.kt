/*
 * Reads the stored personal details and, for a delivery, the stored address of the selected
 * location's area. It never writes anything. The address parts are joined into one line, then the
 * non-blank parts are joined with line breaks. Only a missing country gives an error.
 */
package com.telvinor.android.core.checkout.form.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.getCountry
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * The text of the checkout's summarised form card: the name, e-mail address and phone number
 * given, and for a delivery the address of the selected area ("Damrak 1, 1011AB Amsterdam"),
 * on separate lines; parts not given are left out.
 */
class GetCheckoutFormDescription @Inject constructor(
    private val countryRepository: CountryRepository,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val deliveryAddressMapper: DeliveryAddressMapper,
    private val personalDetailsRepository: PersonalDetailsRepository,
    private val personalDetailsMapper: PersonalDetailsMapper,
    private val orderModeRepository: OrderModeAndOrderFlowRepositoryImpl
) : NoParamsResultUseCase<String>() {

    override suspend fun execute(): Result<String> {
        // Past this point the result is always a success, possibly an empty string.
        val country = countryRepository.getCountry() ?: return Result.Error(NoCountrySelectedException())
        val details = personalDetailsMapper.mapToDomainModel(personalDetailsRepository.personalDetails)
        // The address is null, and so left out, when no location is selected, when the order mode
        // is not delivery, or when the area has no stored address.
        val address = selectedLocationRepository.getSelectedLocation()
            ?.takeIf { orderModeRepository.orderMode == OrderMode.DELIVERY }
            ?.let { deliveryAddressRepository.getAddress(it.deliveryAreaId, country.isoCode) }
            ?.let(deliveryAddressMapper::toDomainModel)
        // Example: street "Damrak 1", no postcode and city "Amsterdam" give "Damrak 1, Amsterdam".
        // A blank postcode and city drop the second part, leaving only the street. All blank gives
        // "", which the join below removes.
        val addressLine = address?.let {
            listOf(
                it.streetNameAndHouseNumber.text,
                listOfNotNull(it.postcode?.text, it.city.text).filter(String::isNotBlank).joinToString(" ")
            ).filter(String::isNotBlank).joinToString(", ")
        }
        // With no details and no address the result is Success with an empty string.
        return Result.Success(
            listOfNotNull(details.fullName.text, details.emailAddress.text, details.phoneNumber.text, addressLine)
                .filter(String::isNotBlank).joinToString("\n")
        )
    }
}
