package com.telvinor.android.domain.analytics.model

/**
 * The search tab an event happened on, as reported to analytics.
 */
enum class SearchTabTrackingEnum {
    DISHES,
    RESTAURANTS
}
