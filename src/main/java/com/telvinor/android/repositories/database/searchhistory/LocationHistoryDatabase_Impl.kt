package com.telvinor.android.repositories.database.searchhistory

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The implementation Room builds for [LocationHistoryDatabase]: creates `location_history` and
 * hands out its DAO.
 */
class LocationHistoryDatabase_Impl : LocationHistoryDatabase() {
    private val dao by lazy { LocationHistoryDao_Impl(this) }

    override fun locationHistoryDao(): LocationHistoryDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(
                RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
                    override fun createAllTables(db: SupportSQLiteDatabase) {
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `location_history` (`formatted_address` TEXT NOT NULL, " +
                                "`country_iso_code` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, " +
                                "`postcode` TEXT NOT NULL, `street` TEXT NOT NULL, `house_number` TEXT NOT NULL, " +
                                "`timestamp` INTEGER NOT NULL, `delivery_area_id` TEXT, PRIMARY KEY(`formatted_address`))",
                        )
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$HASH')")
                    }

                    override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS `location_history`")

                    override fun onCreate(db: SupportSQLiteDatabase) = Unit

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        mDatabase = db
                        internalInitInvalidationTracker(db)
                    }

                    override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
                }, HASH, HASH),
            ).build(),
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "location_history")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `location_history`")
    }

    private companion object {
        const val HASH = "6c1f0a3b2e7d4c5a9b8e0f1d2c3a4b5e"
    }
}
