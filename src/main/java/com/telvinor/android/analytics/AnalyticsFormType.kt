/*
 * Kind of form; value is the category of form-error events.
 */
package com.telvinor.android.analytics

enum class AnalyticsFormType(val value: String) {
    CHECKOUT("checkout")
}
