/*
 * Maps JSON payment method names to enum constants through each SerialName, so JSON names such as
 * AccountCredit decode as ACCOUNT_CREDIT.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class PaymentMethodResponse {
    @SerialName("None")
    NONE,
    @SerialName("Cash")
    CASH,
    @SerialName("Card")
    CARD,
    @SerialName("AccountCredit")
    ACCOUNT_CREDIT,
    @SerialName("Voucher")
    VOUCHER,
    @SerialName("PayPal")
    PAY_PAL,
    @SerialName("Interac")
    INTERAC,
    @SerialName("ApplePay")
    APPLE_PAY,
}
