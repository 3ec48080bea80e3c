/*
 * Maps an integer payment method code onto its analytics label.
 */
package com.telvinor.android.analytics

import javax.inject.Inject

class AnalyticsPaymentMethodMapper @Inject constructor() {

    /**
     * Codes are listed out of numeric order and have gaps. Every unlisted code, such as 1 or 7,
     * and any negative value returns NOT_SELECTED instead of failing. Each of the other 17
     * constants has exactly one code.
     */
    fun map(paymentMethod: Int): AnalyticsPaymentMethod {
        return when (paymentMethod) {
            0 -> AnalyticsPaymentMethod.CASH
            2 -> AnalyticsPaymentMethod.PIN_AT_HOME
            3 -> AnalyticsPaymentMethod.IDEAL
            4 -> AnalyticsPaymentMethod.CREDIT_CARD_AT_DOOR
            6 -> AnalyticsPaymentMethod.CREDIT_CARD
            30 -> AnalyticsPaymentMethod.GOOGLE_PAY
            31 -> AnalyticsPaymentMethod.PAY_U
            13 -> AnalyticsPaymentMethod.VOUCHER
            15 -> AnalyticsPaymentMethod.KLARNA
            16 -> AnalyticsPaymentMethod.MISTER_CASH
            17 -> AnalyticsPaymentMethod.CHEQUE
            18 -> AnalyticsPaymentMethod.PAYPAL
            20 -> AnalyticsPaymentMethod.BANCONTACT
            34 -> AnalyticsPaymentMethod.TAKEAWAY_PAY
            26 -> AnalyticsPaymentMethod.POSTFINANCE
            9 -> AnalyticsPaymentMethod.MEAL_VOUCHER
            36 -> AnalyticsPaymentMethod.SODEXO
            else -> AnalyticsPaymentMethod.NOT_SELECTED
        }
    }
}
