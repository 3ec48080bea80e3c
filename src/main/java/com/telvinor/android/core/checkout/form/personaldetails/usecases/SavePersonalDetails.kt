/*
 * Maps a domain PersonalDetails to the data model and passes it to the repository. The
 * repository's Boolean decides the outcome: true gives Completed, and false gives an Error
 * wrapping a new UnableToSaveException. IsValidPersonalDetails reads from the same repository, so
 * it only sees details saved here.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.throwable.UnableToSaveException
import com.telvinor.android.util.CompletableResult

import javax.inject.Inject

class SavePersonalDetails @Inject constructor(
    private val personalDetailsRepository: PersonalDetailsRepository,
    private val personalDetailsMapper: PersonalDetailsMapper
) : CompletableUseCase<PersonalDetails>() {

    override suspend fun execute(params: PersonalDetails): CompletableResult {
        return if (personalDetailsRepository.setPersonalDetails(
                personalDetailsMapper.mapToDataModel(params)
            )
        ) {
            CompletableResult.Completed
        } else {
            // The exception is created with no arguments, so this result gives no reason why the
            // repository returned false.
            CompletableResult.Error(UnableToSaveException())
        }
    }
}
