package com.telvinor.android.repositories.orderdetails.datasource

import com.telvinor.android.repositories.orderdetails.model.OrderDetails

/** Order details already read in this run of the app, by order id. */
class OrderDetailsLocalDataSource {
    private val cache = mutableMapOf<String, OrderDetails>()

    fun get(orderId: String): OrderDetails? = synchronized(cache) { cache[orderId] }

    fun set(orderId: String, orderDetails: OrderDetails) = synchronized(cache) { cache[orderId] = orderDetails }

    fun remove(orderId: String): OrderDetails? = synchronized(cache) { cache.remove(orderId) }
}
