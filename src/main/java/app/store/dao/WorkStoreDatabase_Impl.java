/*
 * Defines the four work tables at schema version 1 and builds the SQLite open helper through which
 * Room creates, opens and tracks them. The delegate runs the CREATE statements on a new database
 * file and starts invalidation tracking on open. TABLES ties dropping, tracking and clearing to
 * one list. Each DAO is built once with the database and returned by its accessor.
 */
package app.store.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * WorkStoreDatabase as Room's annotation processor would generate it: the schema of its tables
 * and the DAOs that work on them.
 */
public final class WorkStoreDatabase_Impl extends WorkStoreDatabase {
  /**
   * A new table must be listed here as well as in createAllTables, or it will not be dropped,
   * tracked or cleared.
   */
  private static final String[] TABLES = {"Preference", "WorkName", "WorkProgress", "WorkTag"};

  private final PreferenceStore _preferenceDao = new PreferenceDao(this);

  private final WorkNameStore _workNameDao = new WorkNameDao(this);

  private final WorkProgressStore _workProgressDao = new WorkProgressDao(this);

  private final WorkTagDao _workTagDao = new WorkTagDaoImpl(this);

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper.Delegate _delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        // Composite keys let a work have several names or tags, and a name or tag belong to
        // several works.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the opened database and starts invalidation tracking before any query runs on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The third argument is the identity hash that RoomOpenHelper stores and then compares on
    // later opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, _delegate, "work-store-1");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    beginTransaction();
    try {
      // All deletes share one transaction: if one fails, setTransactionSuccessful is skipped and
      // endTransaction rolls back, leaving every table as it was.
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public PreferenceStore preferenceDao() {
    return _preferenceDao;
  }

  @Override
  public WorkNameStore workNameDao() {
    return _workNameDao;
  }

  @Override
  public WorkProgressStore workProgressDao() {
    return _workProgressDao;
  }

  @Override
  public WorkTagDao workTagDao() {
    return _workTagDao;
  }
}
