/*
 * Loads the saved personal details, maps them to the domain model and runs the validator on them.
 * The resulting list is returned as a success, and this use case never builds a Result.Error
 * itself.
 */
package com.telvinor.android.core.checkout.form.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetailsValidation
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.util.Result

import javax.inject.Inject

class ValidatePersonalDetailsForm @Inject constructor(
    private val personalDetailsRepository: PersonalDetailsRepository,
    private val personalDetailsMapper: PersonalDetailsMapper,
    private val personalDetailsValidator: PersonalDetailsValidator
) : NoParamsResultUseCase<List<PersonalDetailsValidation>>() {

    override suspend fun execute(): Result<List<PersonalDetailsValidation>> {
        // The details are read from the repository and mapped again on every call, so validation
        // always reflects what is currently stored.
        val personalDetails = personalDetailsMapper.mapToDomainModel(personalDetailsRepository.getPersonalDetails())
        val validationResults = personalDetailsValidator.validate(personalDetails)

        validationResults.isValid()

        return Result.Success(validationResults)
    }
}
