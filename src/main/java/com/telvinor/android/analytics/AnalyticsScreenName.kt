/*
 * Names screens with the labels that analytics uses and looks a screen up by its label.
 */
package com.telvinor.android.analytics

enum class AnalyticsScreenName(val screenName: String) {

    LOGIN("Login"),
    SIDEBAR("Side bar"),
    CHECKOUT("Checkout"),
    BASKET("Basket"),
    REGISTRATION("registration"),
    RESTAURANT_LIST("Restaurant list"),
    ORDER_SUCCESS("Order Confirmation"),
    ORDER_HISTORY("Order History"),
    UNDEFINED("-");

    companion object {
        private val map = values().associateBy(AnalyticsScreenName::screenName)
        /**
         * The lookup is exact and case-sensitive; an unknown label returns null, not UNDEFINED.
         */
        fun get(screenName: String) = map[screenName]
    }
}
