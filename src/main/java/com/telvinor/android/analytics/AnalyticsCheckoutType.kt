/*
 * Kind of checkout; value is appended to many checkout and sign-in events.
 */
package com.telvinor.android.analytics

enum class AnalyticsCheckoutType(val value: String) {
    V2("v2"),
    NOT_APPLICABLE("not applicable")
}
