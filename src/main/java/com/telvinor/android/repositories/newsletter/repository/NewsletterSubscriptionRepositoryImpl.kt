/*
 * Puts an in-memory store in front of the remote source. get answers from the store when it holds
 * this request and otherwise asks the service. Both get and set store a successful body under the
 * same parameters. Keys are the whole parameter object, so a different language or restaurant
 * makes a separate entry.
 */
package com.telvinor.android.repositories.newsletter.repository

import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionLocalDataSource
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionRemoteDataSource
import com.telvinor.android.repositories.newsletter.model.NewsletterSubscriptionData
import com.telvinor.android.repositories.newsletter.parameter.NewsletterSubscriptionParameters
import com.telvinor.android.repositories.service.RequestResponse
import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import javax.inject.Inject

/** Read once per request and kept; a successful change is kept as the service answers it. */
class NewsletterSubscriptionRepositoryImpl @Inject constructor(
    private val remoteDataSource: NewsletterSubscriptionRemoteDataSource,
    private val localDataSource: NewsletterSubscriptionLocalDataSource
) : NewsletterSubscriptionRepository {

    override suspend fun get(params: NewsletterSubscriptionParameters): RequestResponse<NewsletterSubscriptionData> {
        // A stored value comes back with 304 rather than 200, so callers can tell a kept answer
        // from a fresh one.
        localDataSource[params]?.let { return RequestResponse(HTTP_NOT_MODIFIED, it) }
        return remoteDataSource.get(params).also { keep(params, it) }
    }

    /**
     * set never reads the store first, and a successful answer overwrites what get had kept.
     */
    override suspend fun set(params: NewsletterSubscriptionParameters, newsletter: Int): RequestResponse<NewsletterSubscriptionData> =
        remoteDataSource.set(params, newsletter).also { keep(params, it) }

    private fun keep(params: NewsletterSubscriptionParameters, response: RequestResponse<NewsletterSubscriptionData>) {
        val data = response.successBody
        // A failed answer, or one without a body, leaves any earlier stored value in place.
        if (response.isSuccessful && data != null) localDataSource[params] = data
    }
}
