/*
 * Binds the three tipping repository interfaces to their implementations. Each binding is
 * @Reusable, so Dagger may hand out a cached instance or a new one.
 */
package com.telvinor.android.di.modules.features

import com.telvinor.android.repositories.tipping.PlaceTippingPaymentRepository
import com.telvinor.android.repositories.tipping.PlaceTippingPaymentRepositoryImpl
import com.telvinor.android.repositories.tipping.TippingPaymentRepository
import com.telvinor.android.repositories.tipping.TippingPaymentRepositoryImpl
import com.telvinor.android.repositories.tipping.paymentstatus.repository.TippingPaymentStatusRepository
import com.telvinor.android.repositories.tipping.paymentstatus.repository.TippingPaymentStatusRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class TippingModule {

    @Binds
    @Reusable
    abstract fun bindTippingPaymentRepository(repository: TippingPaymentRepositoryImpl): TippingPaymentRepository

    /**
     * Placing a tip and reading its payment status are separate repositories, so a screen that
     * needs both injects two objects.
     */
    @Binds
    @Reusable
    abstract fun bindPlaceTippingPaymentRepository(repository: PlaceTippingPaymentRepositoryImpl): PlaceTippingPaymentRepository

    @Binds
    @Reusable
    abstract fun bindTippingPaymentStatusRepository(
        repository: TippingPaymentStatusRepositoryImpl
    ): TippingPaymentStatusRepository
}
