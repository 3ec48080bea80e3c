package com.telvinor.android.analytics.params.converter

import com.telvinor.android.analytics.AnalyticsParams
import com.telvinor.android.analytics.google.GoogleAnalyticsParams
import javax.inject.Inject

/**
 * The Tag Manager data layer takes the same keys and values as Firebase.
 */
class GoogleAnalyticsMapper @Inject constructor() : AnalyticsMapper<AnalyticsParams, GoogleAnalyticsParams> {
    private val firebaseAnalyticsMapper = FirebaseAnalyticsMapper()

    override fun map(params: AnalyticsParams) = GoogleAnalyticsParams(HashMap(firebaseAnalyticsMapper.map(params).params))
}
