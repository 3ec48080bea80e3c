/*
 * Stores and reads order records in the current_orders table through Room. The constructor
 * prepares three reusable statements against the shared RoomDatabase: an insert-or-replace adapter
 * that maps each OrderData field to one of 25 positional parameters, a delete by order number, and
 * a delete of every row. Each write runs in its own transaction that commits only if the statement
 * finishes. get maps the first matching row back into an OrderData by column name. Each of the
 * four DAO methods first asserts that no suspending transaction is active on the calling thread.
 */
package com.telvinor.android.repositories.order.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvinor.android.repositories.order.model.OrderData;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDataDao_Impl implements OrderDataDao {
  // Database that every statement and transaction runs against. The insertion adapter and both
  // delete statements share it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement; only insert uses it.
  private final EntityInsertionAdapter<OrderData> __insertionAdapterOfOrderData;

  // Reusable DELETE by orderNumber. It is acquired and released around each delete call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable DELETE of all rows in current_orders, used by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires the statements to the database; no SQL runs here. Each createQuery below supplies
  // the text that is used when its statement is first needed.
  public OrderDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderData = new EntityInsertionAdapter<OrderData>(__db) {
      @Override
      public String createQuery() {
        // When the new row clashes with an existing row's key or unique constraint, OR REPLACE
        // removes the old row and writes this one. Saving an order a second time therefore
        // overwrites it instead of failing. The 25 column names must stay in the same order as the
        // bind indices used below.
        return "INSERT OR REPLACE INTO `current_orders` (`orderId`,`orderNumber`,`orderInformation`,`foodTrackerUrl`,`foodTrackerShareUrl`,`clientId`,`adjustClientId`,`restaurantId`,`paymentMethodId`,`isSavedPayment`,`userAddressId`,`streetAndHouseNumber`,`postcode`,`city`,`accessCode`,`apartmentName`,`door`,`entrance`,`flatNumber`,`floor`,`intercom`,`stock`,`companyName`,`date`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderData value) {
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        if (value.getOrderNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderNumber());
        }
        if (value.getOrderInformation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderInformation());
        }
        if (value.getFoodTrackerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFoodTrackerUrl());
        }
        if (value.getFoodTrackerShareUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFoodTrackerShareUrl());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClientId());
        }
        if (value.getAdjustClientId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAdjustClientId());
        }
        if (value.getRestaurantId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRestaurantId());
        }
        // paymentMethodId is a primitive, so it is always bound and has no null branch.
        stmt.bindLong(9, value.getPaymentMethodId());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. get turns any nonzero
        // value back into true.
        _tmp = value.isSavedPayment() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getUserAddressId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserAddressId());
        }
        if (value.getStreetAndHouseNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStreetAndHouseNumber());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPostcode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCity());
        }
        if (value.getAccessCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAccessCode());
        }
        if (value.getApartmentName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getApartmentName());
        }
        if (value.getDoor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDoor());
        }
        if (value.getEntrance() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEntrance());
        }
        if (value.getFlatNumber() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFlatNumber());
        }
        if (value.getFloor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFloor());
        }
        if (value.getIntercom() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIntercom());
        }
        if (value.getStock() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStock());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCompanyName());
        }
        // date is a nullable Long, so an absent value becomes NULL. timestamp, below, is a
        // primitive and is always bound.
        if (value.getDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getDate());
        }
        stmt.bindLong(25, value.getTimestamp());
      }
    };
    // SQL for delete; the single ? is filled on each call after acquire.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM current_orders WHERE orderNumber = ?";
        return _query;
      }
    };
    // Clears the whole table and takes no parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM current_orders";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OrderData orderData) {
    // Fails fast if a suspending transaction is in progress, since these blocking methods must not
    // run under one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    try {
      __insertionAdapterOfOrderData.insert(orderData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String orderNumber) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The finally block hands it back with release, even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null orderNumber is bound as NULL. In SQL, orderNumber = NULL matches no row, so
    // delete(null) removes nothing.
    if (orderNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderNumber);
    }
    // Binding happens before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned after the transaction ends, on both the success and failure
      // paths.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // Same pattern as delete: if the statement fails, the transaction is not marked successful and
    // every row stays in place.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public OrderData get(final String orderNumber) {
    // Filters on orderNumber, the same key that delete uses.
    final String _sql = "SELECT * FROM current_orders WHERE orderNumber = ?";
    // Takes a pooled query object sized for one argument. release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderNumber);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query and returns a cursor that must be closed; the finally block does so.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so SELECT * works whatever order the table's
      // columns are in. A missing column throws before any row is read.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfOrderInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInformation");
      final int _cursorIndexOfFoodTrackerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "foodTrackerUrl");
      final int _cursorIndexOfFoodTrackerShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "foodTrackerShareUrl");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfAdjustClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustClientId");
      final int _cursorIndexOfRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantId");
      final int _cursorIndexOfPaymentMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethodId");
      final int _cursorIndexOfIsSavedPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "isSavedPayment");
      final int _cursorIndexOfUserAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAddressId");
      final int _cursorIndexOfStreetAndHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAndHouseNumber");
      final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessCode");
      final int _cursorIndexOfApartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "apartmentName");
      final int _cursorIndexOfDoor = CursorUtil.getColumnIndexOrThrow(_cursor, "door");
      final int _cursorIndexOfEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "entrance");
      final int _cursorIndexOfFlatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flatNumber");
      final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
      final int _cursorIndexOfIntercom = CursorUtil.getColumnIndexOrThrow(_cursor, "intercom");
      final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final OrderData _result;
      // Only the first row is read. With no match the result is null, and if several rows share an
      // orderNumber the others are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpOrderId;
        // Each nullable text column is checked with isNull first, so SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderNumber;
        if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
          _tmpOrderNumber = null;
        } else {
          _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
        }
        final String _tmpOrderInformation;
        if (_cursor.isNull(_cursorIndexOfOrderInformation)) {
          _tmpOrderInformation = null;
        } else {
          _tmpOrderInformation = _cursor.getString(_cursorIndexOfOrderInformation);
        }
        final String _tmpFoodTrackerUrl;
        if (_cursor.isNull(_cursorIndexOfFoodTrackerUrl)) {
          _tmpFoodTrackerUrl = null;
        } else {
          _tmpFoodTrackerUrl = _cursor.getString(_cursorIndexOfFoodTrackerUrl);
        }
        final String _tmpFoodTrackerShareUrl;
        if (_cursor.isNull(_cursorIndexOfFoodTrackerShareUrl)) {
          _tmpFoodTrackerShareUrl = null;
        } else {
          _tmpFoodTrackerShareUrl = _cursor.getString(_cursorIndexOfFoodTrackerShareUrl);
        }
        final String _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        final String _tmpAdjustClientId;
        if (_cursor.isNull(_cursorIndexOfAdjustClientId)) {
          _tmpAdjustClientId = null;
        } else {
          _tmpAdjustClientId = _cursor.getString(_cursorIndexOfAdjustClientId);
        }
        final String _tmpRestaurantId;
        if (_cursor.isNull(_cursorIndexOfRestaurantId)) {
          _tmpRestaurantId = null;
        } else {
          _tmpRestaurantId = _cursor.getString(_cursorIndexOfRestaurantId);
        }
        final int _tmpPaymentMethodId;
        // Read with getInt and no null check, matching the unconditional bind in insert.
        _tmpPaymentMethodId = _cursor.getInt(_cursorIndexOfPaymentMethodId);
        final boolean _tmpIsSavedPayment;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSavedPayment);
        // Reverses the insert mapping: a stored 1 gives true and 0 gives false.
        _tmpIsSavedPayment = _tmp != 0;
        final String _tmpUserAddressId;
        if (_cursor.isNull(_cursorIndexOfUserAddressId)) {
          _tmpUserAddressId = null;
        } else {
          _tmpUserAddressId = _cursor.getString(_cursorIndexOfUserAddressId);
        }
        final String _tmpStreetAndHouseNumber;
        if (_cursor.isNull(_cursorIndexOfStreetAndHouseNumber)) {
          _tmpStreetAndHouseNumber = null;
        } else {
          _tmpStreetAndHouseNumber = _cursor.getString(_cursorIndexOfStreetAndHouseNumber);
        }
        final String _tmpPostcode;
        if (_cursor.isNull(_cursorIndexOfPostcode)) {
          _tmpPostcode = null;
        } else {
          _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpAccessCode;
        if (_cursor.isNull(_cursorIndexOfAccessCode)) {
          _tmpAccessCode = null;
        } else {
          _tmpAccessCode = _cursor.getString(_cursorIndexOfAccessCode);
        }
        final String _tmpApartmentName;
        if (_cursor.isNull(_cursorIndexOfApartmentName)) {
          _tmpApartmentName = null;
        } else {
          _tmpApartmentName = _cursor.getString(_cursorIndexOfApartmentName);
        }
        final String _tmpDoor;
        if (_cursor.isNull(_cursorIndexOfDoor)) {
          _tmpDoor = null;
        } else {
          _tmpDoor = _cursor.getString(_cursorIndexOfDoor);
        }
        final String _tmpEntrance;
        if (_cursor.isNull(_cursorIndexOfEntrance)) {
          _tmpEntrance = null;
        } else {
          _tmpEntrance = _cursor.getString(_cursorIndexOfEntrance);
        }
        final String _tmpFlatNumber;
        if (_cursor.isNull(_cursorIndexOfFlatNumber)) {
          _tmpFlatNumber = null;
        } else {
          _tmpFlatNumber = _cursor.getString(_cursorIndexOfFlatNumber);
        }
        final String _tmpFloor;
        if (_cursor.isNull(_cursorIndexOfFloor)) {
          _tmpFloor = null;
        } else {
          _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
        }
        final String _tmpIntercom;
        if (_cursor.isNull(_cursorIndexOfIntercom)) {
          _tmpIntercom = null;
        } else {
          _tmpIntercom = _cursor.getString(_cursorIndexOfIntercom);
        }
        final String _tmpStock;
        if (_cursor.isNull(_cursorIndexOfStock)) {
          _tmpStock = null;
        } else {
          _tmpStock = _cursor.getString(_cursorIndexOfStock);
        }
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final Long _tmpDate;
        // date is read into a boxed Long, so a stored NULL comes back as null, mirroring the null
        // branch in bind.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        // Arguments are positional and must follow the OrderData constructor's parameter order
        // exactly; all 25 values are passed.
        _result = new OrderData(_tmpOrderId,_tmpOrderNumber,_tmpOrderInformation,_tmpFoodTrackerUrl,_tmpFoodTrackerShareUrl,_tmpClientId,_tmpAdjustClientId,_tmpRestaurantId,_tmpPaymentMethodId,_tmpIsSavedPayment,_tmpUserAddressId,_tmpStreetAndHouseNumber,_tmpPostcode,_tmpCity,_tmpAccessCode,_tmpApartmentName,_tmpDoor,_tmpEntrance,_tmpFlatNumber,_tmpFloor,_tmpIntercom,_tmpStock,_tmpCompanyName,_tmpDate,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws, for example on a
      // missing column.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no converters because every column maps to a String, int, long, Long or boolean that
  // Room binds and reads directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
