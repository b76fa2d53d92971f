package unnamed;

import com.bytedance.sdk.dp.host.core.base.BaseDpFragment;

import java.util.Map;

/**
 * What to report (a feed item at a list position, in a channel), how far below the top the report
 * page starts, and who hears its opening, closing and result.
 */
public class ReportRequest {
    private FeedItem item;
    private int position;
    private String scene;
    private int reportTopPadding;
    private Listener listener;

    public static ReportRequest create() {
        return new ReportRequest();
    }

    public FeedItem getItem() {
        return item;
    }

    public void setItem(FeedItem item) {
        this.item = item;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getReportTopPadding() {
        return reportTopPadding;
    }

    public void setReportTopPadding(int reportTopPadding) {
        this.reportTopPadding = reportTopPadding;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onOpen(BaseDpFragment fragment);

        void onClose(BaseDpFragment fragment);

        void onResult(boolean success, Map<String, Object> extras);
    }
}
