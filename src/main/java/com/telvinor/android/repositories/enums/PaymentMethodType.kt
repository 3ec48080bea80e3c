/*
 * Maps payment method ids to constants; the ids are not in declaration order, and unknown ids
 * resolve to UNSUPPORTED.
 */
package com.telvinor.android.repositories.enums

enum class PaymentMethodType(var id: Int) {
    CASH(0),

    PIN_HOME(2),

    IDEAL(3),

    CREDIT_CARD_HOME(4),

    CREDIT_CARD(6),

    VOUCHER(13),

    KLARNA(15),

    MR_CASH(16),

    PAYPAL(18),

    BANCONTACT_HOME(20),

    POST_FINANCE(26),

    GOOGLE_PAY(30),

    PAY_U(31),

    CHEQUE(17),

    MEAL_VOUCHER(9),

    SODEXO(36),

    UNSUPPORTED(-1);

    companion object {
        @JvmStatic
        fun getValue(id: Int): PaymentMethodType {
            // first throws NoSuchElementException when nothing matches, so id 1 prints to stdout
            // and returns UNSUPPORTED; -1 matches UNSUPPORTED directly.
            return try {
                values().first { it.compare(id) }
            } catch (e: NoSuchElementException) {
                println("Value not found, use default")
                UNSUPPORTED
            }
        }
    }

    private fun compare(id: Int) =
        this.id == id
}
