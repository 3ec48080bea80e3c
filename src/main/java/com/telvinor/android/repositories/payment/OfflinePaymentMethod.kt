package com.telvinor.android.repositories.payment

import java.math.BigDecimal

/**
 * Paid at the door or with a voucher (cash, card at home, cheque, meal voucher...): the type id tells them apart. Adds no behaviour; id and transaction fees go straight to PaymentMethodAbstract.
 */
class OfflinePaymentMethod(
    id: Int,
    transactionFixed: BigDecimal,
    transactionPercentage: BigDecimal
) : PaymentMethodAbstract(
    id,
    transactionFixed,
    transactionPercentage
)
