package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathContentStack {
  /**
   * The order of addition decides the order of application: the last content added is applied
   * first. An empty stack leaves the path unchanged.
   */
  private List<TrimPathContent> pathContents = new ArrayList<>();

  /**
   * Applies the contents to the path in reverse order of addition.
   */
  public void applyTo(Path contentPath) {
    for (int i = pathContents.size() - 1; i >= 0; i--) {
      ParserContext.applyContentTo(contentPath, pathContents.get(i));
    }
  }

  void addContent(TrimPathContent content) {
    pathContents.add(content);
  }
}
