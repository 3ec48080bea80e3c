/*
 * Passes the last iDEAL bank name to and from the injected data source unchanged, with no caching
 * or checks.
 */
package com.telvinor.android.repositories.payment

import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankDataSource
import javax.inject.Inject

class PaymentRepositoryImpl @Inject constructor(
    private val recentlyUsedIDealBankDataSource: RecentlyUsedIDealBankDataSource
) : PaymentRepository {
    override fun getRecentlyUsedIDealBank(): String = recentlyUsedIDealBankDataSource.get()

    override fun saveRecentlyUsedIDealBank(bankName: String) = recentlyUsedIDealBankDataSource.set(bankName)
}
