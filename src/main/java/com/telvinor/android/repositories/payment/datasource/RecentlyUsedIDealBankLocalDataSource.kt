package com.telvinor.android.repositories.payment.datasource

import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/** Kept in the payment preferences, which checkout reads too; empty when none was used yet. */
class RecentlyUsedIDealBankLocalDataSource @Inject constructor(private val paymentPreferences: Prefs.Payment) : RecentlyUsedIDealBankDataSource {
    override fun get(): String = paymentPreferences.recentlyUsedIDealBankName.get()

    override fun set(bankName: String) = paymentPreferences.recentlyUsedIDealBankName.save(bankName)
}
