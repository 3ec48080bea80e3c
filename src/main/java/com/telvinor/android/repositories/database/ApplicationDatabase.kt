package com.telvinor.android.repositories.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.telvinor.android.repositories.checkout.deliveryaddress.dao.DeliveryAddressDao
import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressData
import com.telvinor.android.repositories.dinein.dao.DineInOrderDao
import com.telvinor.android.repositories.dinein.model.DineInOrderData
import com.telvinor.android.repositories.order.dao.OrderDataDao
import com.telvinor.android.repositories.order.model.OrderData

/**
 * The app's own data: delivery addresses per country and area, and the orders placed but not yet
 * completed, and the orders placed at a table.
 */
@Database(entities = [DeliveryAddressData::class, OrderData::class, DineInOrderData::class], version = 1, exportSchema = false)
abstract class ApplicationDatabase : RoomDatabase() {
    abstract fun deliveryAddressDao(): DeliveryAddressDao

    abstract fun orderDataDao(): OrderDataDao

    abstract fun dineInOrderDao(): DineInOrderDao
}
