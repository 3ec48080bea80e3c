/*
 * Supplies CartRepositoryImpl by direct construction. The binding is the concrete class, so
 * consumers must inject CartRepositoryImpl itself.
 */
package com.telvinor.android.di.modules.orderflow

import com.telvinor.android.repositories.cart.CartRepositoryImpl

import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
class CartModule {
    @Provides
    @Reusable
    @Suppress("FunctionOnlyReturningConstant")
    fun provideCartRepository(): CartRepositoryImpl {
        return CartRepositoryImpl()
    }
}
