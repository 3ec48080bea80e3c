package com.telvinor.android.tipping

import com.telvinor.android.analytics.AnalyticsPaymentStatus
import com.telvinor.android.ui.widget.CardState
import javax.inject.Inject

/** The payment status analytics reports for a tip's card state; a timed-out payment counts as expired. */
class AnalyticsTippingStatusConverter @Inject constructor() {
    fun convert(state: CardState): AnalyticsPaymentStatus = when (state) {
        CardState.SUCCESS -> AnalyticsPaymentStatus.SUCCESS
        CardState.PENDING -> AnalyticsPaymentStatus.PENDING
        CardState.CANCELLED -> AnalyticsPaymentStatus.CANCELLED
        CardState.TIMEOUT -> AnalyticsPaymentStatus.EXPIRED
        CardState.FAILED, CardState.ERROR_NO_RETRY -> AnalyticsPaymentStatus.FAILED
    }
}
