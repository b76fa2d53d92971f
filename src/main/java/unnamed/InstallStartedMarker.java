package unnamed;

import android.content.Context;

/**
 * Persists a flag that the install has started.
 */
public final class InstallStartedMarker implements Runnable {

  public final Context context;

  public InstallStartedMarker(Context context) {
    this.context = context;
  }

  @Override
  public void run() {
    // apply() changes the in-memory value at once, but writes it to disk later.
    InstallState.settingsProvider.get(context).edit().putBoolean("_install_started_v2", true)
        .apply();
  }
}
