/*
 * Binds the order-details and order-history repositories and builds the order-details local and
 * remote data sources. The local source gets nothing injected; the remote one wraps the
 * RequestHelper from the graph.
 */
package com.telvinor.android.di.modules.features.orderhistory

import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepositoryImpl
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSource
import com.telvinor.android.repositories.orderhistory.OrderHistoryRepository
import com.telvinor.android.repositories.orderhistory.OrderHistoryRepositoryImpl
import com.telvinor.android.repositories.shared.request.RequestHelper

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
abstract class OrderHistoryModule {

    @Binds
    @Reusable
    abstract fun bindOrderDetailsRepository(orderDetailsRepository: OrderDetailsRepositoryImpl): OrderDetailsRepository

    @Binds
    @Reusable
    abstract fun bindOrderHistoryRepository(orderHistoryRepository: OrderHistoryRepositoryImpl): OrderHistoryRepository

    companion object {
        @Provides
        @Reusable
        fun provideOrderDetailLocalDataSource(): OrderDetailsLocalDataSource {
            // @Reusable lets Dagger return an earlier instance, so any state kept inside this
            // source can carry over between consumers.
            return OrderDetailsLocalDataSource()
        }

        @Provides
        @Reusable
        fun providesOrderDetailsRemoteDataSource(requestHelper: RequestHelper): OrderDetailsRemoteDataSource {
            // The RequestHelper is injected from elsewhere in the graph; this module does not
            // provide it.
            return OrderDetailsRemoteDataSource(requestHelper)
        }
    }
}
