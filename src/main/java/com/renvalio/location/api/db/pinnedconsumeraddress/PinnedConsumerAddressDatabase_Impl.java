/*
 * Sets up the Room-backed SQLite store that holds one table, pinned_consumer_address.
 * createOpenHelper hands a RoomOpenHelper a delegate that creates, drops and checks that table,
 * and it sets the shared mDatabase and the invalidation tracker when the file is opened. The DAO
 * accessor builds a single PinnedConsumerAddressDao_Impl on first use and ties it to this database
 * instance. clearAllTables empties the table inside one transaction. The tracker, auto-migration
 * and type-converter methods tell Room which one table to watch, that there are no views and no
 * auto-migrations, and which converters the DAO needs.
 */
package com.renvalio.location.api.db.pinnedconsumeraddress;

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

import pinnedaddress.PinnedConsumerAddressDao;
import pinnedaddress.PinnedConsumerAddressDao_Impl;

public final class PinnedConsumerAddressDatabase_Impl extends PinnedConsumerAddressDatabase {
    /**
     * Holds the single DAO and stays null until the first call to the accessor. It is volatile so
     * a thread that reads it outside the lock sees a fully built instance.
     */
    private volatile PinnedConsumerAddressDao consumerAddressDao;

    @Override
    public PinnedConsumerAddressDao pinnedConsumerAddressDao() {
        // This fast path takes no lock once the DAO exists. Only the first callers fall through to
        // the synchronized block.
        if (this.consumerAddressDao != null) {
            return this.consumerAddressDao;
        } else {
            synchronized (this) {
                // The check repeats inside the lock because another thread may have built the DAO
                // between the first check and entering the monitor. Without it, two DAO instances
                // could be created.
                if (this.consumerAddressDao == null) {
                    this.consumerAddressDao = new PinnedConsumerAddressDao_Impl(this);
                }

                return this.consumerAddressDao;
            }
        }
    }

    /**
     * Creates the {@link SupportSQLiteOpenHelper} that builds, migrates and
     * validates the schema.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The platform helper from config.sqliteOpenHelperFactory opens the file named
        // config.name. The RoomOpenHelper callback turns create, upgrade and open events into
        // calls on the delegate, which is built for schema version 2. The first trailing string is
        // the identity hash compared against room_master_table on open, and the second is the
        // legacy hash.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
                    @Override
                    public void createAllTables(final SupportSQLiteDatabase _db) {
                        // The primary key spans six text columns. Two rows with the same city,
                        // postcode and four address lines therefore collide even when their
                        // coordinates, zoom or map mode differ. Every column except tenant is NOT
                        // NULL, so writing null to any other column fails the insert.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `pinned_consumer_address` (`city` TEXT NOT NULL, `postcode` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address_line1` TEXT NOT NULL, `address_line2` TEXT NOT NULL, `address_line3` TEXT NOT NULL, `address_line4` TEXT NOT NULL, `inserted` INTEGER NOT NULL, `zoomLevel` REAL NOT NULL, `mapMode` TEXT NOT NULL, `tenant` TEXT, PRIMARY KEY(`city`, `postcode`, `address_line1`, `address_line2`, `address_line3`, `address_line4`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE keeps exactly one row at this id. The stored hash must
                        // match the identity hash given to RoomOpenHelper, or opening the file is
                        // rejected.
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a86e385509efcf638b14172589ec3532')");
                    }

                    @Override
                    public void dropAllTables(final SupportSQLiteDatabase _db) {
                        // Only the data table is dropped. The master table stays and is rewritten
                        // by createAllTables, which Room runs after a destructive drop.
                        _db.execSQL("DROP TABLE IF EXISTS `pinned_consumer_address`");
                        // mCallbacks is null when no callbacks were registered. Each registered
                        // callback is told about the destructive migration in list order.
                        if (PinnedConsumerAddressDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = PinnedConsumerAddressDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                PinnedConsumerAddressDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(final SupportSQLiteDatabase _db) {
                        // Runs only when the file is first created, after createAllTables. It
                        // forwards the event to each registered callback.
                        if (PinnedConsumerAddressDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = PinnedConsumerAddressDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                PinnedConsumerAddressDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(final SupportSQLiteDatabase _db) {
                        // mDatabase is set before the tracker is started and before callbacks run,
                        // so both see the opened connection.
                        PinnedConsumerAddressDatabase_Impl.this.mDatabase = _db;
                        // Prepares change tracking on this connection so that writes to the
                        // watched table can be reported to observers.
                        PinnedConsumerAddressDatabase_Impl.this.internalInitInvalidationTracker(_db);
                        if (PinnedConsumerAddressDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = PinnedConsumerAddressDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                PinnedConsumerAddressDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    // Nothing needs rebuilding after a migration, because the schema has no FTS
                    // table whose triggers would need restoring.
                    @Override
                    public void onPostMigrate(final SupportSQLiteDatabase _db) {
                    }

                    @Override
                    public void onPreMigrate(final SupportSQLiteDatabase _db) {
                        // Removes any FTS sync triggers before migrations run, so old triggers
                        // cannot fire while tables are being altered.
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                        // Describes the expected table. The boolean is NOT NULL, and the integer
                        // is the column's position in the primary key: city is 1 and address_line4
                        // is 6, following the PRIMARY KEY order, while 0 means the column is not
                        // part of the key. The map is sized for the 12 columns.
                        final HashMap<String, TableInfo.Column> _columnsPinnedConsumerAddress = new HashMap<String, TableInfo.Column>(12);
                        _columnsPinnedConsumerAddress.put("city", new TableInfo.Column("city", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPinnedConsumerAddress.put("postcode", new TableInfo.Column("postcode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPinnedConsumerAddress.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPinnedConsumerAddress.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPinnedConsumerAddress.put("address_line1", new TableInfo.Column("address_line1", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPinnedConsumerAddress.put("address_line2", new TableInfo.Column("address_line2", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPinnedConsumerAddress.put("address_line3", new TableInfo.Column("address_line3", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPinnedConsumerAddress.put("address_line4", new TableInfo.Column("address_line4", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPinnedConsumerAddress.put("inserted", new TableInfo.Column("inserted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPinnedConsumerAddress.put("zoomLevel", new TableInfo.Column("zoomLevel", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPinnedConsumerAddress.put("mapMode", new TableInfo.Column("mapMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // tenant is the only column with notNull false, which matches its TEXT
                        // declaration without NOT NULL. If the two disagree, validation fails.
                        _columnsPinnedConsumerAddress.put("tenant", new TableInfo.Column("tenant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysPinnedConsumerAddress = new HashSet<TableInfo.ForeignKey>(0);
                        // The empty foreign key and index sets mean an index added to the file but
                        // not listed here makes the comparison fail.
                        final HashSet<TableInfo.Index> _indicesPinnedConsumerAddress = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoPinnedConsumerAddress = new TableInfo("pinned_consumer_address", _columnsPinnedConsumerAddress, _foreignKeysPinnedConsumerAddress, _indicesPinnedConsumerAddress);
                        // Reads the live table's columns, keys and indices from the open file, for
                        // comparison with the expected description.
                        final TableInfo _existingPinnedConsumerAddress = TableInfo.read(_db, "pinned_consumer_address");
                        // On any difference, this returns false with both descriptions.
                        // RoomOpenHelper then aborts the open with that message instead of using a
                        // mismatched table.
                        if (!_infoPinnedConsumerAddress.equals(_existingPinnedConsumerAddress)) {
                            return new RoomOpenHelper.ValidationResult(false, "pinned_consumer_address(com.renvalio.location.api.db.pinnedconsumeraddress.PinnedConsumerAddressEntity).\n"
                                    + " Expected:\n" + _infoPinnedConsumerAddress + "\n"
                                    + " Found:\n" + _existingPinnedConsumerAddress);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "a86e385509efcf638b14172589ec3532", "25bac55b023936e0a02e30df88da88fd"))
                .build());
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through the database object rather than the raw connection,
            // which lets Room's transaction handling and invalidation tracking see the delete.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `pinned_consumer_address`");
            super.setTransactionSuccessful();
        } finally {
            // This is in finally so a failing DELETE still ends the transaction, which then rolls
            // back because it was never marked successful.
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers can watch only pinned_consumer_address. The empty maps mean there are no FTS
        // shadow tables and no views to expand.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pinned_consumer_address");
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The list is always empty, so version changes depend only on Migration objects or
        // destructive-migration settings in the configuration.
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
        // The converter list is keyed by the DAO interface and comes from the DAO implementation.
        // Room checks that every listed converter was supplied to the builder.
        _typeConvertersMap.put(PinnedConsumerAddressDao.class, PinnedConsumerAddressDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
