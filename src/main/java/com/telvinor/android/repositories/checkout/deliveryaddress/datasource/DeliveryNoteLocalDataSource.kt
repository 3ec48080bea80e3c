/*
 * Keeps delivery notes in a delivery_note table it creates itself in the app database, one row per
 * delivery area and country, and runs every call on the IO dispatcher.
 */
package com.telvinor.android.repositories.checkout.deliveryaddress.datasource

import com.telvinor.android.repositories.database.ApplicationDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The delivery notes the customer chose to keep, per delivery area and country, in the app's
 * database (table `delivery_note`, made on first use).
 */
class DeliveryNoteLocalDataSource(private val database: ApplicationDatabase) {

    /**
     * The database is opened on first access from any method, and the table is created then, so
     * every statement below finds it.
     */
    private val db by lazy {
        database.openHelper.writableDatabase.apply {
            execSQL("CREATE TABLE IF NOT EXISTS delivery_note (deliveryAreaId TEXT NOT NULL, countryIso TEXT NOT NULL, note TEXT NOT NULL, PRIMARY KEY(deliveryAreaId, countryIso))")
        }
    }

    suspend fun get(deliveryAreaId: String, isoCode: String): String? = withContext(Dispatchers.IO) {
        // Only the first row is read, since the composite primary key allows at most one note per
        // area and country.
        db.query("SELECT note FROM delivery_note WHERE deliveryAreaId = ? AND countryIso = ?", arrayOf(deliveryAreaId, isoCode))
            .use { if (it.moveToFirst()) it.getString(0) else null }
    }

    suspend fun set(deliveryAreaId: String, isoCode: String, note: String) = withContext(Dispatchers.IO) {
        // INSERT OR REPLACE overwrites an existing note for the same area and country instead of
        // failing on the key.
        db.execSQL("INSERT OR REPLACE INTO delivery_note (deliveryAreaId, countryIso, note) VALUES (?, ?, ?)", arrayOf(deliveryAreaId, isoCode, note))
    }

    suspend fun remove(deliveryAreaId: String, isoCode: String) = withContext(Dispatchers.IO) {
        db.execSQL("DELETE FROM delivery_note WHERE deliveryAreaId = ? AND countryIso = ?", arrayOf(deliveryAreaId, isoCode))
    }

    suspend fun clear() = withContext(Dispatchers.IO) { db.execSQL("DELETE FROM delivery_note") }
}
