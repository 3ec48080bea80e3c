/*
 * Models a transaction fee as either a percentage rate or a fixed amount.
 */
package com.telvinor.android.domain.paymentmethod

import java.math.BigDecimal

sealed class TransactionCost {
    data class Percentage(val percentage: BigDecimal) : TransactionCost()
    data class Amount(val amount: BigDecimal) : TransactionCost()
}
