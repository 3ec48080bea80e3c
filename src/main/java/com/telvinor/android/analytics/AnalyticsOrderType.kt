/*
 * Active or past order; value goes with reorder, receipt and map events.
 */
package com.telvinor.android.analytics

enum class AnalyticsOrderType(val value: String) {
    ACTIVE("active"),
    PAST("past")
}
