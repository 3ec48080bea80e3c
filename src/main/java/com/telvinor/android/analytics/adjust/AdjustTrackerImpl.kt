/*
 * Maps the shared analytics parameters through the injected mapper into AdjustParams, then builds
 * and sends one AdjustEvent per call. Session partner parameters go straight to the Adjust
 * instance without mapping.
 */
package com.telvinor.android.analytics.adjust

import android.content.Context
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustInstance
import com.telvinor.android.analytics.AnalyticsEventTitle
import com.telvinor.android.analytics.AnalyticsParams
import com.telvinor.android.analytics.params.converter.AnalyticsMapper
import javax.inject.Inject

/**
 * Sends an event to Adjust under the event's name, with the mapped callback and partner parameters.
 */
class AdjustTrackerImpl @Inject constructor(
    private val context: Context,
    private val adjustInstance: AdjustInstance,
    private val mapper: AnalyticsMapper<AnalyticsParams, AdjustParams>
) : AdjustTracker {

    /**
     * The event token is the string resource named by the title's firebase field, resolved with
     * the injected context. Every mapped pair is added to the event before it is handed to Adjust.
     */
    override fun trackEvent(analyticsEvent: AnalyticsEventTitle, analyticsParams: AnalyticsParams) {
        val params = mapper.map(analyticsParams)
        adjustInstance.trackEvent(AdjustEvent(context.getString(analyticsEvent.firebase)).apply {
            params.callBackParameters.forEach { (key, value) -> addCallbackParameter(key, value) }
            params.partnerParameters.forEach { (key, value) -> addPartnerParameter(key, value) }
        })
    }

    override fun setSessionPartnerParameter(key: String, value: String) {
        adjustInstance.addSessionPartnerParameter(key, value)
    }
}
