/*
 * Declares the favourites queries for Room and implements them by hand against the database's open
 * helper. Rows are written column by column into `favorites` and read back by column name into
 * NewFavorite, so each column name here must match the table that FavoriteDatabase_Impl creates.
 */
package com.telvinor.android.repositories.database.favorite

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.telvinor.android.repositories.favorite.model.NewFavorite

/** Reads and writes `favorites`. */
@Dao
interface FavoriteDao {
    /**
     * Ascending date_added, so the oldest favourite comes first.
     */
    @Query("SELECT * FROM favorites ORDER BY date_added")
    fun getAll(): List<NewFavorite>

    /**
     * A favourite whose id already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(favorites: List<NewFavorite>)
}

/** The database's implementation of [FavoriteDao], running the SQL its annotations give. */
class FavoriteDao_Impl(private val database: RoomDatabase) : FavoriteDao {
    /**
     * Reads rows until moveToNext returns false; use closes the cursor even when mapping a row
     * throws.
     */
    override fun getAll(): List<NewFavorite> =
        database.query(SimpleSQLiteQuery("SELECT * FROM favorites ORDER BY date_added")).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.toFavorite() else null }.toList()
        }

    /**
     * All inserts run in one transaction, so a failing row leaves none of the batch written; an
     * empty list writes nothing.
     */
    override fun insertAll(favorites: List<NewFavorite>) = database.runInTransaction {
        favorites.forEach {
            database.openHelper.writableDatabase.insert("favorites", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                put("id", it.id)
                put("name", it.name)
                put("polygon_status", it.polygonStatus)
                put("logo_url", it.logoURL)
                put("address", it.address)
                put("postcode", it.postcode)
                put("current_formatted_address", it.currentFormattedAddress)
                put("latitude", it.latitude)
                put("longitude", it.longitude)
                put("delivery_area_id", it.deliveryAreaId)
                put("country", it.country)
                put("primary_slug", it.primarySlug)
                put("date_added", it.dateAdded)
            })
        }
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter; a missing column
     * makes getColumnIndexOrThrow throw.
     */
    private fun Cursor.toFavorite() = NewFavorite(
        getString(getColumnIndexOrThrow("id")), getString(getColumnIndexOrThrow("name")),
        getInt(getColumnIndexOrThrow("polygon_status")), getString(getColumnIndexOrThrow("logo_url")),
        getString(getColumnIndexOrThrow("address")), getString(getColumnIndexOrThrow("postcode")),
        getString(getColumnIndexOrThrow("current_formatted_address")), getDouble(getColumnIndexOrThrow("latitude")),
        getDouble(getColumnIndexOrThrow("longitude")), getString(getColumnIndexOrThrow("delivery_area_id")),
        getString(getColumnIndexOrThrow("country")), getString(getColumnIndexOrThrow("primary_slug")),
        getLong(getColumnIndexOrThrow("date_added"))
    )
}
