/*
 * Turns a numeric payment method id and its fixed and percentage transaction fees into a concrete
 * PaymentMethodAbstract subtype. The id is first resolved to a PaymentMethodType, and that type
 * picks the class to build. The same id and fee values go unchanged to every constructor. Eight
 * types share OfflinePaymentMethod, eight get their own class, and UNSUPPORTED yields null.
 */
package com.telvinor.android.repositories.restaurant.model.fallback.restaurantdatacheckout

import com.telvinor.android.repositories.enums.PaymentMethodType
import com.telvinor.android.repositories.payment.GooglePay
import com.telvinor.android.repositories.payment.IDeal
import com.telvinor.android.repositories.payment.Klarna
import com.telvinor.android.repositories.payment.MrCash
import com.telvinor.android.repositories.payment.OfflinePaymentMethod
import com.telvinor.android.repositories.payment.PayPal
import com.telvinor.android.repositories.payment.PayU
import com.telvinor.android.repositories.payment.PaymentMethodAbstract
import com.telvinor.android.repositories.payment.PostFinance
import com.telvinor.android.repositories.payment.Sodexo

import java.math.BigDecimal

class PaymentMethodFactory {
    /**
     * Returns null only when the id resolves to UNSUPPORTED. The fees are neither checked nor
     * scaled here, so a fixed fee of 0.25 and a percentage of 1.5 reach the constructor exactly as
     * given.
     */
    fun create(
        id: Int,
        transactionFixed: BigDecimal,
        transactionPercentage: BigDecimal
    ): PaymentMethodAbstract? {
        // The when has no else branch, so it has to cover every PaymentMethodType value, and a new
        // value needs a branch here before this compiles.
        return when (PaymentMethodType.getValue(id)) {
            // CASH, PIN_HOME, CREDIT_CARD_HOME, CREDIT_CARD, VOUCHER, BANCONTACT_HOME, CHEQUE and
            // MEAL_VOUCHER all build the same OfflinePaymentMethod class, so only the id they
            // carry differs.
            PaymentMethodType.CASH -> OfflinePaymentMethod(
                id,
                transactionFixed,
                transactionPercentage
            )

            PaymentMethodType.PIN_HOME -> OfflinePaymentMethod(
                id,
                transactionFixed,
                transactionPercentage
            )

            PaymentMethodType.IDEAL -> IDeal(id, transactionFixed, transactionPercentage)
            PaymentMethodType.CREDIT_CARD_HOME -> OfflinePaymentMethod(
                id,
                transactionFixed,
                transactionPercentage
            )

            PaymentMethodType.CREDIT_CARD -> OfflinePaymentMethod(
                id,
                transactionFixed,
                transactionPercentage
            )

            PaymentMethodType.VOUCHER -> OfflinePaymentMethod(
                id,
                transactionFixed,
                transactionPercentage
            )

            PaymentMethodType.KLARNA -> Klarna(id, transactionFixed, transactionPercentage)
            PaymentMethodType.MR_CASH -> MrCash(id, transactionFixed, transactionPercentage)
            PaymentMethodType.PAYPAL -> PayPal(id, transactionFixed, transactionPercentage)
            PaymentMethodType.BANCONTACT_HOME -> OfflinePaymentMethod(
                id,
                transactionFixed,
                transactionPercentage
            )

            PaymentMethodType.POST_FINANCE -> PostFinance(id, transactionFixed, transactionPercentage)
            PaymentMethodType.GOOGLE_PAY -> GooglePay(id, transactionFixed, transactionPercentage)
            PaymentMethodType.PAY_U -> PayU(id, transactionFixed, transactionPercentage)
            PaymentMethodType.CHEQUE -> OfflinePaymentMethod(
                id,
                transactionFixed,
                transactionPercentage
            )

            PaymentMethodType.MEAL_VOUCHER -> OfflinePaymentMethod(
                id,
                transactionFixed,
                transactionPercentage
            )

            PaymentMethodType.SODEXO -> Sodexo(id, transactionFixed, transactionPercentage)
            // Callers see this case only through the nullable return type and must handle a
            // missing method.
            PaymentMethodType.UNSUPPORTED -> null
        }
    }
}
