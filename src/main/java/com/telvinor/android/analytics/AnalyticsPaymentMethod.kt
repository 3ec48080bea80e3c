/*
 * Lists the payment method labels sent to analytics; AnalyticsPaymentMethodMapper picks one of
 * them from an integer code.
 */
package com.telvinor.android.analytics

enum class AnalyticsPaymentMethod(val value: String) {
    CASH("Cash"),
    PIN_AT_HOME("Pin at door"),
    IDEAL("iDEAL"),
    CREDIT_CARD_AT_DOOR("Credit card at door"),
    CREDIT_CARD("Credit card"),
    VOUCHER("Voucher"),
    KLARNA("Sofortüberweisung"),
    MISTER_CASH("Mister Cash"),
    PAYPAL("PayPal"),
    BANCONTACT("Bancontact (pin aan huis BE)"),
    GOOGLE_PAY("Google Pay"),
    PAY_U("PayU"),
    TAKEAWAY_PAY("Takeaway Pay"),
    POSTFINANCE("PostFinance"),
    CHEQUE("Cheque"),
    MEAL_VOUCHER("Meal Voucher"),
    SODEXO("Sodexo"),
    /**
     * This "none" label is the fallback for any code the mapper does not list.
     */
    NOT_SELECTED("none")
}
