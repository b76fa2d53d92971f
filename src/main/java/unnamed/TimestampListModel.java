/*
 * Response model that keeps a timestamp list and a fail count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TimestampListModel extends ApiResponse<Object> {
    private List<Long> timestamps;
    private int failCount;

    public void addTimestamp(Long timestamp) {
        // The list stays null until the first add, so null means nothing was added; null entries
        // are accepted.
        if (timestamps == null) {
            timestamps = new ArrayList<>();
        }
        timestamps.add(timestamp);
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void onSizeChanged(int i) {
    }

    public void onPositionChanged(int i) {
    }
}
