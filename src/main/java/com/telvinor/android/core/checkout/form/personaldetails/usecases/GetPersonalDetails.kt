/*
 * Reads the stored personal details and maps them to the domain model. For a logged-in user with a
 * non-null email, it swaps in the account email. Only the returned copy changes; nothing is
 * written back to the repository. Every return is a Success.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper
import com.telvinor.android.core.checkout.form.personaldetails.model.EmailAddress
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.Result

import javax.inject.Inject

class GetPersonalDetails @Inject constructor(
    private val personalDetailsRepository: PersonalDetailsRepository,
    private val personalDetailsMapper: PersonalDetailsMapper,
    private val userRepository: UserRepository
) : NoParamsResultUseCase<PersonalDetails>() {

    override suspend fun execute(): Result<PersonalDetails> {
        val personalDetails = personalDetailsMapper.mapToDomainModel(
            personalDetailsRepository.personalDetails
        )

        // A logged-in user whose email is null keeps the stored email, the same as a guest.
        val email = userRepository.user.takeIf { it.isLoggedIn }?.email
        return Result.Success(
            if (email != null) {
                personalDetails.copy(emailAddress = EmailAddress(email))
            } else {
                personalDetails
            }
        )
    }
}
