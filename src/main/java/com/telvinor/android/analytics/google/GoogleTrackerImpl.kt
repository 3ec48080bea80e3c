package com.telvinor.android.analytics.google

import android.content.Context
import com.telvinor.android.analytics.AnalyticsEventTitle
import com.telvinor.android.analytics.AnalyticsParams
import com.telvinor.android.analytics.clearValues
import com.telvinor.android.analytics.params.converter.AnalyticsMapper
import com.telvinor.android.analytics.google.tagmanager.GTMContainerService
import javax.inject.Inject

/**
 * Pushes the event with its parameters onto the Tag Manager data layer; with clearAfterUpdate the
 * same keys are pushed again as null, so they do not stick to the next event.
 */
class GoogleTrackerImpl @Inject constructor(
    private val context: Context,
    private val gtmContainerService: GTMContainerService,
    private val mapper: AnalyticsMapper<AnalyticsParams, GoogleAnalyticsParams>
) : GoogleTracker {

    override fun trackEvent(analyticsEvent: AnalyticsEventTitle, analyticsParams: AnalyticsParams, clearAfterUpdate: Boolean) {
        val params = mapper.map(analyticsParams)
        gtmContainerService.push(HashMap(params.params).apply { put(EVENT, context.getString(analyticsEvent.firebase)) })
        if (clearAfterUpdate) {
            gtmContainerService.push(params.clearValues().params)
        }
    }

    companion object {
        const val EVENT = "event"
    }
}
