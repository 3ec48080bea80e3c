package com.telvinor.android.repositories.database

import androidx.room.RoomDatabase
import com.telvinor.android.repositories.database.fastly.cache.RequestCacheDao

/** The older flow's cache database: the CDN answers kept for conditional requests. */
abstract class TakeawayDatabase : RoomDatabase() {
    abstract fun requestCacheDao(): RequestCacheDao
}
