/*
 * Order-details design; value is sent with new-order, reorder, receipt and map events.
 */
package com.telvinor.android.analytics

enum class AnalyticsOrderDetailsType(val value: String) {
    V2("v2")
}
