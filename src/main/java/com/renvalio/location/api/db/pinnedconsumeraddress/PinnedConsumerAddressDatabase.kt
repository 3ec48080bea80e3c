/*
 * Declares the Room database for pinned consumer addresses at schema version 2 and exposes its one
 * step from version 1, which adds a tenant column to the existing table.
 */
package com.renvalio.location.api.db.pinnedconsumeraddress

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import pinnedaddress.PinnedConsumerAddressDao

@Database(
    entities = [PinnedConsumerAddressEntity::class],
    exportSchema = false,
    version = 2
)
internal abstract class PinnedConsumerAddressDatabase : RoomDatabase() {
    abstract fun pinnedConsumerAddressDao(): PinnedConsumerAddressDao

    companion object {
        val migration1To2
            get() = MIGRATION_1_2
    }
}

private val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows keep their data and read NULL for tenant.
        database.execSQL("ALTER TABLE pinned_consumer_address ADD COLUMN tenant TEXT")
    }
}
