package com.telvinor.android.repositories.payment.datasource

/** The name of the iDEAL bank the user paid with last. */
interface RecentlyUsedIDealBankDataSource {
    fun get(): String

    fun set(bankName: String)
}
