package unnamed;

import android.os.Bundle;
import android.view.View;

/** A page's view driven by its presenter: built, shown again, hidden, destroyed; its root view. */
public interface ViewLifecycle {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPageHidden();

    void onDestroy();

    View getRootView();
}
