/*
 * Reads and sets an address's newsletter flags. Both calls suspend and return the response
 * wrapper, not a bare value.
 */
package com.telvinor.android.repositories.newsletter.repository

import com.telvinor.android.repositories.newsletter.model.NewsletterSubscriptionData
import com.telvinor.android.repositories.newsletter.parameter.NewsletterSubscriptionParameters
import com.telvinor.android.repositories.service.RequestResponse

/** An e-mail address's newsletters. */
interface NewsletterSubscriptionRepository {
    suspend fun get(params: NewsletterSubscriptionParameters): RequestResponse<NewsletterSubscriptionData>

    /**
     * newsletter uses the same flag numbers as NewsletterSubscriptionData, 0 to 3.
     */
    suspend fun set(params: NewsletterSubscriptionParameters, newsletter: Int): RequestResponse<NewsletterSubscriptionData>
}
