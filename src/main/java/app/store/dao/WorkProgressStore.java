/*
 * Besides insert, clears either one work's progress or every row of the table.
 */
package app.store.dao;

/**
 * The latest progress of each work.
 */
public interface WorkProgressStore {
  void deleteByWorkSpecId(String workSpecId);

  void insert(WorkProgress progress);

  void deleteAll();
}
