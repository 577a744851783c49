/*
 * Room entry point: each abstract accessor hands out the DAO for one table, and
 * WorkStoreDatabase_Impl returns a single instance of each for the database's lifetime.
 */
package app.store.dao;

import androidx.room.RoomDatabase;

/**
 * The Room database of the four work tables; Room builds its WorkStoreDatabase_Impl.
 */
public abstract class WorkStoreDatabase extends RoomDatabase {
  public abstract PreferenceStore preferenceDao();

  public abstract WorkNameStore workNameDao();

  public abstract WorkProgressStore workProgressDao();

  public abstract WorkTagDao workTagDao();
}
