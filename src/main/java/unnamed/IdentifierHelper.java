/*
 * Lazily builds one shared ChannelProvider from a Context and asks it for a channel string, off
 * the main thread only. Creation is double-checked under the class lock, and initialized is set
 * even when the factory returns null, so once set no later call retries and getIdentifier keeps
 * returning null.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public class IdentifierHelper {

    public static ChannelProvider provider;
    public static boolean initialized;

    public static void initProvider(Context context){
        if (provider != null || initialized){
            return;
        }
        synchronized (IdentifierHelper.class){
            if (provider == null && !initialized){
                provider = ChannelProviderFactory.create(context);
                initialized = true;
            }
        }
    }

    public synchronized static String getIdentifier(Context context){
        if (context == null){
            throw new RuntimeException("Context is null");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }

        // Exceptions thrown by getChannel are swallowed and reported as null, the same result as
        // having no provider.
        initProvider(context);
        if (provider != null){
            try {
                return provider.getChannel(context);
            } catch (Exception e){
                return null;
            }
        }
        return null;
    }

}
