package com.telvinor.android.externals

import android.app.Activity
import android.text.TextPaint
import com.telvinor.android.analytics.AnalyticsScreenName

/**
 * A [LinkSpan] drawn without an underline (the checkout's terms and privacy links); the delivery
 * type is the one of the screen the link is on.
 */
class LinkNoUnderlineSpan(
    url: String,
    activity: Activity,
    analyticsScreenName: AnalyticsScreenName,
    val deliveryType: String
) : LinkSpan(url, activity, analyticsScreenName) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
