/*
 * Whether a reference number came with the order; sent in submitted-order events.
 */
package com.telvinor.android.analytics

enum class AnalyticsTakeawayPayReferenceNumber(val value: String) {
    PROVIDED("provided"),
    NOT_PROVIDED("not provided"),
    NOT_APPLICABLE("not applicable")
}
