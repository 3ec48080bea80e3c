/*
 * The country is required, and its absence is returned as an error before any request. The address
 * to use is chosen from the user, and an empty choice stops there. Otherwise the current flags are
 * read from the service and written back with only the lowest bit changed, so the read always
 * comes before the write. Success maps the service's answer through the mapper.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.core.checkout.form.personaldetails.mapper.NewsletterSubscriptionMapper
import com.telvinor.android.core.checkout.form.personaldetails.model.NewsletterSubscription
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.newsletter.parameter.NewsletterSubscriptionParameters
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * Subscribes an address to the marketing newsletter, or off it: the signed-in user's address, else
 * the one given. The other flag (news on what was ordered) stays as the service has it.
 */
class SetNewsletterSubscription @Inject constructor(
    private val newsletterSubscriptionRepository: NewsletterSubscriptionRepository,
    private val userRepository: UserRepository,
    private val configRepository: ConfigRepository,
    private val mapper: NewsletterSubscriptionMapper
) : ResultUseCase<SetNewsletterSubscription.Params, NewsletterSubscription>() {

    data class Params(val email: String, val subscribe: Boolean)

    override suspend fun execute(params: Params): Result<NewsletterSubscription> {
        /**
         * With no country, no request is made.
         */
        val country = configRepository.country ?: return Result.Error("Missing country")
        val user = userRepository.user
        val parameters = NewsletterSubscriptionParameters(
            email = user.takeIf { it.isLoggedIn }?.email ?: params.email,
            anonymous = !user.isLoggedIn,
            storeId = null,
            country = country,
            language = configRepository.currentLanguage
        )
        /**
         * Uses isEmpty, not isBlank, so an address of only spaces is still sent.
         */
        if (parameters.email.isEmpty()) return Result.Error("Email empty and not logged in")
        /**
         * A missing body counts as 0. Example: the service reports 3 and subscribe is false, so 3
         * and 2 gives 2, and 2 or 0 sends 2. With subscribe true it sends 3.
         */
        val ordered = (newsletterSubscriptionRepository.get(parameters).successBody?.newsletter ?: 0) and 2
        val response = newsletterSubscriptionRepository.set(parameters, ordered or if (params.subscribe) 1 else 0)
        /**
         * Succeeds only when the response is successful and has a body. Otherwise the error
         * carries the request's own error.
         */
        return response.successBody?.takeIf { response.isSuccessful }?.let { Result.Success(mapper.map(it)) }
            ?: Result.Error(message = "Request failed", throwable = response.requestError)
    }
}
