/*
 * Kinds of form error, with the text for each in type.
 */
package com.telvinor.android.analytics

enum class AnalyticsFormErrorType(val type: String) {
    MISSING("missing"),
    INVALID("invalid")
}
