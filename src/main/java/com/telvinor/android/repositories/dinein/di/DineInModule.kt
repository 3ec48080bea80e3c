/*
 * Tells Dagger which implementation serves each dine-in interface; the bindings add no logic of
 * their own.
 */
package com.telvinor.android.repositories.dinein.di

import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepository
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepositoryImpl
import com.telvinor.android.repositories.dinein.datasource.DineInDataSource
import com.telvinor.android.repositories.dinein.datasource.DineInLocalDataSource
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class DineInModule {

    /**
     * Has no scope here, so this binding itself does not share one instance between injections.
     */
    @Binds
    abstract fun bindDineInOrderDetailsRepository(repository: DineInOrderDetailsRepositoryImpl): DineInOrderDetailsRepository

    @Binds
    @Reusable
    abstract fun bindDineInRepository(repository: DineInOrderRepositoryImpl): DineInOrderRepository

    @Binds
    @Reusable
    abstract fun bindDineInDataSource(dataSource: DineInLocalDataSource): DineInDataSource
}
