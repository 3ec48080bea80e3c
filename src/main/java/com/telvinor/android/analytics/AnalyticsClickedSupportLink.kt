/*
 * Groups the string labels that analytics records for a support-link click: the screen the click
 * came from and the support channel chosen.
 */
package com.telvinor.android.analytics

class AnalyticsClickedSupportLink {

    enum class ReferralScreen(val value: String) {
        TIPPING_INFO("tippinginfo"),
        SIDE_PANEL("sidepanel"),
        ORDER_DETAIL("orderdetail"),
        CONFIRMATION("confirmation")
    }

    enum class SupportType(val value: String) {
        EMAIL("email"),
        CHAT("chat")
    }
}
