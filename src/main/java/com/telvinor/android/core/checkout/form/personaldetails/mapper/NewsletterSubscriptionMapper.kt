package com.telvinor.android.core.checkout.form.personaldetails.mapper

import com.telvinor.android.core.checkout.form.personaldetails.model.NewsletterSubscription
import com.telvinor.android.repositories.newsletter.model.NewsletterSubscriptionData
import javax.inject.Inject

internal class NewsletterSubscriptionMapper @Inject constructor() {

    /**
     * newsletter acts as two flags: 1 for marketing, 2 for ordered items, 3 for both; any other
     * value gives both false.
     */
    fun map(dataModel: NewsletterSubscriptionData): NewsletterSubscription =
        NewsletterSubscription(
            marketing = dataModel.newsletter == 1 || dataModel.newsletter == 3,
            thingsYouHaveOrdered = dataModel.newsletter == 2 || dataModel.newsletter == 3,
        )
}
