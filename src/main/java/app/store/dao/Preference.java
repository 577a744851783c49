/*
 * Immutable pair for PreferenceStore; longValue may be null, matching the nullable long_value
 * column.
 */
package app.store.dao;

/**
 * A row of the Preference table: a key and its long value.
 */
public class Preference {
  public final String key;
  public final Long longValue;

  public Preference(String key, Long longValue) {
    this.key = key;
    this.longValue = longValue;
  }
}
