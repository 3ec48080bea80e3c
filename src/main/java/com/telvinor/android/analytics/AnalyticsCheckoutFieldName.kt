/*
 * Checkout form fields; value goes into the action value of edited-field events.
 */
package com.telvinor.android.analytics

enum class AnalyticsCheckoutFieldName(val value: String) {
    NAME("name"),
    EMAIL("email"),
    PHONE("phone"),
    COMPANY_NAME("company name"),
    ADDRESS("address"),
    POST_CODE("postcode"),
    CITY("city"),
    DELIVERY_NOTE("delivery note"),
    DELIVERY_TIME("delivery time")
}
