package unnamed;

import org.greenrobot.eventbus.Subscribe;

/**
 * A listener of the content feed's events (TaskQueueItem and its subclasses) on the app's
 * EventBus: register it with EventBus.getDefault().register(listener). The bus calls the
 * subscriber method declared here, on this public class, which hands the event to onEvent; the
 * listeners themselves are anonymous classes the bus could not call directly.
 */
public abstract class BusEventListener {

    @Subscribe
    public final void onBusEvent(TaskQueueItem event) {
        onEvent(event);
    }

    public abstract void onEvent(TaskQueueItem event);
}
