package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a favorites clean-up: how many invalid favorites were removed, how many failed, and
 * the group ids that failed.
 */
public class TimestampListModel extends ApiResponse<Object> {
    private List<Long> timestamps;
    private int failCount;
    private int cleanCount;

    public void addTimestamp(Long timestamp) {
        // The list is created lazily on the first add. Null entries and duplicates are stored as
        // given.
        if (timestamps == null) {
            timestamps = new ArrayList<>();
        }
        timestamps.add(timestamp);
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setCleanCount(int cleanCount) {
        this.cleanCount = cleanCount;
    }

    public int getCleanCount() {
        return cleanCount;
    }
}
