/*
 * Declares the Facebook analytics calls the app makes: three page-view events named by an event
 * title, two of them tagged with a restaurant id, and a purchase.
 */
package com.telvinor.android.analytics.facebook

import com.telvinor.android.analytics.AnalyticsEventTitle
import java.math.BigDecimal
import java.util.Currency

interface FacebookTracker {
    fun trackRestaurantListPage(analyticsEvent: AnalyticsEventTitle)
    fun trackMenuPage(analyticsEvent: AnalyticsEventTitle, restaurantId: String)
    fun trackCheckoutPage(analyticsEvent: AnalyticsEventTitle, restaurantId: String)
    fun trackTransaction(amount: BigDecimal, currency: Currency, restaurantId: String)
}
