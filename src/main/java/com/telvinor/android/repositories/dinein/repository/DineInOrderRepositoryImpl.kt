package com.telvinor.android.repositories.dinein.repository

import android.content.Context
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the dine-in order numbers in their own preferences file, in the order they were placed.
 */
@Singleton
class DineInOrderRepositoryImpl @Inject constructor() : DineInOrderRepository {
    private val prefs
        get() = Prefs.context.getSharedPreferences("prefs_dine_in_orders", Context.MODE_PRIVATE)

    override fun saveDineInOrder(orderNumber: String): Long {
        val row = prefs.all.size.toLong() + 1
        return if (prefs.edit().putLong(orderNumber, row).commit()) row else -1L
    }

    override fun isDineInOrder(orderNumber: String): Boolean = prefs.contains(orderNumber)

    override fun deleteAll() {
        prefs.edit().clear().apply()
    }
}
