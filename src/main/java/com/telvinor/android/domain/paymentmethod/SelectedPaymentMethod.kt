/*
 * Models the payment method a user has picked as a closed set of cases, each pairing a fixed
 * integer id with an optional transaction cost. Because the class is sealed, a `when` over it can
 * list every case without an else branch.
 */
package com.telvinor.android.domain.paymentmethod

import com.telvinor.android.repositories.idealbanks.IdealBank

sealed class SelectedPaymentMethod {
    /**
     * Each case sets this in its body, so it stays out of data class equals, hashCode and
     * toString. The fifteen ids shown are all distinct.
     */
    abstract val id: Int
    /**
     * Null means no cost is attached. Cash always uses null, while every other case takes the cost
     * from its constructor.
     */
    abstract val transactionCost: TransactionCost?

    data class Cash(val cashPayment: CashPaymentOption) : SelectedPaymentMethod() {
        override val id: Int = 0
        override val transactionCost: TransactionCost? = null
    }

    data class Cheque(override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 17
    }

    data class PinHome(override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 2
    }

    /**
     * Apart from Cash, this is the only case that carries more than a cost. The bank is part of
     * equality, so equal costs with different banks are not equal.
     */
    data class Ideal(val bank: IdealBank, override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 3
    }

    data class CreditCard(override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 6
    }

    data class CreditCardHome(override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 4
    }

    data class MealVoucher(override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 9
    }

    data class Sodexo(override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 36
    }

    data class Klarna(override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 15
    }

    data class BanContact(override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 16
    }

    data class BanContactHome(override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 20
    }

    data class PayPal(override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 18
    }

    data class GooglePay(override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 30
    }

    data class PayU(override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 31
    }

    /**
     * Like the other cost-only cases, two values are equal exactly when their costs are equal.
     */
    data class PostFinance(override val transactionCost: TransactionCost?) : SelectedPaymentMethod() {
        override val id: Int = 26
    }
}
