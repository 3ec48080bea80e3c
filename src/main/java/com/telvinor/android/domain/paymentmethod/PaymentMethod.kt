/*
 * Defines a serializable payment method record with fixed and percentage costs, plus the integer
 * ids of the known methods and a lookup that turns an id into a three-part text key. Every id in
 * PAYMENT_METHODS also has its own branch in getName, so a new method needs the constant, the list
 * entry and a name branch.
 */
package com.telvinor.android.domain.paymentmethod

import java.io.Serializable
import java.math.BigDecimal

class PaymentMethod : Serializable {
    /**
     * Nullable, so a freshly built instance has no id or costs until they are assigned.
     */
    var id: String? = null
    var fixedCosts: BigDecimal? = null
    var percentageCosts: BigDecimal? = null

    companion object {
        /**
         * Fixed value keeps serialized instances readable after changes to the class that keep its
         * fields compatible.
         */
        private const val serialVersionUID = -4136451535640230517L

        // Payment methods options
        const val PAYMENT_CASH = 0
        /**
         * Ids are sparse and not in numeric order. Each must stay distinct, because getName and
         * isOnlinePayment switch on these values.
         */
        const val PAYMENT_PIN_HOME = 2
        const val PAYMENT_IDEAL = 3
        const val PAYMENT_CC_HOME = 4
        const val PAYMENT_CREDITCARD = 6
        const val PAYMENT_GOOGLE_PAY = 30
        const val PAYMENT_PAYU = 31
        const val PAYMENT_VOUCHER = 13
        const val PAYMENT_MEAL_VOUCHER = 9
        const val PAYMENT_KLARNA = 15
        const val PAYMENT_BANCONTACT = 16
        const val PAYMENT_BANCONTACT_HOME = 20
        const val PAYMENT_PAYPAL = 18
        const val PAYMENT_POST_FINANCE = 26
        const val PAYMENT_TAKEAWAY_PAY = 34
        const val PAYMENT_SODEXO = 36
        const val PAYMENT_CHEQUE = 17

        // Payment method data
        val PAYMENT_METHODS: List<Int> = arrayListOf(PAYMENT_CASH, PAYMENT_PIN_HOME, PAYMENT_IDEAL,
                PAYMENT_CC_HOME, PAYMENT_CREDITCARD, PAYMENT_VOUCHER, PAYMENT_KLARNA, PAYMENT_BANCONTACT, PAYMENT_PAYPAL, PAYMENT_BANCONTACT_HOME,
                PAYMENT_POST_FINANCE, PAYMENT_GOOGLE_PAY, PAYMENT_PAYU, PAYMENT_TAKEAWAY_PAY,
                PAYMENT_CHEQUE, PAYMENT_MEAL_VOUCHER, PAYMENT_SODEXO)

        const val INVALID_PAYMENT_METHOD = -1

        // Name keys of the given payment method; unknown ids fall back to a generic key
        @JvmStatic
        fun getName(id: Int): Triple<String, String, String> = when (id) {
            // For example, getName(30) returns ("checkout", "payment", "android_pay").
            PAYMENT_CASH -> Triple("checkout", "payment", "cash")
            PAYMENT_CREDITCARD -> Triple("checkout", "payment", "creditcard")
            PAYMENT_MEAL_VOUCHER -> Triple("checkout", "payment", "mealvoucher")
            PAYMENT_VOUCHER -> Triple("checkout", "payment", "voucher")
            PAYMENT_BANCONTACT_HOME -> Triple("checkout", "payment", "mobile_bancontact")
            PAYMENT_POST_FINANCE -> Triple("checkout", "payment", "post_finance")
            PAYMENT_TAKEAWAY_PAY -> Triple("checkout", "payment", "takeaway_pay")
            PAYMENT_SODEXO -> Triple("checkout", "payment", "sodexo")
            PAYMENT_PIN_HOME -> Triple("checkout", "payment", "mobile_pin")
            PAYMENT_IDEAL -> Triple("checkout", "payment", "ideal")
            PAYMENT_CC_HOME -> Triple("checkout", "payment", "mobile_creditcard")
            PAYMENT_GOOGLE_PAY -> Triple("checkout", "payment", "android_pay")
            PAYMENT_PAYU -> Triple("checkout", "payment", "payu")
            // Keys need not echo the constant names: Klarna maps to "sofort" and Bancontact to
            // "mrcash", so edit by key, not by name.
            PAYMENT_KLARNA -> Triple("checkout", "payment", "sofort")
            PAYMENT_BANCONTACT -> Triple("checkout", "payment", "mrcash")
            PAYMENT_CHEQUE -> Triple("checkout", "payment", "cheque")
            PAYMENT_PAYPAL -> Triple("checkout", "payment", "paypal")
            else -> Triple("menu", "header", "distance_unknown")
        }
    }
}
