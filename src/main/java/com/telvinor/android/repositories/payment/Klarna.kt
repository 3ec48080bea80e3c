package com.telvinor.android.repositories.payment

import java.math.BigDecimal

/**
 * Paid online through Klarna. Adds no behaviour; id and transaction fees go straight to PaymentMethodAbstract.
 */
class Klarna(
    id: Int,
    transactionFixed: BigDecimal,
    transactionPercentage: BigDecimal
) : PaymentMethodAbstract(
    id,
    transactionFixed,
    transactionPercentage
)
