/*
 * Lazily created singleton holding a switch fetched through SwitchApi; isEnabled reads false until
 * a refresh succeeds.
 */
package unnamed;

import androidx.annotation.Nullable;

public class PrivacyState {
  private boolean enabled = false;

  public static PrivacyState getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void refresh() {
    SwitchApi.requestSwitch(new ResponseCallback2<Boolean>() {
      @Override
      public void onSuccess(Boolean aBoolean) {
        // Only success updates the value; a failure keeps whatever was last stored.
        enabled = aBoolean;
      }

      @Override
      public void onFailure(int code, String message, @Nullable Boolean data) {
      }
    });
  }

  /**
   * The holder class loads on the first getInstance call, which creates the single instance
   * exactly once.
   */
  private static class InstanceHolder {
    private static final PrivacyState INSTANCE = new PrivacyState();
  }
}
