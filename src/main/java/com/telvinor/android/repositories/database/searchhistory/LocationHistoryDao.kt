/*
 * Declares the location history queries for Room and implements them by hand: reads map each row
 * by column name, and each write runs in its own transaction on the open helper's writable
 * database.
 */
package com.telvinor.android.repositories.database.searchhistory

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * Reads and clears `location_history`.
 */
@Dao
interface LocationHistoryDao {
    /**
     * Ascending timestamp, so the oldest search comes first.
     */
    @Query("SELECT * FROM location_history ORDER BY timestamp")
    fun getAll(): List<LocationHistoryEntity>

    @Query("DELETE FROM location_history")
    fun deleteAll()

    /** Stores the location over any with the same address; its row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(location: LocationHistoryEntity): Long
}

/** The database's implementation of [LocationHistoryDao], running the SQL its annotations give. */
class LocationHistoryDao_Impl(private val database: RoomDatabase) : LocationHistoryDao {
    /**
     * Stops at the first moveToNext that returns false; use closes the cursor afterwards.
     */
    override fun getAll(): List<LocationHistoryEntity> =
        database.query(SimpleSQLiteQuery("SELECT * FROM location_history ORDER BY timestamp")).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.toEntity() else null }.toList()
        }

    override fun deleteAll() = database.runInTransaction {
        database.openHelper.writableDatabase.execSQL("DELETE FROM location_history")
    }

    /**
     * Returns the new row id. formatted_address is the key, so repeating a search replaces the old
     * row: A at timestamp 1, B at 2, then A again at 3 leaves two rows, and getAll gives B then A.
     */
    override fun insert(location: LocationHistoryEntity): Long = database.runInTransaction<Long> {
        database.openHelper.writableDatabase.insert("location_history", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("formatted_address", location.formattedAddress)
            put("country_iso_code", location.countryIsoCode)
            put("latitude", location.latitude)
            put("longitude", location.longitude)
            put("postcode", location.postcode)
            put("street", location.street)
            put("house_number", location.houseNumber)
            put("timestamp", location.timestamp)
            put("delivery_area_id", location.deliveryAreaId)
        })
    }

    /**
     * delivery_area_id may be null, and getString returns null for it; the other columns are NOT
     * NULL in the table.
     */
    private fun Cursor.toEntity() = LocationHistoryEntity(
        formattedAddress = getString(getColumnIndexOrThrow("formatted_address")),
        countryIsoCode = getString(getColumnIndexOrThrow("country_iso_code")),
        latitude = getDouble(getColumnIndexOrThrow("latitude")),
        longitude = getDouble(getColumnIndexOrThrow("longitude")),
        postcode = getString(getColumnIndexOrThrow("postcode")),
        street = getString(getColumnIndexOrThrow("street")),
        houseNumber = getString(getColumnIndexOrThrow("house_number")),
        timestamp = getLong(getColumnIndexOrThrow("timestamp")),
        deliveryAreaId = getString(getColumnIndexOrThrow("delivery_area_id")),
    )
}
