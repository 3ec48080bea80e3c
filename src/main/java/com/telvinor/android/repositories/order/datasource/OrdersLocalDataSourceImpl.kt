/*
 * Each call maps between Order and its row with OrderDataMapper. It then runs the DAO call on the
 * IO dispatcher, because these DAO methods are blocking rather than suspending.
 */
package com.telvinor.android.repositories.order.datasource

import com.telvinor.android.domain.placeorder.Order
import com.telvinor.android.repositories.order.dao.OrderDataDao
import com.telvinor.android.repositories.order.model.OrderDataMapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Placed orders in the `current_orders` table, read and written off the main thread.
 */
class OrdersLocalDataSourceImpl @Inject constructor(
    private val orderDataDao: OrderDataDao,
    private val orderDataMapper: OrderDataMapper
) : OrdersLocalDataSource {

    override suspend fun get(orderNumber: String): Order? = withContext(Dispatchers.IO) {
        // A missing row gives null without calling the mapper.
        orderDataDao.get(orderNumber)?.let(orderDataMapper::mapToDomain)
    }

    override suspend fun save(order: Order) = withContext(Dispatchers.IO) {
        // The mapper stamps the row with the current time, so saving an existing number replaces
        // that row with a new timestamp.
        orderDataDao.insert(orderDataMapper.mapToData(order))
    }

    override suspend fun delete(orderNumber: String) = withContext(Dispatchers.IO) {
        orderDataDao.delete(orderNumber)
    }
}
