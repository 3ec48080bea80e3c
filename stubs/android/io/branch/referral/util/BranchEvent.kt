// Stand-in for the Branch SDK (not served here): an event keeps its fields, and logEvent records it
// in [BranchEvent.logged] instead of sending it.
package io.branch.referral.util

import android.content.Context

enum class CurrencyType { EUR, GBP, USD, AUD, CAD, CHF, DKK, PLN, BGN }

class BranchEvent(val eventName: String) {
    var currency: CurrencyType? = null
        private set
    var revenue: Double? = null
        private set
    var transactionId: String? = null
        private set
    val customData = linkedMapOf<String, String>()

    fun setCurrency(currency: CurrencyType) = apply { this.currency = currency }
    fun setRevenue(revenue: Double) = apply { this.revenue = revenue }
    fun setTransactionId(id: String) = apply { transactionId = id }
    fun addCustomDataProperty(key: String, value: String) = apply { customData[key] = value }

    fun logEvent(context: Context): Boolean {
        synchronized(logged) { logged.add(this) }
        return true
    }

    companion object {
        val logged = mutableListOf<BranchEvent>()
    }
}
