package com.telvinor.android.repositories.newsletter.datasource

import com.telvinor.android.repositories.generic.KeyValueMemoryDataSource
import com.telvinor.android.repositories.newsletter.model.NewsletterSubscriptionData
import com.telvinor.android.repositories.newsletter.parameter.NewsletterSubscriptionParameters
import javax.inject.Inject

/** The newsletters read or set per request (address, restaurant, country, language), for this run of the app. */
class NewsletterSubscriptionLocalDataSource @Inject constructor() :
    KeyValueMemoryDataSource<NewsletterSubscriptionParameters, NewsletterSubscriptionData>()
