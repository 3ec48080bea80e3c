/*
 * Implements the dine-in data source by passing each call straight to the Room DAO. save returns
 * the row id from the insert, and saving an order number again replaces its earlier row.
 */
package com.telvinor.android.repositories.dinein.datasource

import com.telvinor.android.repositories.dinein.dao.DineInOrderDao
import com.telvinor.android.repositories.dinein.model.DineInOrderData
import javax.inject.Inject

/** The dine-in orders in the application database's dine_in_orders table. */
class DineInLocalDataSource @Inject constructor(private val dineInOrderDao: DineInOrderDao) : DineInDataSource {
    override fun save(order: DineInOrderData): Long = dineInOrderDao.insert(order)

    override fun get(orderNumber: String): DineInOrderData? = dineInOrderDao.get(orderNumber)

    override fun deleteAll() = dineInOrderDao.deleteAll()
}
