package app.store.dao;

import java.util.List;

/**
 * Tags given to works.
 */
public interface WorkTagDao {
  void insertTag(WorkTag workTag);

  List<String> getTagsForSpec(String id);
}
