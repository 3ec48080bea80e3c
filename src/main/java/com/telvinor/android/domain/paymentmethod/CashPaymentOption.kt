package com.telvinor.android.domain.paymentmethod

import java.math.BigDecimal

/**
 * Because the class is sealed, a when over these options can be exhaustive without an else branch.
 */
sealed class CashPaymentOption {
    /**
     * The amount paid should match the "total" exactly.
     */
    object ExactAmount : CashPaymentOption()

    /**
     * The amount paid can be composed from the [compositionTotal].
     */
    data class Composition(val compositionTotal: BigDecimal) : CashPaymentOption()
}
