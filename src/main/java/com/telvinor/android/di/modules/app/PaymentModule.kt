/*
 * Supplies payment dependencies: PaymentRepository and RecentlyUsedIDealBankDataSource are bound
 * as @Reusable to their implementations, and the Prefs.Payment object is provided once per
 * component after Prefs is initialized with the application context.
 */
package com.telvinor.android.di.modules.app

import android.content.Context

import com.telvinor.android.repositories.payment.PaymentRepository
import com.telvinor.android.repositories.payment.PaymentRepositoryImpl
import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankDataSource
import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankLocalDataSource
import com.telvinor.android.repositories.sharedprefs.Prefs

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Singleton

@Module
abstract class PaymentModule {

    @Binds
    @Reusable
    abstract fun bindPaymentRepository(paymentRepository: PaymentRepositoryImpl): PaymentRepository

    @Binds
    @Reusable
    abstract fun bindRecentlyUsedIDealDataSource(recentlyUsedIDealBankDataSource: RecentlyUsedIDealBankLocalDataSource): RecentlyUsedIDealBankDataSource

    companion object {
        @Singleton
        @Provides
        fun providePrefsPayment(applicationContext: Context): Prefs.Payment {
            // Prefs.init receives the context before Prefs.Payment is returned, so any consumer of
            // this binding gets it only after that call; @Singleton limits the provider to one run
            // per component.
            Prefs.init(applicationContext)

            return Prefs.Payment
        }
    }
}
