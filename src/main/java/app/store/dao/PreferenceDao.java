/*
 * Reads and writes Preference rows that pair a key with a long_value. insert writes one row inside
 * its own transaction, and getLongValue reads the value stored for one key. Both check that no
 * suspending transaction is active before they touch the database.
 */
package app.store.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class PreferenceDao implements PreferenceStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPreference;

  public PreferenceDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreference = new EntityInsertionAdapter<Preference>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique constraint overwrite the old one
        // instead of failing.
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Preference value) {
        // Null fields are bound as SQL NULL rather than skipped, so each placeholder is always
        // filled.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.longValue == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.longValue);
        }
      }
    };
  }

  @Override
  public void insert(final Preference preference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreference.insert(preference);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when insert throws; if setTransactionSuccessful was not reached, the write is
      // rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public Long getLongValue(String key) {
    final String _sql = "SELECT long_value FROM Preference where `key`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and `key`=NULL matches no row in SQL, so the method returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // Only the first row is read, and null is returned both when no row matches and when the
      // stored value is NULL, so callers cannot tell these apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to its pool even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }
}
