/*
 * Keys are the Preference table's primary key, so each key maps to a single row.
 */
package app.store.dao;

/**
 * Long values stored under keys.
 */
public interface PreferenceStore {
  void insert(Preference preference);

  Long getLongValue(String key);
}
