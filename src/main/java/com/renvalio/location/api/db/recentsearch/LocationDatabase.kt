/*
 * Defines the Room database of recently searched locations at schema version 10, and the chain of
 * migrations that brings an older on-device recent_search table up to that shape. Each private
 * migration covers one version step, and the companion getters expose them so a database builder
 * can register them. Room then runs the registered steps in sequence, for example 7→8, 8→9 and
 * 9→10 for a version 7 file. Plain column additions use ALTER TABLE. Changes to keys or column
 * types rebuild the table instead: create recent_search_new, copy the rows, optionally patch them
 * through a cursor, drop the old table and rename the new one.
 */
package com.renvalio.location.api.db.recentsearch

import accuracy.AddressAccuracy
import android.annotation.SuppressLint
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import recentsearches.RecentSearchDao

/**
 * The version here must equal the end version of the newest migration below, so a file at any
 * older version can be walked up to it step by step.
 */
@Database(
    entities = [RecentLocationEntity::class],
    exportSchema = false,
    version = 10
)
abstract class LocationDatabase : RoomDatabase() {
    abstract fun recentSearchDao(): RecentSearchDao

    companion object {
        val migration1To2: Migration
            get() = MIGRATION_1_2
        val migration2To3: Migration
            get() = MIGRATION_2_3
        val migration3To4: Migration
            get() = MIGRATION_3_4
        val migration4To5: Migration
            get() = MIGRATION_4_5
        val migration5To6: Migration
            get() = MIGRATION_5_6
        val migration6To7: Migration
            get() = MIGRATION_6_7
        val migration7To8: Migration
            get() = MIGRATION_7_8
        val migration8To9: Migration
            get() = MIGRATION_8_9
        val migration9To10: Migration
            get() = MIGRATION_9_10
    }
}

/**
 * Rebuilds recent_search so that street, street_number, city and postcode together form the
 * primary key, replacing the old uid column.
 */
private val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE recent_search_new (" +
                "street TEXT NOT NULL, " +
                "street_number TEXT NOT NULL, " +
                "city TEXT NOT NULL, " +
                "postcode TEXT NOT NULL, " +
                "latitude DOUBLE NOT NULL, " +
                "longitude DOUBLE NOT NULL, " +
                "admin_area TEXT NOT NULL, " +
                "inserted INTEGER NOT NULL, " +
                "PRIMARY KEY(street, street_number, city, postcode)" +
                ")"
        )
        // The old uid is copied into inserted. Because the statement is INSERT OR REPLACE, rows
        // that share the same four key values collapse into one row instead of failing the
        // migration on a key conflict.
        database.execSQL(
            "INSERT OR REPLACE INTO recent_search_new " +
                "(street, street_number, city, postcode, latitude, longitude, admin_area, inserted) " +
                "SELECT street, street_number, city, postcode, latitude, longitude, admin_area, uid " +
                "FROM recent_search"
        )
        // The old table is dropped before the rename because recent_search_new cannot take a name
        // that is still in use; every rebuild below ends with the same drop-then-rename pair.
        database.execSQL("DROP TABLE recent_search")
        database.execSQL("ALTER TABLE recent_search_new RENAME TO recent_search")
    }
}
/**
 * Adds three address line columns and address_type, and widens the primary key to include the
 * address lines.
 */
private val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE recent_search_new (" +
                "street TEXT NOT NULL, " +
                "street_number TEXT NOT NULL, " +
                "city TEXT NOT NULL, " +
                "postcode TEXT NOT NULL, " +
                "latitude DOUBLE NOT NULL, " +
                "longitude DOUBLE NOT NULL, " +
                "admin_area TEXT NOT NULL, " +
                "inserted INTEGER NOT NULL, " +
                "address_line1 TEXT NOT NULL, " +
                "address_line2 TEXT NOT NULL, " +
                "address_line3 TEXT NOT NULL, " +
                "address_type TEXT NOT NULL, " +
                "PRIMARY KEY(street, street_number, city, postcode, address_line1, address_line2, address_line3)" +
                ")"
        )
        // Rows from before this version get empty address lines and the type 'Google places', so
        // their key stays unique on the original four columns.
        database.execSQL(
            "INSERT OR REPLACE INTO recent_search_new " +
                "(street, street_number, city, postcode, latitude, longitude, admin_area, inserted, address_line1, " +
                "address_line2, address_line3, address_type) " +
                "SELECT street, street_number, city, postcode, latitude, longitude, admin_area, inserted, " +
                "'', '', '', 'Google places' " +
                "FROM recent_search"
        )
        database.execSQL("DROP TABLE recent_search")
        database.execSQL("ALTER TABLE recent_search_new RENAME TO recent_search")
    }
}
private val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Tenant is nullable, so existing rows simply read NULL and no default is needed.
        database.execSQL("ALTER TABLE recent_search ADD COLUMN tenant TEXT")
    }
}

private val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite only accepts a NOT NULL column added by ALTER TABLE when it has a non-null
        // default, so existing rows receive 0.
        database.execSQL(
            "ALTER TABLE recent_search " +
                "ADD COLUMN last_used_delivery_address_id INTEGER NOT NULL DEFAULT 0"
        )
    }
}

/**
 * Rebuilds the table with latitude and longitude declared as REAL instead of DOUBLE; every other
 * column, the key and all values are copied unchanged.
 */
private val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE recent_search_new (" +
                "street TEXT NOT NULL, " +
                "street_number TEXT NOT NULL, " +
                "city TEXT NOT NULL, " +
                "postcode TEXT NOT NULL, " +
                "latitude REAL NOT NULL, " +
                "longitude REAL NOT NULL, " +
                "admin_area TEXT NOT NULL, " +
                "inserted INTEGER NOT NULL, " +
                "address_line1 TEXT NOT NULL, " +
                "address_line2 TEXT NOT NULL, " +
                "address_line3 TEXT NOT NULL, " +
                "address_type TEXT NOT NULL, " +
                "tenant TEXT, " +
                "last_used_delivery_address_id INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(street, street_number, city, postcode, address_line1, address_line2, address_line3)" +
                ")"
        )
        db.execSQL(
            "INSERT OR REPLACE INTO recent_search_new " +
                "(street, street_number, city, postcode, latitude, longitude, admin_area, inserted, address_line1, " +
                "address_line2, address_line3, address_type, tenant, last_used_delivery_address_id) " +
                "SELECT street, street_number, city, postcode, latitude, longitude, admin_area, inserted, address_line1, " +
                "address_line2, address_line3, address_type, tenant, last_used_delivery_address_id " +
                "FROM recent_search"
        )
        db.execSQL("DROP TABLE recent_search")
        db.execSQL("ALTER TABLE recent_search_new RENAME TO recent_search")
    }
}

private val MIGRATION_6_7 = object : Migration(6, 7) {
    @SuppressLint("SwitchIntDef")
    override fun migrate(db: SupportSQLiteDatabase) {
        // Same layout as version 6, plus an accuracy column that defaults to 0.
        db.execSQL(
            "CREATE TABLE recent_search_new (" +
                "street TEXT NOT NULL, " +
                "street_number TEXT NOT NULL, " +
                "city TEXT NOT NULL, " +
                "postcode TEXT NOT NULL, " +
                "latitude REAL NOT NULL, " +
                "longitude REAL NOT NULL, " +
                "admin_area TEXT NOT NULL, " +
                "inserted INTEGER NOT NULL, " +
                "address_line1 TEXT NOT NULL, " +
                "address_line2 TEXT NOT NULL, " +
                "address_line3 TEXT NOT NULL, " +
                "address_type TEXT NOT NULL, " +
                "tenant TEXT, " +
                "last_used_delivery_address_id INTEGER NOT NULL DEFAULT 0, " +
                "accuracy INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(street, street_number, city, postcode, address_line1, address_line2, address_line3)" +
                ")"
        )

        // Accuracy is left out of the copy, so every row starts at 0 and only the cursor pass
        // below raises it.
        db.execSQL(
            "INSERT OR REPLACE INTO recent_search_new " +
                "(street, street_number, city, postcode, latitude, longitude, admin_area, inserted, address_line1, " +
                "address_line2, address_line3, address_type, tenant, last_used_delivery_address_id) " +
                "SELECT street, street_number, city, postcode, latitude, longitude, admin_area, inserted, address_line1, address_line2, " +
                "address_line3, address_type, tenant, last_used_delivery_address_id " +
                "FROM recent_search"
        )

        // Loqate addresses (column 11 is address_type) get premise accuracy
        val c = db.query("SELECT * FROM recent_search_new")
        // The positional reads depend on the column order in the CREATE statement above, where
        // index 7 is inserted; reordering those columns would make these reads pick up other
        // values.
        while (c.moveToNext()) {
            // Matching is exact and case-sensitive, so only rows whose type is spelled 'Loqate'
            // are raised; every other type keeps 0.
            when (c.getString(11)) {
                "Loqate" -> {
                    val inserted = c.getLong(7)
                    val accuracy = AddressAccuracy.PREMISE.score
                    // Rows are targeted by their inserted value, the only identifier read here, so
                    // each row that shares that inserted value receives the premise score.
                    db.execSQL(
                        "UPDATE recent_search_new " +
                            "SET accuracy = $accuracy " +
                            "WHERE inserted = $inserted"
                    )
                }
            }
        }
        // The cursor is closed before the table it reads is renamed.
        c.close()
        db.execSQL("DROP TABLE recent_search")
        db.execSQL("ALTER TABLE recent_search_new RENAME TO recent_search")
    }
}

/**
 * Rebuilds with the same version 7 layout, this time carrying accuracy across, then repairs
 * address_type values stored in upper case.
 */
private val MIGRATION_7_8 = object : Migration(7, 8) {
    @SuppressLint("SwitchIntDef")
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE recent_search_new (" +
                "street TEXT NOT NULL, " +
                "street_number TEXT NOT NULL, " +
                "city TEXT NOT NULL, " +
                "postcode TEXT NOT NULL, " +
                "latitude REAL NOT NULL, " +
                "longitude REAL NOT NULL, " +
                "admin_area TEXT NOT NULL, " +
                "inserted INTEGER NOT NULL, " +
                "address_line1 TEXT NOT NULL, " +
                "address_line2 TEXT NOT NULL, " +
                "address_line3 TEXT NOT NULL, " +
                "address_type TEXT NOT NULL, " +
                "tenant TEXT, " +
                "last_used_delivery_address_id INTEGER NOT NULL DEFAULT 0, " +
                "accuracy INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(street, street_number, city, postcode, address_line1, address_line2, address_line3)" +
                ")"
        )

        db.execSQL(
            "INSERT OR REPLACE INTO recent_search_new " +
                "(street, street_number, city, postcode, latitude, longitude, admin_area, inserted, address_line1, " +
                "address_line2, address_line3, address_type, tenant, last_used_delivery_address_id, accuracy) " +
                "SELECT street, street_number, city, postcode, latitude, longitude, admin_area, inserted, address_line1, address_line2, " +
                "address_line3, address_type, tenant, last_used_delivery_address_id, accuracy " +
                "FROM recent_search"
        )

        // Upper-cased Loqate address types are normalised back to "Loqate"
        val c = db.query("SELECT * FROM recent_search_new")
        while (c.moveToNext()) {
            // "Loqate".uppercase() yields LOQATE, so only rows holding exactly that spelling are
            // rewritten to 'Loqate'; other spellings such as 'loqate' are left as they are.
            when (c.getString(11)) {
                "Loqate".uppercase() -> {
                    val inserted = c.getLong(7)
                    // As in the previous migration, the update is keyed on inserted, which is read
                    // from index 7.
                    db.execSQL(
                        "UPDATE recent_search_new " +
                            "SET address_type = 'Loqate' " +
                            "WHERE inserted = $inserted"
                    )
                }
            }
        }
        c.close()
        db.execSQL("DROP TABLE recent_search")
        db.execSQL("ALTER TABLE recent_search_new RENAME TO recent_search")
    }
}

private val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Existing rows get is_approximate = 0 through the default that SQLite requires for an
        // added NOT NULL column.
        db.execSQL(
            "ALTER TABLE recent_search " +
                "ADD COLUMN is_approximate INTEGER NOT NULL DEFAULT 0"
        )
    }
}

private val MIGRATION_9_10 = object : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Existing rows receive an empty string as external_address_id, which satisfies the NOT
        // NULL constraint without a rebuild.
        db.execSQL(
            "ALTER TABLE recent_search " +
                "ADD COLUMN external_address_id TEXT NOT NULL DEFAULT ''"
        )
    }
}
