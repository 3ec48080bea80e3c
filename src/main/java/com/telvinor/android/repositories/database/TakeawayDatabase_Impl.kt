/*
 * Stores each cached CDN answer as one row keyed by its URL: the Last-Modified text goes in a
 * column and the RequestResult is Java-serialized into a blob. The DAO reaches SQLite through the
 * database's open helper, which createOpenHelper builds with the one-table helper.
 */
package com.telvinor.android.repositories.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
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
        /**
         * The URL is the primary key, so at most one row matches and only the first is read; a
         * blob that fails to deserialize or cast gives an entry with a null result instead of an
         * exception.
         */
        override fun query(url: String): FastlyRequestCache? =
            openHelper.readableDatabase.query("SELECT last_modified, result FROM request_cache WHERE url = ?", arrayOf(url)).use {
                if (!it.moveToFirst()) null
                else FastlyRequestCache(url, it.getString(0), it.getBlob(1)?.let { bytes ->
                    runCatching { ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as RequestResult }.getOrNull()
                })
            }

        override fun insert(cache: FastlyRequestCache) {
            // Closing the ObjectOutputStream via use flushes its buffer into the byte stream
            // before toByteArray reads it; CONFLICT_REPLACE overwrites any earlier answer for the
            // same URL.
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
        oneTableOpenHelper(config, "request_cache", CREATE_SQL, HASH) {
            mDatabase = it
            internalInitInvalidationTracker(it)
        }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "request_cache")

    /**
     * Deletes every row in one statement, outside an explicit transaction and without compacting
     * the file.
     */
    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `request_cache`")
    }

    private companion object {
        const val CREATE_SQL =
            "CREATE TABLE IF NOT EXISTS `request_cache` (`url` TEXT NOT NULL, `last_modified` TEXT, `result` BLOB, PRIMARY KEY(`url`))"
        const val HASH = "0b7e5d2c4a1f3e6d8c9b0a1f2e3d4c5b"
    }
}
