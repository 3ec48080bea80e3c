/*
 * Names of the checkout cards; value is the category of card-error and card-expanded events.
 */
package com.telvinor.android.analytics

enum class AnalyticsCheckoutCardName(val value: String) {
    ADDRESS_AND_PERSONAL_DETAILS("address and personal details"),
    PICKUP_ADDRESS("pickup address"),
    DELIVERY_TIME("delivery time"),
    PICKUP_TIME("pickup time"),
    PAYMENT("payment"),
    TAKEAWAY_PAY("takeaway pay"),
    VOUCHER("voucher")
}
