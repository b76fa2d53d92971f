/* Stand-in for the content SDK's DPExpandableTextView (not served): a description that shows two
   lines when contracted and all lines when expanded, and tells whether it is longer than two. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DPExpandableTextView extends TextView {
    private static final int CONTRACT_LINES = 2;
    private Status status = Status.CONTRACT;
    private OnLineCountListener lineCountListener;
    private boolean overLines;

    public DPExpandableTextView(Context c) {
        this(c, null);
    }

    public DPExpandableTextView(Context c, AttributeSet a) {
        super(c, a);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        setMaxLines(CONTRACT_LINES);
    }

    public void setOnLineCountListener(OnLineCountListener listener) {
        lineCountListener = listener;
    }

    public void setRawContent(String content) {
        setText(content);
        post(() -> {
            if (getLayout() == null) {
                return;
            }
            int lines = getLayout().getLineCount();
            overLines = lines > CONTRACT_LINES || (lines == CONTRACT_LINES && getLayout().getEllipsisCount(lines - 1) > 0);
            if (lineCountListener != null) {
                lineCountListener.onLineCount(lines, overLines);
            }
        });
    }

    public boolean canExpand() {
        return overLines;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        setMaxLines(status == Status.EXPAND ? Integer.MAX_VALUE : CONTRACT_LINES);
    }

    public enum Status {
        EXPAND, CONTRACT
    }

    public interface OnLineCountListener {
        void onLineCount(int lineCount, boolean isOverLinesLength);
    }
}
