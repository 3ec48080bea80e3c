/*
 * Payment outcomes; value goes with payment-error and added-tip events.
 */
package com.telvinor.android.analytics

enum class AnalyticsPaymentStatus(val value: String) {
    CANCELLED("cancelled"),
    EXPIRED("expired"),
    FAILED("failed"),
    INSUFFICIENT_BALANCE("insufficient balance"),
    PENDING("pending"),
    SUCCESS("success")
}
