package unnamed;

/**
 * Receives the events posted on the content SDK's EventBus.
 */
public interface BusEventListener {
    void onEvent(TaskQueueItem event);
}
