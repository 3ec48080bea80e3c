/*
 * Sends events to the Facebook AppEventsLogger only while the injected flag function returns true.
 * The map is converted to a Bundle and echoed to the console logger, then routed by name.
 * "Transaction" becomes a purchase built from the amount and currency entries, a map with
 * valueToSum is logged with that number, and the rest are plain events.
 */
package com.renvalio.analytics.analyticstools

import com.renvalio.analytics.base.AnalyticsTagTool
import com.renvalio.analytics.utils.AnalyticsToolLogger

import bundles.BundleConverter

import java.math.BigDecimal
import java.util.Currency

import com.facebook.appevents.AppEventsLogger

class FacebookAnalyticsTool(
    private val appEventsLogger: AppEventsLogger,
    private val logger: AnalyticsToolLogger,
    private val enableAnalyticsCollection: () -> Boolean
) : AnalyticsTagTool {

    override fun getAnalyticsToolName(): String {
        return FACEBOOK_ANALYTICS_TOOL
    }

    override fun logEvent(name: String, map: Map<String, Any>) {
        // The flag is read on every call, so collection can be switched on or off at runtime.
        if (enableAnalyticsCollection.invoke()) {
            val eventMapBundle = BundleConverter.convertFrom(map)
            logger.logToConsole(name, eventMapBundle)
            if (name == "Transaction") {
                // Bundle.getDouble returns 0.0 when the key is absent or does not hold a Double.
                val amount = BigDecimal.valueOf(eventMapBundle.getDouble(DATA_KEY_PURCHASE_AMOUNT))
                val valueCurrency = Currency.getInstance(eventMapBundle.getString(DATA_KEY_CURRENCY))
                appEventsLogger.logPurchase(amount, valueCurrency, eventMapBundle)
            } else if (!eventMapBundle.containsKey(DATA_KEY_VALUE_TO_SUM)) {
                appEventsLogger.logEvent(name, eventMapBundle)
            } else {
                // getString yields null for a non-String valueToSum, and then no event is logged.
                eventMapBundle.getString(DATA_KEY_VALUE_TO_SUM)?.let {
                    appEventsLogger.logEvent(name, it.toDouble(), eventMapBundle)
                }
            }
        }
    }

    companion object {
        const val FACEBOOK_ANALYTICS_TOOL = "Facebook"
        const val DATA_KEY_PURCHASE_AMOUNT = "purchaseAmount"
        const val DATA_KEY_CURRENCY = "currency"
        const val DATA_KEY_VALUE_TO_SUM = "valueToSum"
    }
}
