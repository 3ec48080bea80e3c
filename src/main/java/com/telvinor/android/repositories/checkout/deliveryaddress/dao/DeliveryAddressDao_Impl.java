/*
 * Stores checkout delivery addresses in the delivery_address table through Room. Each operation is
 * a suspend function: it takes a Kotlin Continuation and returns Object. The constructor sets up
 * three reusable statement holders on the shared RoomDatabase: an insert adapter, an update
 * adapter keyed on countryIso and deliveryAreaId, and a delete-all statement. The write methods
 * run these inside explicit transactions. The lookup builds a pooled query on each call and maps
 * at most one row into a DeliveryAddressData. Upsert has no body here and is forwarded to the
 * interface's default implementation along with this instance.
 */
package com.telvinor.android.repositories.checkout.deliveryaddress.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeliveryAddressDao_Impl implements DeliveryAddressDao {
  // Shared database that every adapter, statement, transaction and query in this class is bound
  // to.
  private final RoomDatabase __db;

  // Inserts a single entity. Its createQuery text and its bind indices must list the 15 columns in
  // the same order.
  private final EntityInsertionAdapter<DeliveryAddressData> __insertionAdapterOfDeliveryAddressData;

  // Updates the row whose countryIso and deliveryAreaId match the entity's own values.
  private final EntityDeletionOrUpdateAdapter<DeliveryAddressData> __updateAdapterOfDeliveryAddressData;

  // Reusable DELETE statement. Callers must pair each acquire with a release.
  private final SharedSQLiteStatement __preparedStmtOfClearDeliveryAddress;

  public DeliveryAddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind below maps getter N to placeholder N. Adding, removing or reordering a column means
    // changing the SQL text and these indices together.
    this.__insertionAdapterOfDeliveryAddressData = new EntityInsertionAdapter<DeliveryAddressData>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation makes SQLite abort the statement and throw. The
        // surrounding transaction then ends without being marked successful, so nothing is
        // written.
        return "INSERT OR ABORT INTO `delivery_address` (`countryIso`,`deliveryAreaId`,`userAddressId`,`streetNameAndHouseNumber`,`postcode`,`city`,`accessCode`,`apartmentName`,`door`,`entrance`,`flatNumber`,`floor`,`intercom`,`stock`,`companyName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeliveryAddressData value) {
        // A null field is bound as SQL NULL, because a String parameter needs a separate call for
        // NULL. Every field below follows the same pattern.
        if (value.getCountryIso() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountryIso());
        }
        if (value.getDeliveryAreaId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeliveryAreaId());
        }
        if (value.getUserAddressId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserAddressId());
        }
        if (value.getStreetNameAndHouseNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreetNameAndHouseNumber());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostcode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity());
        }
        if (value.getAccessCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAccessCode());
        }
        if (value.getApartmentName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getApartmentName());
        }
        if (value.getDoor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDoor());
        }
        if (value.getEntrance() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEntrance());
        }
        if (value.getFlatNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFlatNumber());
        }
        if (value.getFloor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFloor());
        }
        if (value.getIntercom() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIntercom());
        }
        if (value.getStock() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStock());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompanyName());
        }
      }
    };
    // The bind fills 17 placeholders: the 15 SET values, then both key values a second time for
    // the WHERE clause.
    this.__updateAdapterOfDeliveryAddressData = new EntityDeletionOrUpdateAdapter<DeliveryAddressData>(__db) {
      @Override
      public String createQuery() {
        // The key columns are set to the values they are matched on, so a match never changes the
        // key. OR REPLACE makes SQLite delete a row that conflicts on a uniqueness constraint
        // instead of failing. A null key value never satisfies "= ?", so such an update matches
        // zero rows.
        return "UPDATE OR REPLACE `delivery_address` SET `countryIso` = ?,`deliveryAreaId` = ?,`userAddressId` = ?,`streetNameAndHouseNumber` = ?,`postcode` = ?,`city` = ?,`accessCode` = ?,`apartmentName` = ?,`door` = ?,`entrance` = ?,`flatNumber` = ?,`floor` = ?,`intercom` = ?,`stock` = ?,`companyName` = ? WHERE `countryIso` = ? AND `deliveryAreaId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeliveryAddressData value) {
        if (value.getCountryIso() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountryIso());
        }
        if (value.getDeliveryAreaId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeliveryAreaId());
        }
        if (value.getUserAddressId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserAddressId());
        }
        if (value.getStreetNameAndHouseNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreetNameAndHouseNumber());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostcode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity());
        }
        if (value.getAccessCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAccessCode());
        }
        if (value.getApartmentName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getApartmentName());
        }
        if (value.getDoor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDoor());
        }
        if (value.getEntrance() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEntrance());
        }
        if (value.getFlatNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFlatNumber());
        }
        if (value.getFloor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFloor());
        }
        if (value.getIntercom() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIntercom());
        }
        if (value.getStock() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStock());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompanyName());
        }
        // Primary key values for the WHERE clause
        if (value.getCountryIso() == null) {
          // Index 16 repeats placeholder 1 and index 17 repeats placeholder 2. Example: countryIso
          // "NO" and deliveryAreaId "42" bind "NO" at 1 and 16, and "42" at 2 and 17.
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCountryIso());
        }
        if (value.getDeliveryAreaId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDeliveryAreaId());
        }
      }
    };
    this.__preparedStmtOfClearDeliveryAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every stored address is removed.
        final String _query = "DELETE FROM delivery_address";
        return _query;
      }
    };
  }

  // Result is the row id that Room reports for the new row. The Object return type follows the
  // Kotlin suspend convention.
  @Override
  public Object insertDeliveryAddressData(final DeliveryAddressData deliveryAddress,
      Continuation<? super Long> continuation) {
    // The true flag tells Room that the block needs a transaction, so it runs on Room's
    // transaction executor rather than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If this throws, setTransactionSuccessful is skipped and the finally block rolls the
          // insert back.
          final Long _result = __insertionAdapterOfDeliveryAddressData.insertAndReturnId(deliveryAddress);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction commits only when setTransactionSuccessful was reached. It always runs,
          // so the transaction is never left open.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Result is the number of rows changed: 1 when a row with the same countryIso and deliveryAreaId
  // exists, 0 when none does. This method never inserts a missing row.
  @Override
  public Object updateDeliveryAddressData(final DeliveryAddressData deliveryAddress,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle binds the entity and executes the UPDATE, returning the affected-row count
          // added into _total.
          _total +=__updateAdapterOfDeliveryAddressData.handle(deliveryAddress);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes all delivery addresses and completes with Unit.
  @Override
  public Object clearDeliveryAddress(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and is released in the finally
        // block, so the shared statement always goes back even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearDeliveryAddress.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The release comes after endTransaction, so the statement is handed back only once the
          // transaction has been committed or rolled back.
          __preparedStmtOfClearDeliveryAddress.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns the matching address, or null when no row matches. Because "= NULL" is never true in
  // SQL, a null deliveryAreaId or countryIso also produces null.
  @Override
  public Object getDeliveryAddressDataByIdAndIso(final String deliveryAreaId, final String countryIso,
      Continuation<? super DeliveryAddressData> continuation) {
    final String _sql = "SELECT * FROM delivery_address WHERE deliveryAreaId = ? AND countryIso = ?";
    // Takes a statement with two argument slots from Room's pool. It must be released exactly
    // once, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding happens on the calling thread, before execution is scheduled. Slot 1 is
    // deliveryAreaId and slot 2 is countryIso, matching the order in the SQL text.
    if (deliveryAreaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deliveryAreaId);
    }
    _argIndex = 2;
    if (countryIso == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryIso);
    }
    // The signal is handed to CoroutinesRoom.execute so cancelling the coroutine can cancel the
    // running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is required, since this is a single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeliveryAddressData>() {
      @Override
      public DeliveryAddressData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if its column is absent. SELECT * returns every column of the
          // table, so a rename in the table must be mirrored in these names.
          final int _cursorIndexOfCountryIso = CursorUtil.getColumnIndexOrThrow(_cursor, "countryIso");
          final int _cursorIndexOfDeliveryAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAreaId");
          final int _cursorIndexOfUserAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "userAddressId");
          final int _cursorIndexOfStreetNameAndHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNameAndHouseNumber");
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
          final DeliveryAddressData _result;
          // Only the first row is read. If the key matched several rows, the others would be
          // ignored, and with no rows the method returns null.
          if(_cursor.moveToFirst()) {
            final String _tmpCountryIso;
            // Each column is checked for NULL before getString, so a stored NULL becomes a null
            // field rather than relying on cursor behaviour. The same pattern repeats for every
            // column.
            if (_cursor.isNull(_cursorIndexOfCountryIso)) {
              _tmpCountryIso = null;
            } else {
              _tmpCountryIso = _cursor.getString(_cursorIndexOfCountryIso);
            }
            final String _tmpDeliveryAreaId;
            if (_cursor.isNull(_cursorIndexOfDeliveryAreaId)) {
              _tmpDeliveryAreaId = null;
            } else {
              _tmpDeliveryAreaId = _cursor.getString(_cursorIndexOfDeliveryAreaId);
            }
            final String _tmpUserAddressId;
            if (_cursor.isNull(_cursorIndexOfUserAddressId)) {
              _tmpUserAddressId = null;
            } else {
              _tmpUserAddressId = _cursor.getString(_cursorIndexOfUserAddressId);
            }
            final String _tmpStreetNameAndHouseNumber;
            if (_cursor.isNull(_cursorIndexOfStreetNameAndHouseNumber)) {
              _tmpStreetNameAndHouseNumber = null;
            } else {
              _tmpStreetNameAndHouseNumber = _cursor.getString(_cursorIndexOfStreetNameAndHouseNumber);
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
            // The arguments are positional, in table column order. They must follow
            // DeliveryAddressData's constructor parameter order, or values would land in the wrong
            // fields.
            _result = new DeliveryAddressData(_tmpCountryIso,_tmpDeliveryAreaId,_tmpUserAddressId,_tmpStreetNameAndHouseNumber,_tmpPostcode,_tmpCity,_tmpAccessCode,_tmpApartmentName,_tmpDoor,_tmpEntrance,_tmpFlatNumber,_tmpFloor,_tmpIntercom,_tmpStock,_tmpCompanyName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement returns to the pool, so a pooled statement
          // is never reused while its results are still open.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Resolves to an Integer, as declared by the continuation type.
  @Override
  public Object upsertDeliveryAddressData(final DeliveryAddressData deliveryAddress,
      Continuation<? super Integer> continuation) {
    // Delegates to the default body declared on DeliveryAddressDao, passing this instance so any
    // DAO calls made there run against the methods of this class.
    return DeliveryAddressDao.DefaultImpls.upsertDeliveryAddressData(DeliveryAddressDao_Impl.this, deliveryAddress, continuation);
  }

  // Returns an empty list because every column is a String or null and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
