/*
 * Reads the stored opt-in state and never fails.
 */
package com.telvinor.android.core.checkout.form.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.newsletter.repository.NewsletterOptInRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** Whether the newsletter box at checkout is ticked. */
class GetNewsletterOptInState @Inject constructor(private val newsletterOptInRepository: NewsletterOptInRepository) : NoParamsResultUseCase<Boolean>() {
    /**
     * Whatever the repository holds is wrapped as a success, with no error case.
     */
    override suspend fun execute(): Result<Boolean> = Result.Success(newsletterOptInRepository.getOptInState())
}
