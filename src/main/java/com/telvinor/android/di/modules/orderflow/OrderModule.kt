/*
 * Binds order-flow interfaces to implementations for current orders, IdealBanks, order flow
 * timeout, order details and reorder data. Several data sources are bound to generic interfaces
 * such as CoroutineDataSource, ValueDataSource and KeyValueMemoryDataSource, so repositories
 * depend on the parameterized interface rather than the concrete class. Every binding is @Reusable
 * except the reorder memory source, which is @Singleton.
 */
package com.telvinor.android.di.modules.orderflow

import com.telvinor.android.repositories.generic.KeyValueMemoryDataSource
import com.telvinor.android.repositories.generic.ValueDataSource
import com.telvinor.android.repositories.generic.ValueMemoryDataSource
import com.telvinor.android.repositories.idealbanks.IdealBanksRemoteDataSource
import com.telvinor.android.repositories.idealbanks.IdealBanksRepository
import com.telvinor.android.repositories.idealbanks.IdealBanksRepositoryImpl
import com.telvinor.android.repositories.idealbanks.IdealBanksRequestParameters
import com.telvinor.android.repositories.idealbanks.IdealBanksResult
import com.telvinor.android.repositories.order.CurrentOrdersRepository
import com.telvinor.android.repositories.order.CurrentOrdersRepositoryImpl
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSource
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSourceImpl
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.orderflowtimeout.OrderFlowTimeoutDataSource
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepository
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepositoryImpl
import com.telvinor.android.repositories.reorder.ReorderDataRepositoryImpl
import com.telvinor.android.repositories.reorder.datasource.ReorderDataMemoryDataSource
import com.telvinor.android.repositories.reorder.model.ReorderData
import com.telvinor.android.repositories.reorder.repository.ReorderDataRepository
import com.telvinor.android.repositories.service.CoroutineDataSource

import dagger.Binds
import dagger.Module
import dagger.Reusable

import javax.inject.Singleton

@Module
abstract class OrderModule {

    @Reusable
    @Binds
    abstract fun bindCurrentOrdersRepository(
        currentOrdersRepositoryImpl: CurrentOrdersRepositoryImpl
    ): CurrentOrdersRepository

    /**
     * Dagger builds OrdersLocalDataSourceImpl for every request of OrdersLocalDataSource; this
     * module has no other binding for that interface.
     */
    @Reusable
    @Binds
    abstract fun bindCurrentOrdersLocalDataSource(
        currentOrdersLocalDataSource: OrdersLocalDataSourceImpl
    ): OrdersLocalDataSource

    @Reusable
    @Binds
    abstract fun bindIdealBanksRepository(idealBanksRepository: IdealBanksRepositoryImpl): IdealBanksRepository

    /**
     * Dagger keys include type arguments, so this binding answers only requests for
     * CoroutineDataSource<IdealBanksRequestParameters, IdealBanksResult>. The order details remote
     * source below uses a different pair, so the two do not clash.
     */
    @Reusable
    @Binds
    abstract fun bindIdealBanksRemoteDataSource(
        idealBanksRemoteDataSource: IdealBanksRemoteDataSource
    ): CoroutineDataSource<IdealBanksRequestParameters, IdealBanksResult>

    /**
     * The component may hold only one unqualified ValueDataSource<Long>. A second binding of the
     * same type would fail the build.
     */
    @Reusable
    @Binds
    abstract fun bindOrderFlowTimeoutDataSource(
        orderFlowTimeoutDataSource: OrderFlowTimeoutDataSource
    ): ValueDataSource<Long>

    @Reusable
    @Binds
    abstract fun bindOrderFlowTimeoutRepository(
        orderFlowTimeoutRepository: OrderFlowTimeoutRepositoryImpl
    ): OrderFlowTimeoutRepository

    @Reusable
    @Binds
    abstract fun bindOrderDetailLocalDataSource(
        orderDetailsLocalDataSource: OrderDetailsLocalDataSource
    ): KeyValueMemoryDataSource<OrderDetailsRequestParameters, OrderDetails>

    @Reusable
    @Binds
    abstract fun bindOrderDetailRemoteDataSource(
        orderDetailsRemoteDataSource: OrderDetailsRemoteDataSource
    ): CoroutineDataSource<OrderDetailsRequestParameters, OrderDetails>

    @Binds
    @Singleton
    abstract fun bindReorderDataMemoryDataSource(dataSource: ReorderDataMemoryDataSource): ValueMemoryDataSource<ReorderData>

    @Reusable
    @Binds
    abstract fun bindReorderDataRepository(repository: ReorderDataRepositoryImpl): ReorderDataRepository
}
