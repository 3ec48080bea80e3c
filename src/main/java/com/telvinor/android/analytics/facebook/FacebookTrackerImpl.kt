/*
 * Sends page views and purchases to Facebook through an injected AppEventsLogger. Every method
 * except the restaurant-list one builds a Bundle that holds the restaurant id as the content-id
 * parameter before logging.
 */
package com.telvinor.android.analytics.facebook

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.telvinor.android.analytics.AnalyticsEventTitle
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject

class FacebookTrackerImpl @Inject constructor(
    private val logger: AppEventsLogger
) : FacebookTracker {

    /**
     * Logged with the event name alone, without a parameter bundle.
     */
    override fun trackRestaurantListPage(analyticsEvent: AnalyticsEventTitle) {
        logger.logEvent(analyticsEvent.facebook)
    }

    override fun trackMenuPage(analyticsEvent: AnalyticsEventTitle, restaurantId: String) {
        val bundle = generateEventBundle(restaurantId)
        logger.logEvent(analyticsEvent.facebook, bundle)
    }

    override fun trackCheckoutPage(analyticsEvent: AnalyticsEventTitle, restaurantId: String) {
        val bundle = generateEventBundle(restaurantId)
        logger.logEvent(analyticsEvent.facebook, bundle)
    }

    /**
     * Reported through logPurchase rather than logEvent, so the amount and currency go as the
     * purchase value, with the restaurant id bundle alongside.
     */
    override fun trackTransaction(amount: BigDecimal, currency: Currency, restaurantId: String) {
        val bundle = generateEventBundle(restaurantId)
        logger.logPurchase(amount, currency, bundle)
    }

    private fun generateEventBundle(restaurantId: String): Bundle =
        Bundle().apply { putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, restaurantId) }
}
