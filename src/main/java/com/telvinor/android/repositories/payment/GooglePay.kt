package com.telvinor.android.repositories.payment

import java.math.BigDecimal

/**
 * Paid online through GooglePay. Adds no behaviour; id and transaction fees go straight to PaymentMethodAbstract.
 */
class GooglePay(
    id: Int,
    transactionFixed: BigDecimal,
    transactionPercentage: BigDecimal
) : PaymentMethodAbstract(
    id,
    transactionFixed,
    transactionPercentage
)
