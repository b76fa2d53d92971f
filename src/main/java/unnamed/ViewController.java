/*
 * Contract for a view wrapper exposing its View, title, subtitle, visibility and a listener.
 */
package unnamed;

import android.view.View;

public interface ViewController {

  View getView();

  void setTitle(String title);

  void setSubtitle(String subtitle);

  boolean isVisible();

  void setListener(Listener listener);

  interface Listener {
  }
}
