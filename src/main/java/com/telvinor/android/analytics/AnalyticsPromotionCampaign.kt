/*
 * Groups the string labels that analytics records for promotion banners: where a banner is placed,
 * the screen showing it, and its message.
 */
package com.telvinor.android.analytics

class AnalyticsPromotionCampaign {

    enum class BannerType(val value: String) {
        INTERSTITIAL("interstitial"),
        TOP("top"),
        BOTTOM("bottom")
    }

    enum class BannerReferralScreen(val value: String) {
        SERVICE("service"),
        CONFIRMATION("confirmation")
    }

    enum class BannerMessage(val value: String) {
        EURO_2020("euro2020")
    }

    /**
     * Shares its value with BannerMessage but is a separate type.
     */
    enum class ConsentMessage(val value: String) {
        EURO_2020("euro2020")
    }
}
