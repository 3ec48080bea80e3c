/*
 * Declares an integer identifier for each app screen, of the same Int type that
 * AnalyticsProxy.trackScreenView takes. Implementations supply the values, and nothing here fixes
 * them or requires them to be distinct.
 */
package com.telvinor.android.analytics

interface AnalyticsScreenNameManager {

    val restaurantList: Int

    val menu: Int

    val checkout: Int

    val confirmation: Int

    val info: Int

    val colophon: Int

    val faq: Int

    val privacyStatement: Int

    val termsAndConditions: Int

    val signIn: Int

    val signIn2fa: Int

    val createAccount: Int

    val personalData: Int

    val resetPassword: Int

    val cuisineList: Int

    val filters: Int

    val orderHistory: Int

    val orderDetail: Int

    val basket: Int

    val favorites: Int

    val inbox: Int

    val message: Int

    val language: Int

    val country: Int

    val search: Int

    val orderNumber: Int

    val voucher: Int

    val discounts: Int

    val reviews: Int

    val tippingInfo: Int

    val tapAllowance: Int
}
