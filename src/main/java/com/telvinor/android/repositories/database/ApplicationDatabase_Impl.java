/*
 * Builds and opens the single SQLite file behind ApplicationDatabase. The open helper creates the
 * three tables when the file is first created, drops them on destructive migration and, on each
 * open, hands the database to Room and starts change tracking. The invalidation tracker watches
 * the same three tables, so queries observing any of them are told of writes. DAOs are built on
 * first request and then reused. clearAllTables empties the tables in one transaction, then
 * checkpoints and, outside any enclosing transaction, compacts the file.
 */
package com.telvinor.android.repositories.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telvinor.android.repositories.checkout.deliveryaddress.dao.DeliveryAddressDao;
import com.telvinor.android.repositories.checkout.deliveryaddress.dao.DeliveryAddressDao_Impl;
import com.telvinor.android.repositories.dinein.dao.DineInOrderDao;
import com.telvinor.android.repositories.dinein.dao.DineInOrderDao_Impl;
import com.telvinor.android.repositories.order.dao.OrderDataDao;
import com.telvinor.android.repositories.order.dao.OrderDataDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with the tables delivery_address, current_orders and dine_in_orders at schema version 1, each DAO
 * created lazily.
 */
public final class ApplicationDatabase_Impl extends ApplicationDatabase {
  /**
   * Each DAO field is filled once under the database's lock and read afterwards without it;
   * volatile makes a DAO built on one thread visible, fully constructed, to the others.
   */
  private volatile DeliveryAddressDao _deliveryAddressDao;

  private volatile OrderDataDao _orderDataDao;

  private volatile DineInOrderDao _dineInOrderDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate version 1 is the schema version; the two hash strings are the identity hash and
    // legacy hash Room compares with room_master_table when an existing file is opened.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
          @Override
          public void createAllTables(final SupportSQLiteDatabase _db) {
            // The composite key allows one stored address per country and delivery area; a second
            // address for the same pair conflicts with the first.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `delivery_address` (`countryIso` TEXT NOT NULL, `deliveryAreaId` TEXT NOT NULL, `userAddressId` TEXT, `streetNameAndHouseNumber` TEXT, `postcode` TEXT, `city` TEXT, `accessCode` TEXT, `apartmentName` TEXT, `door` TEXT, `entrance` TEXT, `flatNumber` TEXT, `floor` TEXT, `intercom` TEXT, `stock` TEXT, `companyName` TEXT, PRIMARY KEY(`countryIso`, `deliveryAreaId`))");
            // Orders are keyed by orderNumber, which must be present, while orderId may be null;
            // date may be missing but timestamp may not.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `current_orders` (`orderId` TEXT, `orderNumber` TEXT NOT NULL, `orderInformation` TEXT, `foodTrackerUrl` TEXT, `foodTrackerShareUrl` TEXT, `clientId` TEXT, `adjustClientId` TEXT, `restaurantId` TEXT, `paymentMethodId` INTEGER NOT NULL, `isSavedPayment` INTEGER NOT NULL, `userAddressId` TEXT, `streetAndHouseNumber` TEXT, `postcode` TEXT, `city` TEXT, `accessCode` TEXT, `apartmentName` TEXT, `door` TEXT, `entrance` TEXT, `flatNumber` TEXT, `floor` TEXT, `intercom` TEXT, `stock` TEXT, `companyName` TEXT, `date` INTEGER, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`orderNumber`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `dine_in_orders` (`orderNumber` TEXT NOT NULL, PRIMARY KEY(`orderNumber`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Stores this schema's identity hash so a later open can tell whether the file was
            // made for the same schema.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7c0e2f1d3b4a5968778695a4b3c2d1e')");
          }

          @Override
          public void dropAllTables(final SupportSQLiteDatabase _db) {
            // Runs for destructive migration: the tables go first, then each registered callback
            // is told, so callbacks see the emptied schema.
            _db.execSQL("DROP TABLE IF EXISTS `delivery_address`");
            _db.execSQL("DROP TABLE IF EXISTS `current_orders`");
            _db.execSQL("DROP TABLE IF EXISTS `dine_in_orders`");
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onDestructiveMigration(_db);
              }
            }
          }

          @Override
          public void onCreate(final SupportSQLiteDatabase _db) {
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onCreate(_db);
              }
            }
          }

          @Override
          public void onOpen(final SupportSQLiteDatabase _db) {
            // mDatabase is set before the tracker is initialised and before callbacks run, so both
            // can already use the opened database.
            mDatabase = _db;
            internalInitInvalidationTracker(_db);
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onOpen(_db);
              }
            }
          }

          @Override
          public void onPreMigrate(final SupportSQLiteDatabase _db) {
            DBUtil.dropFtsSyncTriggers(_db);
          }

          @Override
          public void onPostMigrate(final SupportSQLiteDatabase _db) {
          }

          @Override
          public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
            // Reports the existing tables as valid without inspecting their columns.
            return new RoomOpenHelper.ValidationResult(true, null);
          }
        }, "a7c0e2f1d3b4a5968778695a4b3c2d1e", "5e1d2c3b4a5968778695a4b3c2d1e0f7"))
        .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so the tracker watches only the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "delivery_address", "current_orders", "dine_in_orders");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction: if any fails, setTransactionSuccessful is skipped
      // and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `delivery_address`");
      _db.execSQL("DELETE FROM `current_orders`");
      _db.execSQL("DELETE FROM `dine_in_orders`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint writes pending pages into the main file;
      // VACUUM then shrinks it, but only when no outer transaction is open, since SQLite refuses
      // VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeliveryAddressDao.class, DeliveryAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDataDao.class, OrderDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DineInOrderDao.class, DineInOrderDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns empty sets, so Room runs no automatic migrations for this database.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public DeliveryAddressDao deliveryAddressDao() {
    // Fast path without locking once the DAO exists; inside the lock the null check repeats so two
    // racing threads still create only one instance.
    if (_deliveryAddressDao != null) {
      return _deliveryAddressDao;
    }
    synchronized (this) {
      if (_deliveryAddressDao == null) {
        _deliveryAddressDao = new DeliveryAddressDao_Impl(this);
      }
      return _deliveryAddressDao;
    }
  }

  @Override
  public OrderDataDao orderDataDao() {
    if (_orderDataDao != null) {
      return _orderDataDao;
    }
    synchronized (this) {
      if (_orderDataDao == null) {
        _orderDataDao = new OrderDataDao_Impl(this);
      }
      return _orderDataDao;
    }
  }

  @Override
  public DineInOrderDao dineInOrderDao() {
    if (_dineInOrderDao != null) {
      return _dineInOrderDao;
    }
    synchronized (this) {
      if (_dineInOrderDao == null) {
        _dineInOrderDao = new DineInOrderDao_Impl(this);
      }
      return _dineInOrderDao;
    }
  }
}
