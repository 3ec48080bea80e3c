/*
 * Implements the DAO on Room. Inserts go through an insertion adapter that binds the order number
 * into an INSERT OR REPLACE. Clearing reuses one shared prepared statement, and lookups run a
 * pooled query that is read through a cursor. Both writes run inside a transaction that is marked
 * successful only after the statement has run, so a thrown error rolls it back. In get and
 * deleteAll, the statement and cursor they acquire are released in finally.
 */
package com.telvinor.android.repositories.dinein.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvinor.android.repositories.dinein.model.DineInOrderData;

import java.util.Collections;
import java.util.List;

/**
 * Room access to the dine_in_orders table (hand-written, as Room's compiler would write it).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DineInOrderDao_Impl implements DineInOrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DineInOrderData> __insertionAdapterOfDineInOrderData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DineInOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO: createQuery fixes the SQL, and bind fills its single placeholder with
    // the order number.
    this.__insertionAdapterOfDineInOrderData = new EntityInsertionAdapter<DineInOrderData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dine_in_orders` (`orderNumber`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DineInOrderData value) {
        stmt.bindString(1, value.getOrderNumber());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM dine_in_orders";
      }
    };
  }

  @Override
  public long insert(final DineInOrderData order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With REPLACE, an existing row with the same order number is deleted and the new one is
      // inserted, so the id returned belongs to the new row.
      long _result = __insertionAdapterOfDineInOrderData.insertAndReturnId(order);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after it ends, so the shared statement
    // goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
  public DineInOrderData get(final String orderNumber) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dine_in_orders WHERE orderNumber = ?", 1);
    _statement.bindString(1, orderNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      // The primary key allows at most one matching row, so reading the first is enough; no row
      // gives null.
      return _cursor.moveToFirst() ? new DineInOrderData(_cursor.getString(_cursorIndexOfOrderNumber)) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // There are no type converters, because the single column is a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
