/*
 * Room access to the stored delivery address: plain insert, update and clear, lookup by delivery
 * area and country, and an upsert built from them. The upsert updates first and inserts only when
 * no row changed.
 */
package com.telvinor.android.repositories.checkout.deliveryaddress.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressData

@Dao
interface DeliveryAddressDao {
    /**
     * ABORT makes a clashing primary key throw instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertDeliveryAddressData(deliveryAddress: DeliveryAddressData): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateDeliveryAddressData(deliveryAddress: DeliveryAddressData): Int

    @Query("DELETE FROM delivery_address")
    suspend fun clearDeliveryAddress()

    @Query("SELECT * FROM delivery_address WHERE deliveryAreaId = :deliveryAreaId AND countryIso = :countryIso")
    suspend fun getDeliveryAddressDataByIdAndIso(deliveryAreaId: String, countryIso: String): DeliveryAddressData?

    /**
     * Updates the stored address of the same country and delivery area, or inserts it when there
     * is none. Gives the number of rows written.
     */
    @Transaction
    suspend fun upsertDeliveryAddressData(deliveryAddress: DeliveryAddressData): Int {
        // @Update matches the row by primary key; 0 means there is no such row, for example when
        // the table is empty.
        val updated = updateDeliveryAddressData(deliveryAddress)
        if (updated > 0) return updated
        // @Transaction keeps the update and the insert together. The insert's row id is ignored,
        // and one row is reported.
        insertDeliveryAddressData(deliveryAddress)
        return 1
    }
}
