/*
 * Builds the report page in code, as a title, one radio button per reason and a submit button, and
 * ties it to a ReportRequest that supplies the item, channel, list position, top padding and
 * listener. The listener hears onOpen on first visibility and onClose on detach. Submitting posts
 * the chosen reason, with the item's group id, to the report URL. Whether the call succeeds,
 * fails, or answers with something other than success, it ends in done, which reports the outcome
 * to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.host.core.base.BaseDpFragment;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * The report page of a feed item: a list of reasons and a submit button. Submitting sends the report
 * ({"ret":0} is success) and passes the result, with the item and reason, to the request's listener.
 */
public class ReportFragmentProxy extends BaseDpFragment {
    private static final String[] REASONS = {"色情低俗", "违法犯罪", "政治敏感", "虚假欺诈", "侵犯权益", "其他"};
    private ReportRequest request;
    private RadioGroup reasons;

    public static ReportFragmentProxy create(boolean support) {
        ReportFragmentProxy proxy = new ReportFragmentProxy();
        if (support) {
            proxy.getFragment();
        } else {
            proxy.getFragment2();
        }
        return proxy;
    }

    public void setRequest(ReportRequest request) {
        this.request = request;
    }

    @Override
    protected Object getLayoutId() {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The request's top padding is added to the base 40 px, so a padding of 60 starts the
        // content 100 px below the top; the request must be set before the layout is built, or no
        // offset is added.
        layout.setPadding(40, 40 + (request == null ? 0 : request.getReportTopPadding()), 40, 40);
        TextView title = new TextView(context);
        title.setText("举报");
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        reasons = new RadioGroup(context);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton button = new RadioButton(context);
            // A fresh id for each button lets the group's checked id lead back to one button, and
            // that button's tag holds the reason text that submit reads.
            button.setId(View.generateViewId());
            button.setText(REASONS[i]);
            button.setTextColor(Color.BLACK);
            button.setTag(REASONS[i]);
            reasons.addView(button);
        }
        layout.addView(reasons);
        Button submit = new Button(context);
        submit.setText("提交");
        submit.setOnClickListener(v -> submit());
        layout.addView(submit);
        return layout;
    }

    @Override
    protected void onFirstVisible() {
        if (request != null && request.getListener() != null) {
            request.getListener().onOpen(this);
        }
    }

    @Override
    public void onDetach() {
        if (request != null && request.getListener() != null) {
            request.getListener().onClose(this);
        }
    }

    private void submit() {
        View checked = reasons.findViewById(reasons.getCheckedRadioButtonId());
        // With no reason chosen the checked id is -1 and finds no view, so nothing is sent; a
        // missing request also sends nothing.
        if (checked == null || request == null) {
            return;
        }
        final String reason = String.valueOf(checked.getTag());
        final FeedItem item = request.getItem();
        Map<String, String> params = new HashMap<>();
        params.put("reason", reason);
        // A null scene is sent as the text "null".
        params.put("category", String.valueOf(request.getScene()));
        if (item != null) {
            params.put("group_id", String.valueOf(item.getGroupId()));
        }
        HttpClientManager.newRequest()
                .setUrl(ApiHosts.getReportUrl())
                .setParams(CardLoader.getInstance().getParams(params))
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onResponse(HttpRequest httpRequest, HttpResponse<String> response) {
                        ApiResponse<Object> result = new ApiResponse<>();
                        // Success follows the parsed body, where {"ret":0} counts as success.
                        result.parseResponse(JSON.build(response.body));
                        done(result.isSuccess(), reason, item);
                    }

                    @Override
                    public void onFailure(HttpRequest httpRequest, int code, String msg, Throwable e) {
                        done(false, reason, item);
                    }
                });
    }

    /**
     * Relies on submit having checked that the request is present; the extras carry the reason,
     * the list position and, when there is an item, its group id.
     */
    private void done(boolean success, String reason, FeedItem item) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("reason", reason);
        extras.put("position", request.getPosition());
        if (item != null) {
            extras.put("group_id", item.getGroupId());
        }
        if (request.getListener() != null) {
            request.getListener().onResult(success, extras);
        }
    }
}
