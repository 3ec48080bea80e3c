package com.telvinor.android.repositories.dinein.repository.di

import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl

import dagger.Binds
import dagger.Module

/**
 * The implementation is itself a singleton, so GetOrderMode, SetOrderModeAndOrderFlow and the
 * domain interface all reach the same order mode.
 */
@Module
abstract class OrderModeModule {

    @Binds
    abstract fun bindOrderModeAndOrderFlowRepository(
        orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
    ): OrderModeAndOrderFlowRepository
}
