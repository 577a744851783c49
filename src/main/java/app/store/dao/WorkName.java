/*
 * Immutable row; the table's key is the pair of name and workSpecId, so one name may map to
 * several works.
 */
package app.store.dao;

/**
 * A row of the WorkName table: a unique work name and the id of its work.
 */
public class WorkName {
  public final String name;
  public final String workSpecId;

  public WorkName(String name, String workSpecId) {
    this.name = name;
    this.workSpecId = workSpecId;
  }
}
