/*
 * Stores tag strings linked to a work spec id in a Room database and reads them back. The
 * constructor builds an insertion adapter that binds tag and workSpecId as parameters 1 and 2,
 * binding SQL NULL for null fields. insertTag runs that insert inside a transaction.
 * getTagsForSpec runs a parameterised query and copies column 0 of each row into a list.
 */
package app.store.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkTagDaoImpl implements WorkTagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WorkTag> __insertionAdapterOfWorkTag;

  public WorkTagDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkTag = new EntityInsertionAdapter<WorkTag>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, SQLite skips a row that would break a table constraint instead of
        // raising an error, so inserting the same pair twice does not throw.
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final WorkTag entity) {
        if (entity.tag == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.tag);
        }
        if (entity.workSpecId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.workSpecId);
        }
      }
    };
  }

  @Override
  public void insertTag(final WorkTag workTag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkTag.insert(workTag);
      __db.setTransactionSuccessful();
    } finally {
      // This runs whether or not the insert throws; the transaction is marked successful only when
      // insert() returns normally.
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getTagsForSpec(final String id) {
    // DISTINCT returns each tag once per id; a null id is bound as NULL, and work_spec_id=NULL
    // matches no row in SQL, so the list comes back empty.
    final String _sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
    // The query is taken from Room's pool with one argument slot and must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count, so no resizing happens while filling it.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
