/*
 * Voucher kind; its value is sent in the voucherName field.
 */
package com.telvinor.android.analytics

enum class AnalyticsVoucherType(val value: String) {
    AMOUNT("amount"),
    PERCENTAGE("percentage")
}
