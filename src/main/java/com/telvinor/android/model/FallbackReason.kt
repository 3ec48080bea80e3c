/*
 * Two fallback reasons, each paired with its text value.
 */
package com.telvinor.android.model

enum class FallbackReason(val value: String) {
    NO_COORDINATES("no coordinates"),
    CUSTOMER_CHANGED_ADDRESS("customer changed address")
}
