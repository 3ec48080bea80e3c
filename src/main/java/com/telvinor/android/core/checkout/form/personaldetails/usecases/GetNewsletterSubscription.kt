/*
 * Looks up the newsletter subscription state for one email address in the configured country and
 * language. Request parameters come from the config and user repositories and go to the newsletter
 * repository. The mapper then turns the success body into a NewsletterSubscription. Every failure
 * path returns Result.Error with a message: no country, an empty chosen email, or a response
 * without a usable body.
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

class GetNewsletterSubscription @Inject constructor(
    private val newsletterSubscriptionRepository: NewsletterSubscriptionRepository,
    private val userRepository: UserRepository,
    private val configRepository: ConfigRepository,
    private val mapper: NewsletterSubscriptionMapper
) : ResultUseCase<String, NewsletterSubscription>() {
    override suspend fun execute(params: String): Result<NewsletterSubscription> {
        // Country is checked first, so a missing country fails before the user or email are read.
        val country = configRepository.country ?: return Result.Error("Missing country")
        // A logged-in user's email takes precedence over the given one
        val parameters = NewsletterSubscriptionParameters(
            email = userRepository.user.takeIf { it.isLoggedIn }?.email ?: params,
            anonymous = !userRepository.user.isLoggedIn,
            storeId = null,
            country = country,
            language = configRepository.currentLanguage
        )
        // This check runs on the chosen email. A logged-in user whose stored email is "" fails
        // here even if params is not empty. A guest passing "" fails too.
        if (parameters.email.isEmpty()) {
            return Result.Error("Email empty and not logged in")
        }
        val requestResponse = newsletterSubscriptionRepository.get(parameters)

        // On failure, the repository's request error is attached as the throwable so callers can
        // see why.
        return requestResponse.successBody?.let(mapper::map)?.let { newsletterSubscription ->
            Result.Success(newsletterSubscription)
        } ?: Result.Error(
            message = "Request failed",
            throwable = requestResponse.requestError
        )
    }
}
