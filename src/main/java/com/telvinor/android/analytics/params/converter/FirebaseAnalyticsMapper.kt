/*
 * Builds a fresh map on each call by copying each analytics field under its snake_case constant.
 * The Tag Manager and Leanplum mappers create this class and reuse its keys and values.
 */
package com.telvinor.android.analytics.params.converter

import com.telvinor.android.analytics.AnalyticsParams
import com.telvinor.android.analytics.AnalyticsParams.Companion.isInitialized
import com.telvinor.android.analytics.google.FirebaseAnalyticsParams
import javax.inject.Inject

/**
 * Turns AnalyticsParams into Firebase event parameters: only initialized fields, under Firebase's
 * snake_case keys; amounts go as numbers when they parse as one.
 */
class FirebaseAnalyticsMapper @Inject constructor() : AnalyticsMapper<AnalyticsParams, FirebaseAnalyticsParams> {

    override fun map(params: AnalyticsParams): FirebaseAnalyticsParams {
        val map = hashMapOf<String, Any?>()
        // Skips fields whose isInitialized() is false, so such a field adds no key at all.
        fun put(key: String, value: String) {
            if (value.isInitialized()) map[key] = value
        }
        fun putAmount(key: String, value: String) {
            if (value.isInitialized()) map[key] = value.toDoubleOrNull() ?: value
        }
        // Latitude, longitude, counts and ratings stay strings. Only the three fields passed to
        // putAmount below can become numbers.
        put(APP_VERSION, params.appVersion)
        put(DEVICE_TYPE, params.deviceType)
        put(CITY, params.city)
        put(LATITUDE, params.latitude)
        put(LONGITUDE, params.longitude)
        put(ZIP_CODE, params.zipCode)
        put(AFFILIATION, params.transactionAffiliation)
        put(RESTAURANT_NAME, params.restaurantName)
        put(AVG_RESTAURANT_RATING, params.averageRestaurantRating)
        put(RESTAURANT_REVIEWS, params.restaurantReviews)
        put(CATEGORY, params.category)
        put(ACTION_VALUE, params.actionValue)
        putAmount(VALUE, params.transactionTotal)
        put(TRANSACTION_ID, params.transactionId)
        putAmount(SHIPPING, params.transactionShipping)
        put(QUANTITY, params.productCount)
        put(COUPON, params.voucherName)
        putAmount(VOUCHER_AMOUNT, params.voucherAmount)
        // Each key is written at most once, so the order of the calls above does not matter.
        return FirebaseAnalyticsParams(map)
    }

    /**
     * These are the Firebase keys. Renaming one changes what every tracker built on this mapper
     * sends.
     */
    companion object {
        const val APP_VERSION = "app_version"
        const val DEVICE_TYPE = "device_type"
        const val CITY = "city"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val ZIP_CODE = "zip_code"
        const val AFFILIATION = "affiliation"
        const val RESTAURANT_NAME = "restaurant_name"
        const val AVG_RESTAURANT_RATING = "avg_restaurant_rating"
        const val RESTAURANT_REVIEWS = "restaurant_reviews"
        const val CATEGORY = "category"
        const val ACTION_VALUE = "action_value"
        const val VALUE = "value"
        const val TRANSACTION_ID = "transaction_id"
        const val SHIPPING = "shipping"
        const val QUANTITY = "quantity"
        const val COUPON = "coupon"
        const val VOUCHER_AMOUNT = "voucher_amount"
    }
}
