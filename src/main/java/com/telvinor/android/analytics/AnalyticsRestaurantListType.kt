/*
 * List design; value is the category of list-page, menu-page and selected-restaurant events.
 */
package com.telvinor.android.analytics

enum class AnalyticsRestaurantListType(val value: String) {
    V2("v2")
}
