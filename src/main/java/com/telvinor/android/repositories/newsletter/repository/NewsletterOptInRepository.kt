/*
 * Passes the checkout newsletter tick to and from its in-memory data source, where it starts false
 * on each run.
 */
package com.telvinor.android.repositories.newsletter.repository

import com.telvinor.android.repositories.newsletter.datasource.NewsletterOptInLocalDataSource
import javax.inject.Inject

class NewsletterOptInRepository @Inject constructor(private val localDataSource: NewsletterOptInLocalDataSource) {
    fun getOptInState(): Boolean = localDataSource.optIn

    fun setOptInState(optIn: Boolean) {
        localDataSource.optIn = optIn
    }
}
