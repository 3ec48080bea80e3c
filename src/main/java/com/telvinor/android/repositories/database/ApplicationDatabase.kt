package com.telvinor.android.repositories.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.telvinor.android.repositories.checkout.deliveryaddress.dao.DeliveryAddressDao
import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressData
import com.telvinor.android.repositories.order.dao.OrderDataDao
import com.telvinor.android.repositories.order.model.OrderData

/**
 * The app's own data: delivery addresses per country and area, and the orders placed but not yet
 * completed.
 */
@Database(entities = [DeliveryAddressData::class, OrderData::class], version = 1, exportSchema = false)
abstract class ApplicationDatabase : RoomDatabase() {
    abstract fun deliveryAddressDao(): DeliveryAddressDao

    abstract fun orderDataDao(): OrderDataDao
}
