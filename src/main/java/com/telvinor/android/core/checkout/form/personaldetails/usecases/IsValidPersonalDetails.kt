/*
 * Validates the personal details held in the repository, not a value from the caller, so edits
 * must be saved first (for example through SavePersonalDetails) to be checked. The stored data is
 * mapped to the domain model, and the validator's list is returned in a Success. Unlike
 * GetPersonalDetails, no logged-in email override is applied, so the stored email is the one
 * validated.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetailsValidation
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.util.Result

import javax.inject.Inject

class IsValidPersonalDetails @Inject constructor(
    private val personalDetailsRepository: PersonalDetailsRepository,
    private val personalDetailsMapper: PersonalDetailsMapper,
    private val personalDetailsValidator: PersonalDetailsValidator
) : NoParamsResultUseCase<List<PersonalDetailsValidation>>() {

    override suspend fun execute(): Result<List<PersonalDetailsValidation>> {
        val personalDetails = personalDetailsMapper.mapToDomainModel(
            personalDetailsRepository.personalDetails
        )
        return Result.Success(personalDetailsValidator.validate(personalDetails))
    }
}
