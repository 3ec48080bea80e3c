/*
 * Supplies the screen names the AnalyticsScreenNameManager contract asks for. Each one is an
 * Android string resource id from this module's R class, not resolved text. Nothing is computed or
 * stored beyond these fixed ids, so callers must look up the text through Android resources
 * themselves.
 */
package com.telvinor.android.analytics

import com.telvinor.android.analytics.R

/**
 * Holds no mutable state, since every property is a constant resource id assigned when the
 * instance is built.
 */
class AnalyticsScreenNameManagerImpl : AnalyticsScreenNameManager {
    override val faq = R.string.firebase_faq_screen_name
    override val search = R.string.firebase_search_screen_name
    override val createAccount = R.string.firebase_create_account_screen_name
    override val signIn2fa = R.string.firebase_signin_2fa_screen_name
    override val favorites = R.string.firebase_favorites_screen_name
    override val orderDetail = R.string.firebase_order_detail_screen_name
    override val orderHistory = R.string.firebase_order_history_screen_name
    override val orderNumber = R.string.firebase_order_number_screen_name
    override val message = R.string.firebase_message_screen_name
    override val inbox = R.string.firebase_inbox_screen_name
    override val confirmation = R.string.firebase_confirmation_screen_name
    override val resetPassword = R.string.firebase_reset_password_screen_name
    override val signIn = R.string.firebase_sign_in_screen_name
    override val language = R.string.firebase_language_screen_name
    override val country = R.string.firebase_country_screen_name
    override val personalData = R.string.firebase_personal_data_screen_name
    override val colophon = R.string.firebase_colophon_screen_name
    override val termsAndConditions = R.string.firebase_terms_and_conditions_screen_name
    override val privacyStatement = R.string.firebase_privacy_statement_screen_name
    override val voucher = R.string.firebase_voucher_screen_name
    override val discounts = R.string.firebase_discounts_screen_name
    override val info = R.string.firebase_info_screen_name
    override val reviews = R.string.firebase_reviews_screen_name
    override val checkout = R.string.firebase_checkout_screen_name
    override val basket = R.string.firebase_basket_screen_name
    override val menu = R.string.firebase_menu_screen_name
    override val tippingInfo = R.string.firebase_tipping_info_screen_name
    /**
     * The property and resource names differ here: filters reads firebase_filter_screen_name, in
     * the singular.
     */
    override val filters = R.string.firebase_filter_screen_name
    /**
     * cuisineList reads firebase_cuisine_screen_name, which has no list suffix.
     */
    override val cuisineList = R.string.firebase_cuisine_screen_name
    /**
     * restaurantList is backed by firebase_service_screen_name, not by a resource with restaurant
     * in its name, so a rename on either side must keep this pairing.
     */
    override val restaurantList = R.string.firebase_service_screen_name
    override val tapAllowance = R.string.firebase_tap_allowance_screen_name
}
