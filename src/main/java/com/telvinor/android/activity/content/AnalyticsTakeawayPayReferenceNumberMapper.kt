/*
 * Classifies an order for analytics by whether an allowance pays for it and whether a reference
 * number came with it.
 */
package com.telvinor.android.activity.content

import com.telvinor.android.analytics.AnalyticsTakeawayPayReferenceNumber
import javax.inject.Inject

class AnalyticsTakeawayPayReferenceNumberMapper @Inject constructor() {

    /** Whether an order paid with an allowance carries its reference number. */
    fun map(isTakeawayPaySelected: Boolean, referenceNumber: String?): AnalyticsTakeawayPayReferenceNumber = when {
        !isTakeawayPaySelected -> AnalyticsTakeawayPayReferenceNumber.NOT_APPLICABLE
        // This is checked only once allowance payment is selected; null, empty and whitespace-only
        // numbers all count as not provided.
        referenceNumber.isNullOrBlank() -> AnalyticsTakeawayPayReferenceNumber.NOT_PROVIDED
        else -> AnalyticsTakeawayPayReferenceNumber.PROVIDED
    }
}
