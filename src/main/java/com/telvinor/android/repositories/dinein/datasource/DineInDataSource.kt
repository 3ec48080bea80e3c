package com.telvinor.android.repositories.dinein.datasource

import com.telvinor.android.repositories.dinein.model.DineInOrderData

/** Where the dine-in orders are kept. */
interface DineInDataSource {
    /** Answers the order's row id. */
    fun save(order: DineInOrderData): Long

    fun get(orderNumber: String): DineInOrderData?

    fun deleteAll()
}
