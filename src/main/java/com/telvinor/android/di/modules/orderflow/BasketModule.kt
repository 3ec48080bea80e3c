package com.telvinor.android.di.modules.orderflow

import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.basket.BasketRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

/**
 * Baskets live in memory for the life of the component, so the repository is shared by the whole
 * order flow.
 */
@Module
abstract class BasketModule {

    @Binds
    @Singleton
    abstract fun bindBasketRepository(basketRepository: BasketRepositoryImpl): BasketRepository
}
