package app.store.dao;

/**
 * A row of the WorkTag table: a tag and the id of the work it marks.
 */
public class WorkTag {
  public final String tag;
  public final String workSpecId;

  public WorkTag(String tag, String workSpecId) {
    this.tag = tag;
    this.workSpecId = workSpecId;
  }
}
