package com.telvinor.android.repositories.newsletter.datasource

import com.telvinor.android.repositories.newsletter.model.NewsletterSubscriptionData
import javax.inject.Inject

/** The newsletters read or set per e-mail address, for this run of the app. */
class NewsletterSubscriptionLocalDataSource @Inject constructor() {
    private val subscriptions = mutableMapOf<String, NewsletterSubscriptionData>()

    fun get(email: String): NewsletterSubscriptionData? = subscriptions[email.lowercase()]

    fun set(email: String, data: NewsletterSubscriptionData) {
        subscriptions[email.lowercase()] = data
    }
}
