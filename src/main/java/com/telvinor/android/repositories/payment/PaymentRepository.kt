package com.telvinor.android.repositories.payment

/** What the app remembers of the user's payments. */
interface PaymentRepository {
    fun getRecentlyUsedIDealBank(): String

    fun saveRecentlyUsedIDealBank(bankName: String)
}
