/*
 * Opens the favourites file through oneTableOpenHelper and, on each open, hands the database to
 * Room and starts its invalidation tracker on `favorites`. The DAO is created once, on first
 * request, and shared.
 */
package com.telvinor.android.repositories.database.favorite

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.telvinor.android.repositories.database.oneTableOpenHelper

/**
 * The implementation Room builds for [FavoriteDatabase]: creates `favorites` and
 * hands out its DAO.
 */
class FavoriteDatabase_Impl : FavoriteDatabase() {
    private val dao by lazy { FavoriteDao_Impl(this) }

    override fun favoriteDao(): FavoriteDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        oneTableOpenHelper(config, "favorites", CREATE_SQL, HASH) {
            mDatabase = it
            internalInitInvalidationTracker(it)
        }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "favorites")

    override fun clearAllTables() {
        // Empties the table inside a transaction; unlike ApplicationDatabase_Impl, no checkpoint
        // or VACUUM follows.
        runInTransaction(Runnable { openHelper.writableDatabase.execSQL("DELETE FROM `favorites`") })
    }

    private companion object {
        /**
         * id is the primary key, which the DAO's REPLACE inserts rely on to overwrite an existing
         * favourite.
         */
        const val CREATE_SQL =
            "CREATE TABLE IF NOT EXISTS `favorites` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `polygon_status` INTEGER NOT NULL, " +
                "`logo_url` TEXT, `address` TEXT, `postcode` TEXT, `current_formatted_address` TEXT, `latitude` REAL NOT NULL, " +
                "`longitude` REAL NOT NULL, `delivery_area_id` TEXT, `country` TEXT NOT NULL, `primary_slug` TEXT NOT NULL, " +
                "`date_added` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        const val HASH = "3e9b1c7a5d2f4e6a8c0b9d1f2a3c4e5b"
    }
}
