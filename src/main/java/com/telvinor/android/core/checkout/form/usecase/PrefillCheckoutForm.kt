/*
 * Needs a country and a selected location, and returns an error before any write if either is
 * missing. It first fills any gaps and saves them: a delivery with no stored address gets one
 * built from the prefill address, and personal details with a blank name get the signed-in user's
 * data. It then validates what it now holds, picks summarised or full form, and stores that mode
 * under the country and area. GetCheckoutFormMode later reads this mode, so this should run before
 * the form is first shown.
 */
package com.telvinor.android.core.checkout.form.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.DeliveryAddressValidator
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressData
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository
import com.telvinor.android.repositories.checkout.personaldetails.model.PersonalDetailsDataModel
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.getCountry
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.userinfo.UserInfoRepository
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.throwable.NoLocationSelectedException
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * Fills the checkout form before it is shown, and chooses how it is shown. A delivery without an
 * address for the selected area takes the address chosen on the restaurant list; empty personal
 * details take the signed-in user's name, e-mail address and phone number. The form is summarised
 * when what it then holds passes every check (the address only for a delivery), else shown in
 * full; the mode is kept for the area and given back.
 */
class PrefillCheckoutForm @Inject constructor(
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val personalDetailsRepository: PersonalDetailsRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val prefillAddressRepository: PrefillAddressRepository,
    private val countryRepository: CountryRepository,
    @Suppress("unused") private val userInfoRepository: UserInfoRepository, // the graph hands it in; the user's own data suffices here
    private val userRepository: UserRepository,
    private val checkoutFormModeRepository: CheckoutFormModeRepository,
    private val deliveryAddressMapper: DeliveryAddressMapper,
    private val personalDetailsMapper: PersonalDetailsMapper,
    private val deliveryAddressValidator: DeliveryAddressValidator,
    private val personalDetailsValidator: PersonalDetailsValidator,
    private val orderModeRepository: OrderModeAndOrderFlowRepositoryImpl
) : NoParamsResultUseCase<CheckoutFormMode>() {

    override suspend fun execute(): Result<CheckoutFormMode> {
        val country = countryRepository.getCountry() ?: return Result.Error(NoCountrySelectedException())
        val location = selectedLocationRepository.getSelectedLocation()
            ?: return Result.Error(NoLocationSelectedException())
        // Order mode decides two things: whether the prefill address may be used and whether the
        // address counts toward the mode.
        val isDelivery = orderModeRepository.orderMode == OrderMode.DELIVERY

        // The stored address is read for every order mode. It only matters for a delivery.
        var address = deliveryAddressRepository.getAddress(location.deliveryAreaId, country.isoCode)
        val prefill = prefillAddressRepository.getPrefillAddress()
        // An existing stored address is never replaced. A prefill whose street is null or blank is
        // ignored, so the address stays null.
        if (isDelivery && address == null && !prefill?.streetNameAndHouseNumber.isNullOrBlank()) {
            // Only the user address id, street, postcode and city are copied. The nine detail
            // fields, from access code to company name, start as null.
            address = DeliveryAddressData(
                country.isoCode, location.deliveryAreaId, prefill?.userAddressId, prefill?.streetNameAndHouseNumber,
                prefill?.postcode, prefill?.city, null, null, null, null, null, null, null, null, null
            )
            // The save's result is not checked. The built address is validated below even if
            // saving failed.
            deliveryAddressRepository.saveAddress(address)
        }

        var details = personalDetailsRepository.personalDetails
        val user = userRepository.user
        // Only a blank name triggers the fill, and then email and phone are overwritten too. A
        // filled name with an empty email is left as it is.
        if (details.fullName.isBlank() && user.isLoggedIn) {
            // A missing email or phone becomes "". PhoneNumberValidator then gives ERROR_EMPTY,
            // which sends the form to full mode.
            details = PersonalDetailsDataModel(user.displayName, user.email.orEmpty(), user.phone.orEmpty())
            personalDetailsRepository.setPersonalDetails(details)
        }

        val detailsValid = personalDetailsValidator.validate(personalDetailsMapper.mapToDomainModel(details)).isValid()
        // This reads as not delivery, or an address that exists and passes every check. A pickup
        // ignores the address entirely; a delivery with no address is invalid.
        val addressValid = !isDelivery || address != null &&
            deliveryAddressValidator.validate(deliveryAddressMapper.toDomainModel(address), country, selectedLocation = location).isValid()
        // Example: a signed-in user with name, email and phone, ordering for delivery with a
        // prefilled address that passes, gets SUMMARIZED. Blank out the phone and the result is
        // FULL_FORM.
        val mode = if (detailsValid && addressValid) CheckoutFormMode.SUMMARIZED else CheckoutFormMode.FULL_FORM
        // The chosen mode is stored even when it is FULL_FORM, replacing any earlier mode for this
        // area.
        checkoutFormModeRepository.set(country.isoCode, location.deliveryAreaId, mode)
        return Result.Success(mode)
    }
}
