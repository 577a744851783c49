/*
 * getWorkNames takes a work id and returns the names stored for that work.
 */
package app.store.dao;

import java.util.List;

/**
 * Unique names given to works.
 */
public interface WorkNameStore {
  void insert(WorkName workName);

  List<String> getWorkNames(String id);
}
