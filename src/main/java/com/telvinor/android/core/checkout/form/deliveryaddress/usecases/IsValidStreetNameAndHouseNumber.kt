/*
 * Checks a street name and house number against the rules of the current country, which is passed
 * to the validator by its ISO code. The country is read from the repository's country property. If
 * that property is null, the use case returns Error. Otherwise the validator's result is wrapped
 * in Success, whether or not the address passes.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.usecases

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.StreetNameAndHouseNumberValidator
import com.telvinor.android.domain.checkoutform.deliveryaddress.StreetNameAndHouseNumber
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.util.Result

import javax.inject.Inject

class IsValidStreetNameAndHouseNumber @Inject constructor(
    private val countryRepository: CountryRepository,
    private val streetNameAndHouseNumberValidator: StreetNameAndHouseNumberValidator,
) :
    ResultUseCase<StreetNameAndHouseNumber, StreetNameAndHouseNumberValidator.Validation>() {
    override suspend fun execute(params: StreetNameAndHouseNumber): Result<StreetNameAndHouseNumberValidator.Validation> {

        // Checked before validating, so the validator is never called without an ISO code.
        val country = countryRepository.country ?: return Result.Error("Country is missing")

        return Result.Success(
            streetNameAndHouseNumberValidator.validate(
                params,
                country.isoCode,
            ),
        )
    }
}
