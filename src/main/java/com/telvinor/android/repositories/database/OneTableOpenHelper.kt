/*
 * Builds the SQLite open helper for a Room database holding a single table at schema version 1, so
 * each one-table database supplies only its table name, create statement, hash and open action.
 * The same hash is passed as both the identity and the legacy hash.
 */
package com.telvinor.android.repositories.database

import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The open helper Room builds for a database of one table (version 1): creates [table] with
 * [createSql] and records [hash]; [onOpen] hands the opened database to its RoomDatabase.
 */
internal fun oneTableOpenHelper(
    config: DatabaseConfiguration,
    table: String,
    createSql: String,
    hash: String,
    onOpen: (SupportSQLiteDatabase) -> Unit,
): SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(
    SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(
        RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            // The table is created before room_master_table records the hash, both when the file
            // is first created.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(createSql)
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$hash')")
            }

            // On destructive migration only the one table is dropped, and no callbacks are told.
            override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS `$table`")

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) = onOpen(db)

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, hash, hash),
    ).build(),
)
