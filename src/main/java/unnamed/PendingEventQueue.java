/*
 * Holds shared static queues of pending events and tags, and drains the events into a caller's
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

public class PendingEventQueue {

    public static final LinkedList<PendingEvent> pendingEvents = new LinkedList<>();
    public static final LinkedList<String> pendingTags = new LinkedList<>();

    /**
     * While holding the queue's lock, appends every queued event to eventList, empties the queue
     * and returns how many events were moved. The caller's list is not cleared first.
     */
    public static int drainPendingEvents(ArrayList<PendingEvent> eventList) {
        LinkedList<PendingEvent> list = pendingEvents;
        synchronized (list){
            int previous = list.size();
            eventList.addAll(list);

            list.clear();
            return previous;
        }
    }

}
