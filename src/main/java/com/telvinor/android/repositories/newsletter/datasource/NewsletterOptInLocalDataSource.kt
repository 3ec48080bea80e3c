package com.telvinor.android.repositories.newsletter.datasource

import javax.inject.Inject

/** Whether the newsletter box at checkout is ticked, for this run of the app. */
class NewsletterOptInLocalDataSource @Inject constructor() {
    var optIn: Boolean = false
}
