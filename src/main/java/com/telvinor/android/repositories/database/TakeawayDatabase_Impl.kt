package com.telvinor.android.repositories.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.telvinor.android.repositories.database.fastly.cache.FastlyRequestCache
import com.telvinor.android.repositories.database.fastly.cache.RequestCacheDao
import com.telvinor.android.repositories.shared.request.result.RequestResult
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * The implementation Room builds for [TakeawayDatabase]: the table `request_cache` holds each
 * answer serialized under its URL.
 */
class TakeawayDatabase_Impl : TakeawayDatabase() {
    private val dao by lazy { Dao() }

    override fun requestCacheDao(): RequestCacheDao = dao

    private inner class Dao : RequestCacheDao {
        override fun query(url: String): FastlyRequestCache? =
            openHelper.readableDatabase.query("SELECT last_modified, result FROM request_cache WHERE url = ?", arrayOf(url)).use {
                if (!it.moveToFirst()) null
                else FastlyRequestCache(url, it.getString(0), it.getBlob(1)?.let { bytes ->
                    runCatching { ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as RequestResult }.getOrNull()
                })
            }

        override fun insert(cache: FastlyRequestCache) {
            val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(cache.requestResult) } }
            openHelper.writableDatabase.insert("request_cache", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                put("url", cache.url)
                put("last_modified", cache.lastModifiedDate)
                put("result", bytes.toByteArray())
            })
        }

        override fun delete(cache: FastlyRequestCache) {
            openHelper.writableDatabase.delete("request_cache", "url = ?", arrayOf(cache.url))
        }
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(
                RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
                    override fun createAllTables(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS `request_cache` (`url` TEXT NOT NULL, `last_modified` TEXT, `result` BLOB, PRIMARY KEY(`url`))")
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$HASH')")
                    }

                    override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS `request_cache`")

                    override fun onCreate(db: SupportSQLiteDatabase) = Unit

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        mDatabase = db
                        internalInitInvalidationTracker(db)
                    }

                    override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
                }, HASH, HASH),
            ).build(),
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "request_cache")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `request_cache`")
    }

    private companion object {
        const val HASH = "0b7e5d2c4a1f3e6d8c9b0a1f2e3d4c5b"
    }
}
