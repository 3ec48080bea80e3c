/*
 * Holds the values of one analytics event as strings. Every field starts at NOT_INITIALIZED, and
 * isInitialized tells a field that has been given a value apart from one still at that default.
 * The fields are vars, so a builder such as TrackingManagerImpl's params can fill them in place.
 */
package com.telvinor.android.analytics

/**
 * The parameters sent along with one event. A field left at its default is not sent.
 */
data class AnalyticsParams(
    var appVersion: String = NOT_INITIALIZED,
    var deviceType: String = NOT_INITIALIZED,
    var city: String = NOT_INITIALIZED,
    var latitude: String = NOT_INITIALIZED,
    var longitude: String = NOT_INITIALIZED,
    var zipCode: String = NOT_INITIALIZED,
    var transactionAffiliation: String = NOT_INITIALIZED,
    var restaurantName: String = NOT_INITIALIZED,
    var averageRestaurantRating: String = NOT_INITIALIZED,
    var restaurantReviews: String = NOT_INITIALIZED,
    var category: String = NOT_INITIALIZED,
    var actionValue: String = NOT_INITIALIZED,
    var transactionTotal: String = NOT_INITIALIZED,
    var transactionId: String = NOT_INITIALIZED,
    var transactionShipping: String = NOT_INITIALIZED,
    var productCount: String = NOT_INITIALIZED,
    var voucherName: String = NOT_INITIALIZED,
    var voucherAmount: String = NOT_INITIALIZED
) {
    companion object {
        const val NOT_INITIALIZED = ""

        /**
         * Compares by value, so a field explicitly given a value equal to NOT_INITIALIZED also
         * reads as not initialized.
         */
        fun String.isInitialized(): Boolean = this != NOT_INITIALIZED
    }
}
