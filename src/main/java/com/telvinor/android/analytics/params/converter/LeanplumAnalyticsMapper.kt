package com.telvinor.android.analytics.params.converter

import com.telvinor.android.analytics.AnalyticsParams
import java.util.HashMap
import javax.inject.Inject

/**
 * Leanplum takes the Firebase keys; only fields that are set are sent.
 */
class LeanplumAnalyticsMapper @Inject constructor() : AnalyticsMapper<AnalyticsParams, HashMap<String, Any>> {
    private val firebaseAnalyticsMapper = FirebaseAnalyticsMapper()

    override fun map(params: AnalyticsParams): HashMap<String, Any> = HashMap<String, Any>().apply {
        firebaseAnalyticsMapper.map(params).params.forEach { (key, value) -> if (value != null) put(key, value) }
    }
}
