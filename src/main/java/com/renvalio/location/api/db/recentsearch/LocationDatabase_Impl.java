/*
 * Sets up the Room-backed SQLite store whose one table, recent_search, keeps past address
 * searches. createOpenHelper gives a RoomOpenHelper a delegate at schema version 10 that creates,
 * drops and checks the table. On open it sets the shared mDatabase, starts the invalidation
 * tracker and notifies callbacks. recentSearchDao lazily builds one RecentSearchDao_Impl bound to
 * this instance. clearAllTables deletes every row in one transaction. The remaining methods report
 * one watched table, no views, no auto-migrations, and the DAO's converter needs.
 */
package com.renvalio.location.api.db.recentsearch;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import recentsearches.RecentSearchDao;
import recentsearches.RecentSearchDao_Impl;

public final class LocationDatabase_Impl extends LocationDatabase {
    /**
     * Stays null until the first recentSearchDao call. volatile makes the instance written under
     * the lock visible to threads that read it without locking.
     */
    private volatile RecentSearchDao recentSearchDao;

    @Override
    public RecentSearchDao recentSearchDao() {
        // Once the DAO exists, calls return it here without taking the lock.
        if (this.recentSearchDao != null) {
            return this.recentSearchDao;
        } else {
            synchronized (this) {
                // The check repeats inside the lock because a racing thread may already have
                // created the DAO. Skipping it could leave two DAO instances alive.
                if(this.recentSearchDao == null) {
                    this.recentSearchDao = new RecentSearchDao_Impl(this);
                }
                return this.recentSearchDao;
            }
        }
    }

    /**
     * Creates the {@link SupportSQLiteOpenHelper} that builds, migrates and
     * validates the schema.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The factory from the configuration opens the file named config.name. RoomOpenHelper
        // routes create, upgrade and open events to the delegate, which is built for schema
        // version 10. The first hash string must equal the one stored in room_master_table for the
        // open to succeed.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
                    @Override
                    public void createAllTables(final SupportSQLiteDatabase _db) {
                        // The seven-column primary key means two searches that differ only in
                        // coordinates, admin_area, type or ids count as the same row.
                        // last_used_delivery_address_id and accuracy default to 0 when an insert
                        // omits them. tenant is the only column that accepts null.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_search` (`street` TEXT NOT NULL, `street_number` TEXT NOT NULL, `city` TEXT NOT NULL, `postcode` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `admin_area` TEXT NOT NULL, `inserted` INTEGER NOT NULL, `address_line1` TEXT NOT NULL, `address_line2` TEXT NOT NULL, `address_line3` TEXT NOT NULL, `address_type` TEXT NOT NULL, `tenant` TEXT, `is_approximate` INTEGER NOT NULL, `last_used_delivery_address_id` INTEGER NOT NULL DEFAULT 0, `accuracy` INTEGER NOT NULL DEFAULT 0, `external_address_id` TEXT NOT NULL, PRIMARY KEY(`street`, `street_number`, `city`, `postcode`, `address_line1`, `address_line2`, `address_line3`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE keeps one row at this id. The stored hash must match
                        // the identity hash passed to RoomOpenHelper.
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdaba1c4f3740dac786768ab394e4151')");
                    }

                    @Override
                    public void dropAllTables(final SupportSQLiteDatabase _db) {
                        // Drops only recent_search. The master table survives and is rewritten
                        // when createAllTables runs after a destructive drop.
                        _db.execSQL("DROP TABLE IF EXISTS `recent_search`");
                        // mCallbacks may be null. Otherwise each registered callback is told about
                        // the destructive migration, in list order.
                        if (LocationDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = LocationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                LocationDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(final SupportSQLiteDatabase _db) {
                        // Reached only when the file is newly created, after createAllTables has
                        // built the schema.
                        if (LocationDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = LocationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                LocationDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(final SupportSQLiteDatabase _db) {
                        // mDatabase must be set before the tracker starts and before callbacks
                        // run, so that both use this open connection.
                        LocationDatabase_Impl.this.mDatabase = _db;
                        // Installs change tracking on this connection, so writes to recent_search
                        // can notify observers.
                        LocationDatabase_Impl.this.internalInitInvalidationTracker(_db);
                        if (LocationDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = LocationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                LocationDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    // Left empty because no FTS table exists whose triggers would need recreating
                    // after migration.
                    @Override
                    public void onPostMigrate(final SupportSQLiteDatabase _db) {
                    }

                    @Override
                    public void onPreMigrate(final SupportSQLiteDatabase _db) {
                        // Drops leftover FTS sync triggers before any migration changes tables.
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                        // Sized for the 17 expected columns. The integer is the column's position
                        // in the primary key: street is 1 through address_line3 at 7, and 0 means
                        // not part of the key. The boolean marks NOT NULL.
                        final HashMap<String, TableInfo.Column> _columnsRecentSearch = new HashMap<String, TableInfo.Column>(17);
                        _columnsRecentSearch.put("street", new TableInfo.Column("street", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("street_number", new TableInfo.Column("street_number", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("city", new TableInfo.Column("city", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("postcode", new TableInfo.Column("postcode", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("admin_area", new TableInfo.Column("admin_area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("inserted", new TableInfo.Column("inserted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("address_line1", new TableInfo.Column("address_line1", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("address_line2", new TableInfo.Column("address_line2", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("address_line3", new TableInfo.Column("address_line3", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("address_type", new TableInfo.Column("address_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("tenant", new TableInfo.Column("tenant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("is_approximate", new TableInfo.Column("is_approximate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // The expected default "0" must match DEFAULT 0 in the CREATE statement. A
                        // file whose column lacks that default, for example one migrated with a
                        // plain ADD COLUMN ... NOT NULL, fails validation.
                        _columnsRecentSearch.put("last_used_delivery_address_id", new TableInfo.Column("last_used_delivery_address_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                        _columnsRecentSearch.put("external_address_id", new TableInfo.Column("external_address_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearch = new HashSet<TableInfo.ForeignKey>(0);
                        // No foreign keys or indices are expected, so any extra index in the file
                        // makes validation fail.
                        final HashSet<TableInfo.Index> _indicesRecentSearch = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoRecentSearch = new TableInfo("recent_search", _columnsRecentSearch, _foreignKeysRecentSearch, _indicesRecentSearch);
                        // Reads the actual structure of recent_search from the open file.
                        final TableInfo _existingRecentSearch = TableInfo.read(_db, "recent_search");
                        // On mismatch this returns false with both descriptions, and
                        // RoomOpenHelper refuses to open the database with that message.
                        if (!_infoRecentSearch.equals(_existingRecentSearch)) {
                            return new RoomOpenHelper.ValidationResult(false, "recent_search(com.renvalio.location.api.db.recentsearch.entities.EntityRecentSearch).\n"
                                    + " Expected:\n" + _infoRecentSearch + "\n"
                                    + " Found:\n" + _existingRecentSearch);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "bdaba1c4f3740dac786768ab394e4151", "4fd7a77088c6f68488d819258dd15e48"))
                .build());
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed in the configuration.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // Begins the transaction through the database object rather than the raw connection,
            // so Room's tracking sees the delete as a write to recent_search.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `recent_search`");
            super.setTransactionSuccessful();
        } finally {
            // In finally, so a failed DELETE still closes the transaction, which rolls back
            // because it was not marked successful.
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only recent_search is observable. There are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_search");
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list, so upgrades to version 10 depend on migrations or destructive
        // settings given in the configuration.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecs;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO interface to the converter classes its implementation declares. Room
        // requires each of them to be provided when the database is built.
        _typeConvertersMap.put(RecentSearchDao.class, RecentSearchDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
