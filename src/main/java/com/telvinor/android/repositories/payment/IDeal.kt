package com.telvinor.android.repositories.payment

import java.math.BigDecimal

/**
 * Paid online through IDeal. Adds no behaviour; id and transaction fees go straight to PaymentMethodAbstract.
 */
class IDeal(
    id: Int,
    transactionFixed: BigDecimal,
    transactionPercentage: BigDecimal
) : PaymentMethodAbstract(
    id,
    transactionFixed,
    transactionPercentage
)
