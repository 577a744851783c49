package app.store.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import C.a_2;
import C.c_2;

import G.f_2;

public final class WorkTagDaoImpl implements WorkTagDao {
  private final androidx.room.h_2 __db;

  private final a_2<WorkTag> __insertionAdapterOfWorkTag;

  public WorkTagDaoImpl(final androidx.room.h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkTag = new a_2<WorkTag>(__db) {
      @Override
      public String d() {
        // OR IGNORE skips a row that breaks a uniqueness constraint without raising an error, so
        // inserting the same pair again is harmless.
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
      }

      @Override
      public void g(final f_2 statement, final WorkTag entity) {
        if (entity.tag == null) {
          statement.p(1);
        } else {
          statement.d(1, entity.tag);
        }
        if (entity.workSpecId == null) {
          statement.p(2);
        } else {
          statement.d(2, entity.workSpecId);
        }
      }
    };
  }

  @Override
  public void insertTag(final WorkTag workTag) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfWorkTag.h(workTag);
      __db.r();
    } finally {
      // This runs whether or not the insert throws; r() is reached only when h() returns normally.
      __db.g();
    }
  }

  @Override
  public List<String> getTagsForSpec(final String id) {
    final String _sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
    final c_2 _statement = c_2.w(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.p(_argIndex);
    } else {
      _statement.d(_argIndex, id);
    }
    __db.b();
    final Cursor _cursor = E.c_2.b(__db, _statement, false, null);
    try {
      // Sized from the row count. DISTINCT has already collapsed duplicate tags, so each name
      // appears once.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both are freed here even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
