/*
 * Turns order numbers into rows through the mapper and hands them to the data source. Because the
 * data source's calls are blocking, each call switches to the IO dispatcher.
 */
package com.telvinor.android.repositories.dinein.repository

import com.telvinor.android.repositories.dinein.datasource.DineInDataSource
import com.telvinor.android.repositories.dinein.mapper.DineInOrderMapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the dine-in order numbers in the data source (the application database), off the main thread.
 */
class DineInOrderRepositoryImpl @Inject constructor(
    private val dataSource: DineInDataSource,
    private val mapper: DineInOrderMapper
) : DineInOrderRepository {

    override suspend fun saveDineInOrder(orderNumber: String): Long = withContext(Dispatchers.IO) {
        dataSource.save(mapper.mapToData(orderNumber))
    }

    /**
     * An order counts as dine-in exactly when a row with its number exists; the row's contents are
     * never looked at.
     */
    override suspend fun isDineInOrder(orderNumber: String): Boolean = withContext(Dispatchers.IO) {
        dataSource.get(orderNumber) != null
    }

    override suspend fun deleteAll() = withContext(Dispatchers.IO) {
        dataSource.deleteAll()
    }
}
