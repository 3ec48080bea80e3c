/*
 * Declares Room's statements on dine_in_orders: an insert that replaces any row with the same
 * order number, a lookup by number that gives null when absent, and a clear-all.
 */
package com.telvinor.android.repositories.dinein.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telvinor.android.repositories.dinein.model.DineInOrderData

@Dao
interface DineInOrderDao {
    /** Answers the row's id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(order: DineInOrderData): Long

    @Query("SELECT * FROM dine_in_orders WHERE orderNumber = :orderNumber")
    fun get(orderNumber: String): DineInOrderData?

    @Query("DELETE FROM dine_in_orders")
    fun deleteAll()
}
