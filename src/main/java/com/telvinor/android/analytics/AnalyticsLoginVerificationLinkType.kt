/*
 * Link kind of the login-verification events; its value becomes their category.
 */
package com.telvinor.android.analytics

enum class AnalyticsLoginVerificationLinkType(val value: String) {
    LOGIN("login"),
    CHECKOUT("checkout")
}
