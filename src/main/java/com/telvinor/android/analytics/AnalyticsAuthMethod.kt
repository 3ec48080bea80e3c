/*
 * Ways of signing in; value is the text passed to setLoginStatus.
 */
package com.telvinor.android.analytics

enum class AnalyticsAuthMethod(val value: String) {
    NOT_LOGGED_IN("not logged in"),
    EMAIL("email"),
    FACEBOOK("facebook"),
    GOOGLE("google")
}
