package com.telvinor.android.repositories.dinein.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An order placed at a table (dine-in), kept by its number. */
@Entity(tableName = "dine_in_orders")
data class DineInOrderData(
    @PrimaryKey val orderNumber: String
)
