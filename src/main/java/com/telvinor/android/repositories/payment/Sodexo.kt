/*
 * Payment method that only forwards its id and its fixed and percentage transaction values to
 * PaymentMethodAbstract.
 */
package com.telvinor.android.repositories.payment

import java.math.BigDecimal

class Sodexo(
    id: Int,
    transactionFixed: BigDecimal,
    transactionPercentage: BigDecimal
) : PaymentMethodAbstract(
    id,
    transactionFixed,
    transactionPercentage
)
