/*
 * Keeps WorkProgress rows that map a work spec id to serialized Data progress. insert replaces the
 * row for an id, deleteByWorkSpecId removes the rows for one id, and deleteAll empties the table.
 * Each write runs in its own transaction. The two deletes use SharedSQLiteStatement, so one
 * compiled statement is reused across calls; it must be acquired before binding and released after
 * use.
 */
package app.store.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;

@SuppressWarnings("unchecked")
public final class WorkProgressDao implements WorkProgressStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWorkProgress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByWorkSpecId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WorkProgressDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkProgress = new EntityInsertionAdapter<WorkProgress>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that storing progress again for the same conflicting key overwrites the
        // earlier row.
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkProgress value) {
        if (value.workSpecId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.workSpecId);
        }
        final byte[] _tmp;
        // Data is serialized to bytes with Data.toByteArrayInternal; a null result is stored as
        // NULL instead of an empty blob.
        _tmp = Data.toByteArrayInternal(value.progress);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteByWorkSpecId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from WorkProgress where work_spec_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WorkProgress";
        return _query;
      }
    };
  }

  @Override
  public void deleteByWorkSpecId(String workSpecId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken here and bound before the transaction opens; only the
    // execution runs inside it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWorkSpecId.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so nothing is deleted.
    if (workSpecId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workSpecId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the statement after the transaction ends, even if the delete threw, so later
      // calls can reuse it.
      __preparedStmtOfDeleteByWorkSpecId.release(_stmt);
    }
  }

  @Override
  public void insert(final WorkProgress progress) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkProgress.insert(progress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // This statement has no placeholders, so nothing is bound before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the statement after the transaction ends, even if the delete threw, so later
      // calls can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
