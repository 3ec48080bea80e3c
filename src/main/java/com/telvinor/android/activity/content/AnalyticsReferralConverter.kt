package com.telvinor.android.activity.content

import com.telvinor.android.analytics.AnalyticsScreenName
import javax.inject.Inject

/** The screen a sign-in was opened from, back from the name the screens pass it on as (LoginActivity's referral extra). */
class AnalyticsReferralConverter @Inject constructor() {
    fun convert(screenName: String?): AnalyticsScreenName =
        screenName?.let { AnalyticsScreenName.get(it) } ?: AnalyticsScreenName.UNDEFINED
}
