/*
 * Holds a name, a tag list and an enabled flag; the tags sit behind a read-only view, so the list
 * cannot be changed through this object.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class TagListModel implements Taggable<TagListModel> {
  public final String name;
  public final List<String> tags;
  public final boolean enabled;

  public TagListModel(String name, List<String> tags, boolean enabled) {
    this.name = name;
    this.tags = Collections.unmodifiableList(tags);
    this.enabled = enabled;
  }
}
