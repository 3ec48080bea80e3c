/*
 * Binds BasketDataProvider through its no-argument constructor; it is unscoped, so each injection
 * receives a new instance.
 */
package com.renvalio.di.modules

import basket.BasketDataProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class BasketModule {

    @Provides
    internal fun providesBasketDataProvider(): BasketDataProvider = BasketDataProvider()
}
