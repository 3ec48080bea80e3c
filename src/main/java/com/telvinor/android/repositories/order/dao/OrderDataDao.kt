/*
 * Room queries on current_orders, keyed by orderNumber.
 */
package com.telvinor.android.repositories.order.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telvinor.android.repositories.order.model.OrderData

@Dao
interface OrderDataDao {
    /**
     * Inserting an order whose number is already stored replaces that row, so saving again updates
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(orderData: OrderData)

    @Query("DELETE FROM current_orders WHERE orderNumber = :orderNumber")
    fun delete(orderNumber: String)

    @Query("DELETE FROM current_orders")
    fun deleteAll()

    /**
     * Returns null when no row has the number.
     */
    @Query("SELECT * FROM current_orders WHERE orderNumber = :orderNumber")
    fun get(orderNumber: String): OrderData?
}
