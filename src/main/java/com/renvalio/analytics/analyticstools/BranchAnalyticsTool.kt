/*
 * Forwards a generic event map to the Branch SDK as a BranchEvent. logEvent copies the event name,
 * currency, revenue and transaction id from reserved keys into the event's dedicated fields. It
 * then adds every other entry as a string custom property and logs the event with the application
 * context.
 */
package com.renvalio.analytics.analyticstools

import android.content.Context

import com.renvalio.analytics.base.AnalyticsTagTool

import io.branch.referral.util.BranchEvent
import io.branch.referral.util.CurrencyType

class BranchAnalyticsTool(
    private val applicationContext: Context,
) : AnalyticsTagTool {

    override fun getAnalyticsToolName() = "Branch"

    /**
     * Drops keys that are already set as dedicated event fields so they are not repeated as custom
     * data.
     */
    private fun sanitiseMap(map: MutableMap<String, Any>): Map<String, String> {
        map.remove("providerName")
        map.remove("eventName")
        map.remove("currency")
        map.remove("revenue")
        map.remove("transaction_id")
        // Blank values are sent as "undefined", so a value of "" or " " arrives as "undefined".
        return map.mapValues { (_, value) -> if (value?.toString().isNullOrBlank()) "undefined" else value.toString() }
    }

    override fun logEvent(name: String, map: Map<String, Any>) {
        val branchEvent = BranchEvent(map["eventName"].toString())

        if (map.containsKey("currency"))
            // CurrencyType.valueOf throws unless the text exactly matches an enum constant name.
            branchEvent.setCurrency(CurrencyType.valueOf(map["currency"].toString()))

        if (map.containsKey("revenue"))
            branchEvent.setRevenue(map["revenue"].toString().toDouble())

        if (map.containsKey("transaction_id"))
            branchEvent.setTransactionId(map["transaction_id"].toString())

        // Sanitises a mutable copy, so the caller's map is left unchanged.
        sanitiseMap(map.toMutableMap()).forEach {
            branchEvent.addCustomDataProperty(it.key, it.value)
        }

        branchEvent.logEvent(applicationContext)
    }
}
