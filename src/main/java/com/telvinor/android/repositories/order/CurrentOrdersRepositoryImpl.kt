/*
 * Forwards each call unchanged to the local orders data source, so orders live only in the
 * device's database.
 */
package com.telvinor.android.repositories.order

import com.telvinor.android.domain.placeorder.Order
import com.telvinor.android.repositories.order.datasource.OrdersLocalDataSource
import javax.inject.Inject

class CurrentOrdersRepositoryImpl @Inject constructor(
    private val localDataSource: OrdersLocalDataSource
) : CurrentOrdersRepository {

    /**
     * Returns null when no order has this number.
     */
    override suspend fun getOrder(orderNumber: String): Order? = localDataSource.get(orderNumber)

    override suspend fun saveOrder(order: Order) = localDataSource.save(order)

    override suspend fun deleteOrder(orderNumber: String) = localDataSource.delete(orderNumber)
}
