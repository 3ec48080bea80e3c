package com.telvinor.android.repositories.database.favorite

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The implementation Room builds for [FavoriteDatabase]: creates `favorites` and
 * hands out its DAO.
 */
class FavoriteDatabase_Impl : FavoriteDatabase() {
    private val dao by lazy { FavoriteDao_Impl(this) }

    override fun favoriteDao(): FavoriteDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(
                RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
                    override fun createAllTables(db: SupportSQLiteDatabase) {
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `favorites` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `polygon_status` INTEGER NOT NULL, " +
                                "`logo_url` TEXT, `address` TEXT, `postcode` TEXT, `current_formatted_address` TEXT, `latitude` REAL NOT NULL, " +
                                "`longitude` REAL NOT NULL, `delivery_area_id` TEXT, `country` TEXT NOT NULL, `primary_slug` TEXT NOT NULL, " +
                                "`date_added` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                        )
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$HASH')")
                    }

                    override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS `favorites`")

                    override fun onCreate(db: SupportSQLiteDatabase) = Unit

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        mDatabase = db
                        internalInitInvalidationTracker(db)
                    }

                    override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
                }, HASH, HASH),
            ).build(),
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "favorites")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `favorites`")
    }

    private companion object {
        const val HASH = "3e9b1c7a5d2f4e6a8c0b9d1f2a3c4e5b"
    }
}
