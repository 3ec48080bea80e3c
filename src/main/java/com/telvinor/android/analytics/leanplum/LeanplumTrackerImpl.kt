/*
 * Tracks the event in Leanplum under the string resource named by the title's firebase field, with
 * the mapper's HashMap as its parameters. The call goes through Leanplum's static API, so this
 * class holds no SDK state.
 */
package com.telvinor.android.analytics.leanplum

import android.content.Context
import com.leanplum.Leanplum
import com.telvinor.android.analytics.AnalyticsEventTitle
import com.telvinor.android.analytics.AnalyticsParams
import com.telvinor.android.analytics.params.converter.AnalyticsMapper
import java.util.HashMap
import javax.inject.Inject

class LeanplumTrackerImpl @Inject constructor(
    private val context: Context,
    private val mapper: AnalyticsMapper<AnalyticsParams, HashMap<String, Any>>
) : LeanplumTracker {

    override fun trackEvent(analyticsEvent: AnalyticsEventTitle, analyticsParams: AnalyticsParams) {
        Leanplum.track(context.getString(analyticsEvent.firebase), mapper.map(analyticsParams))
    }
}
