/*
 * Holds one process-wide SharedInstance: the first non-null value stored wins, later setInstance
 * calls are ignored, and getInstance returns null until one is set.
 */
package unnamed;

public class InstanceHolder {
    private static volatile SharedInstance instance;

    public static void setInstance(SharedInstance value) {
        if (instance == null) {
            synchronized (InstanceHolder.class) {
                if (instance == null) {
                    instance = value;
                }
            }
        }
    }

    public static SharedInstance getInstance() {
        return instance;
    }
}
