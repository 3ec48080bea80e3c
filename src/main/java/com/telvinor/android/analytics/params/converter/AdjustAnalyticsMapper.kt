/*
 * Converts generic AnalyticsParams into the two string maps Adjust takes: callback parameters and
 * partner parameters. A field is copied only when isInitialized() reports it as set, so a missing
 * value adds no key rather than an empty entry. Most fields go into both maps under the same key.
 * A few go to only one map, and the transaction total is written under two callback keys.
 * transactionTotal and productCount become text through toString(), and the other fields are
 * copied as they are.
 */
package com.telvinor.android.analytics.params.converter

import com.telvinor.android.analytics.AnalyticsParams
import com.telvinor.android.analytics.AnalyticsParams.Companion.isInitialized
import com.telvinor.android.analytics.adjust.AdjustParams
import javax.inject.Inject

class AdjustAnalyticsMapper @Inject constructor() : AnalyticsMapper<AnalyticsParams, AdjustParams> {

    /**
     * Builds new maps on each call, so no state is shared between calls. For example, if only city
     * and transactionId are set, the callback map is {"city"=city} and the partner map is
     * {"city"=city, "ordernumber"=transactionId}.
     */
    override fun map(params: AnalyticsParams): AdjustParams {
        val callBackMap = hashMapOf<String, String>()
        val partnerMap = hashMapOf<String, String>()

        if (params.appVersion.isInitialized()) {
            callBackMap[APP_VERSION] = params.appVersion
            partnerMap[APP_VERSION] = params.appVersion
        }
        if (params.deviceType.isInitialized()) {
            callBackMap[DEVICE_TYPE] = params.deviceType
            partnerMap[DEVICE_TYPE] = params.deviceType
        }
        if (params.city.isInitialized()) {
            callBackMap[CITY] = params.city
            partnerMap[CITY] = params.city
        }
        if (params.latitude.isInitialized()) {
            callBackMap[LATITUDE] = params.latitude
            partnerMap[LATITUDE] = params.latitude
        }
        if (params.longitude.isInitialized()) {
            callBackMap[LONGITUDE] = params.longitude
            partnerMap[LONGITUDE] = params.longitude
        }
        if (params.zipCode.isInitialized()) {
            callBackMap[ZIP_CODE] = params.zipCode
            partnerMap[ZIP_CODE] = params.zipCode
        }
        if (params.transactionAffiliation.isInitialized()) {
            callBackMap[TRANSACTION_AFFILIATION] = params.transactionAffiliation
            partnerMap[TRANSACTION_AFFILIATION] = params.transactionAffiliation
        }
        if (params.restaurantName.isInitialized()) {
            callBackMap[RESTAURANT_NAME] = params.restaurantName
            partnerMap[RESTAURANT_NAME] = params.restaurantName
        }
        if (params.averageRestaurantRating.isInitialized()) {
            callBackMap[AVG_RESTAURANT_RATING] = params.averageRestaurantRating
            partnerMap[AVG_RESTAURANT_RATING] = params.averageRestaurantRating
        }
        if (params.restaurantReviews.isInitialized()) {
            callBackMap[RESTAURANT_REVIEWS] = params.restaurantReviews
            partnerMap[RESTAURANT_REVIEWS] = params.restaurantReviews
        }
        if (params.category.isInitialized()) {
            callBackMap[CATEGORY] = params.category
            partnerMap[CATEGORY] = params.category
        }
        // actionValue goes into the callback map only, and the partner map never gets this key.
        if (params.actionValue.isInitialized()) {
            callBackMap[ACTION_VALUE] = params.actionValue
        }
        // The total is written under ordervalue in both maps and also under total in the callback
        // map.
        if (params.transactionTotal.isInitialized()) {
            callBackMap[TRANSACTION_TOTAL] = params.transactionTotal.toString()
            partnerMap[TRANSACTION_TOTAL] = params.transactionTotal.toString()
            callBackMap[TOTAL] = params.transactionTotal.toString()
        }
        // The transaction id goes to the partner map only, under the ordernumber key.
        if (params.transactionId.isInitialized()) {
            partnerMap[TRANSACTION_ID] = params.transactionId
        }
        // Shipping goes to the callback map alone.
        if (params.transactionShipping.isInitialized()) {
            callBackMap[TRANSACTION_SHIPPING] = params.transactionShipping
        }
        if (params.productCount.isInitialized()) {
            callBackMap[PRODUCT_COUNT] = params.productCount.toString()
            partnerMap[PRODUCT_COUNT] = params.productCount.toString()
        }
        if (params.voucherName.isInitialized()) {
            callBackMap[VOUCHER_NAME] = params.voucherName
            partnerMap[VOUCHER_NAME] = params.voucherName
        }
        if (params.voucherAmount.isInitialized()) {
            callBackMap[VOUCHER_AMOUNT] = params.voucherAmount
            partnerMap[VOUCHER_AMOUNT] = params.voucherAmount
        }
        return AdjustParams(
            callBackParameters = callBackMap,
            partnerParameters = partnerMap
        )
    }

    /**
     * These strings are the keys written into the Adjust maps, so renaming one changes what Adjust
     * receives. Several differ from their field names: for example, transactionAffiliation becomes
     * rest_affiliate_id, transactionTotal becomes ordervalue and productCount becomes quantity.
     */
    companion object {
        const val APP_VERSION = "app_version"
        const val DEVICE_TYPE = "device_type"
        const val CITY = "city"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val ZIP_CODE = "zipcode"
        const val TRANSACTION_AFFILIATION = "rest_affiliate_id"
        const val RESTAURANT_NAME = "restaurant_name"
        const val AVG_RESTAURANT_RATING = "avg_restaurant_rating"
        const val RESTAURANT_REVIEWS = "restaurant_reviews"
        const val CATEGORY = "category"
        const val ACTION_VALUE = "actionValue"
        const val TRANSACTION_TOTAL = "ordervalue"
        const val TOTAL = "total"
        const val TRANSACTION_ID = "ordernumber"
        const val TRANSACTION_SHIPPING = "shipping"
        const val PRODUCT_COUNT = "quantity"
        const val VOUCHER_NAME = "voucher_batchname"
        const val VOUCHER_AMOUNT = "voucher_amount"
    }
}
