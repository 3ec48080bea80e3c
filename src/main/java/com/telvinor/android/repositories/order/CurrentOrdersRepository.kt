package com.telvinor.android.repositories.order

import com.telvinor.android.domain.placeorder.Order

/**
 * The orders placed on this device, by order number.
 */
interface CurrentOrdersRepository {
    suspend fun getOrder(orderNumber: String): Order?

    suspend fun saveOrder(order: Order)

    suspend fun deleteOrder(orderNumber: String)
}
