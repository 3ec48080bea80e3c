package com.telvinor.android.core.checkout.form.personaldetails.mapper

import com.telvinor.android.core.checkout.form.personaldetails.model.NewsletterSubscription
import com.telvinor.android.repositories.newsletter.model.NewsletterSubscriptionData
import javax.inject.Inject

class NewsletterSubscriptionMapper @Inject constructor() {

    /**
     * newsletter acts as two flags: 1 for marketing, 2 for ordered items, 3 for both; subscribed
     * is the marketing flag.
     */
    fun map(dataModel: NewsletterSubscriptionData): NewsletterSubscription =
        NewsletterSubscription(
            subscribed = dataModel.newsletter == 1 || dataModel.newsletter == 3,
            anonymous = dataModel.anonymous,
        )
}
