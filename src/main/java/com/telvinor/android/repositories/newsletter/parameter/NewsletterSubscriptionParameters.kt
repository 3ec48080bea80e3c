package com.telvinor.android.repositories.newsletter.parameter

import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.service.IRequestParameters

/** Whose newsletters (an e-mail address) in which country and language; [storeId] names a restaurant's own newsletter. */
data class NewsletterSubscriptionParameters(
    val email: String,
    val anonymous: Boolean,
    val storeId: String?,
    val country: Country,
    val language: Language
) : IRequestParameters {
    override fun getParameters() = "NewsletterSubscriptionParameters($email, $anonymous, $storeId, ${country.isoCode}, ${language.iso})"
}
