/*
 * Declares a callback whose onUpdate may run on any thread and receives a Params value.
 */
package ca.da.ca;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Callback2 {

  @AnyThread
  void onUpdate(@NonNull Params params);

  final class Params {

    public Params(@Nullable String s) {

    }
  }
}
