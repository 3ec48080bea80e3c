package com.telvinor.android.activity.content

import com.telvinor.android.analytics.AnalyticsVoucherType
import javax.inject.Inject

class AnalyticsVoucherTypeMapper @Inject constructor() {

    /** Voucher type "1" is an amount (it reports the current credit); the others are a percentage. */
    fun map(voucherType: String): AnalyticsVoucherType =
        if (voucherType == "1") AnalyticsVoucherType.AMOUNT else AnalyticsVoucherType.PERCENTAGE
}
