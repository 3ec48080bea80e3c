/*
 * Validates the combined street and house number field with three ordered checks: not blank,
 * matching the address regex for the given country ISO code, and containing a digit.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.validator

import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddressValidation
import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation
import com.telvinor.android.domain.checkoutform.deliveryaddress.StreetNameAndHouseNumber
import com.telvinor.android.repositories.config.country.getAddressRegexByIsoCode
import javax.inject.Inject

class StreetNameAndHouseNumberValidator @Inject constructor() {

    fun validate(
        streetNameAndHouseNumber: StreetNameAndHouseNumber,
        countryIso: String,
    ): Validation =
        when {
            streetNameAndHouseNumber.text.isBlank() -> Validation.ERROR_EMPTY
            // Text the country regex rejects is reported as ERROR_EMPTY too, not as a separate
            // format error.
            !countryIso.getAddressRegexByIsoCode().matches(streetNameAndHouseNumber.text) -> Validation.ERROR_EMPTY
            !HOUSE_NUMBER_REGEX.matches(streetNameAndHouseNumber.text) -> Validation.ERROR_NO_HOUSENUMBER
            else -> Validation.VALID
        }

    enum class Validation(override val type: CheckoutFormValidation.Type) : DeliveryAddressValidation {
        VALID(CheckoutFormValidation.Type.OK),

        ERROR_NO_HOUSENUMBER(CheckoutFormValidation.Type.ERROR),

        ERROR_EMPTY(CheckoutFormValidation.Type.ERROR),
    }

    companion object {

        /**
         * Matches text holding at least one digit, so "Main Street 5" and "5" pass while "Main
         * Street" fails.
         */
        val HOUSE_NUMBER_REGEX = Regex(".*\\d+.*")
    }
}
