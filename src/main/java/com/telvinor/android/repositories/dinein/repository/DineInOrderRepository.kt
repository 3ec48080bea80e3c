package com.telvinor.android.repositories.dinein.repository

/**
 * The numbers of the orders placed at a table (dine-in), so their details show them as such.
 */
interface DineInOrderRepository {
    /**
     * Answers the order's row number, or -1 when it could not be stored.
     */
    suspend fun saveDineInOrder(orderNumber: String): Long

    suspend fun isDineInOrder(orderNumber: String): Boolean

    suspend fun deleteAll()
}
