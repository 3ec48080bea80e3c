/*
 * Contract for storing placed orders on the device by order number.
 */
package com.telvinor.android.repositories.order.datasource

import com.telvinor.android.domain.placeorder.Order

interface OrdersLocalDataSource {
    suspend fun get(orderNumber: String): Order?

    suspend fun save(order: Order)

    suspend fun delete(orderNumber: String)
}
