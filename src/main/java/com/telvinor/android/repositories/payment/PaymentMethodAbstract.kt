package com.telvinor.android.repositories.payment

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A payment method a restaurant accepts, with its transaction fees: a fixed amount plus a
 * fraction of the price (0.015 is 1.5 percent), as CartTools charges them.
 */
abstract class PaymentMethodAbstract(
    val id: Int,
    val transactionFixed: BigDecimal,
    val transactionPercentage: BigDecimal
) : Serializable {

    open fun calculateTransactionCosts(price: BigDecimal): BigDecimal =
        transactionFixed.add(price.multiply(transactionPercentage).setScale(2, RoundingMode.HALF_UP))
}
