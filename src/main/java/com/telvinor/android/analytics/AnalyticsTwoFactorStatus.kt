/*
 * Outcome of a submitted verification code; value follows the link type.
 */
package com.telvinor.android.analytics

enum class AnalyticsTwoFactorStatus(val value: String) {
    SUCCESS("success"),
    FAILED("failed")
}
