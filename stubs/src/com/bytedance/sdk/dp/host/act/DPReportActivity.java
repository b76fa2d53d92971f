/* Stand-in for the content SDK's DPReportActivity (not served): hosts the report page for one feed
   item and closes when the report has its result. */
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.host.core.base.BaseDpFragment;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.Map;

import unnamed.ReportFragmentProxy;
import unnamed.ReportRequest;

public class DPReportActivity extends FragmentActivity {
    private static final String KEY_ID = "report_id";
    private static final SparseArray<ReportRequest> REQUESTS = new SparseArray<>();
    private static int nextId = 1;

    public static void open(ReportRequest request) {
        int id;
        synchronized (REQUESTS) {
            id = nextId++;
            REQUESTS.put(id, request);
        }
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPReportActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        final ReportRequest request;
        synchronized (REQUESTS) {
            int id = getIntent().getIntExtra(KEY_ID, 0);
            request = REQUESTS.get(id);
            REQUESTS.remove(id);
        }
        if (request == null) {
            finish();
            return;
        }
        final ReportRequest.Listener hostListener = request.getListener();
        request.setListener(new ReportRequest.Listener() {
            @Override
            public void onOpen(BaseDpFragment fragment) {
                if (hostListener != null) {
                    hostListener.onOpen(fragment);
                }
            }

            @Override
            public void onClose(BaseDpFragment fragment) {
                if (hostListener != null) {
                    hostListener.onClose(fragment);
                }
            }

            @Override
            public void onResult(boolean success, Map<String, Object> extras) {
                if (hostListener != null) {
                    hostListener.onResult(success, extras);
                }
                finish();
            }
        });
        ReportFragmentProxy proxy = ReportFragmentProxy.create(true);
        proxy.setRequest(request);
        getSupportFragmentManager().beginTransaction().add(container.getId(), proxy.getFragment()).commitNow();
    }
}
