/*
 * Opens the location history file through oneTableOpenHelper and, on each open, hands the database
 * to Room and starts invalidation tracking on `location_history`. The DAO is made on first request
 * and reused.
 */
package com.telvinor.android.repositories.database.searchhistory

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.telvinor.android.repositories.database.oneTableOpenHelper

/**
 * The implementation Room builds for [LocationHistoryDatabase]: creates `location_history` and
 * hands out its DAO.
 */
class LocationHistoryDatabase_Impl : LocationHistoryDatabase() {
    private val dao by lazy { LocationHistoryDao_Impl(this) }

    override fun locationHistoryDao(): LocationHistoryDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        oneTableOpenHelper(config, "location_history", CREATE_SQL, HASH) {
            mDatabase = it
            internalInitInvalidationTracker(it)
        }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "location_history")

    override fun clearAllTables() {
        // Empties the table in a single transaction; the file is not compacted afterwards.
        runInTransaction(Runnable { openHelper.writableDatabase.execSQL("DELETE FROM `location_history`") })
    }

    private companion object {
        /**
         * formatted_address is the primary key, so each address appears at most once and the DAO's
         * REPLACE insert overwrites an earlier search of it.
         */
        const val CREATE_SQL =
            "CREATE TABLE IF NOT EXISTS `location_history` (`formatted_address` TEXT NOT NULL, " +
                "`country_iso_code` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, " +
                "`postcode` TEXT NOT NULL, `street` TEXT NOT NULL, `house_number` TEXT NOT NULL, " +
                "`timestamp` INTEGER NOT NULL, `delivery_area_id` TEXT, PRIMARY KEY(`formatted_address`))"
        const val HASH = "6c1f0a3b2e7d4c5a9b8e0f1d2c3a4b5e"
    }
}
