/*
 * Writes the opt-in state to the repository and always completes.
 */
package com.telvinor.android.core.checkout.form.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.newsletter.repository.NewsletterOptInRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/** Ticks or unticks the newsletter box at checkout. */
class SetNewsletterOptInState @Inject constructor(private val newsletterOptInRepository: NewsletterOptInRepository) : CompletableUseCase<Boolean>() {
    /**
     * There is no error path; the flag is passed on unchanged.
     */
    override suspend fun execute(params: Boolean): CompletableResult {
        newsletterOptInRepository.setOptInState(params)
        return CompletableResult.Completed
    }
}
