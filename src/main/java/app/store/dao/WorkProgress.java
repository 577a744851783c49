/*
 * Immutable row; progress is androidx.work Data held as a BLOB keyed by workSpecId, so each work
 * has a single progress row.
 */
package app.store.dao;

import androidx.work.Data;

/**
 * A row of the WorkProgress table: the latest progress Data of one work.
 */
public class WorkProgress {
  public final String workSpecId;
  public final Data progress;

  public WorkProgress(String workSpecId, Data progress) {
    this.workSpecId = workSpecId;
    this.progress = progress;
  }
}
