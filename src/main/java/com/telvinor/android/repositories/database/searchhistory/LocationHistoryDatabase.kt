package com.telvinor.android.repositories.database.searchhistory

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The older order flow's search locations (locationhistory.db), one row per location searched from.
 */
@Database(entities = [LocationHistoryEntity::class], exportSchema = false, version = 1)
abstract class LocationHistoryDatabase : RoomDatabase() {
    abstract fun locationHistoryDao(): LocationHistoryDao
}
