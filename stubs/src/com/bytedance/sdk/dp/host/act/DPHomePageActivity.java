/* Stand-in for the content SDK's DPHomePageActivity (not served): the page that hosts the user's own
   page (UserHomePageFragment: liked videos, followed authors), opened from the draw feed. */
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.proguard.favorite.UserHomePageFragment;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.Map;

public class DPHomePageActivity extends FragmentActivity {
    private static final String KEY_LAUNCH = "home_page_launch_id";
    private static final SparseArray<Object[]> LAUNCHES = new SparseArray<>();
    private static int nextId = 1;

    public static void open(Map<String, Object> extras, DPWidgetDrawParams params) {
        int id;
        synchronized (LAUNCHES) {
            id = nextId++;
            LAUNCHES.put(id, new Object[]{extras, params});
        }
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPHomePageActivity.class);
        intent.putExtra(KEY_LAUNCH, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object[] launch;
        synchronized (LAUNCHES) {
            int id = getIntent().getIntExtra(KEY_LAUNCH, 0);
            launch = LAUNCHES.get(id);
            LAUNCHES.remove(id);
        }
        Map<String, Object> extras = launch == null ? null : (Map<String, Object>) launch[0];
        DPWidgetDrawParams drawParams = launch == null ? null : (DPWidgetDrawParams) launch[1];
        DPWidgetUserProfileParam param = DPWidgetUserProfileParam.get()
                .pageType(DPWidgetUserProfileParam.PageType.USER_HOME_PAGE);
        if (drawParams != null) {
            param.scene(drawParams.mScene).listener(drawParams.mListener).setDisableLuckView(drawParams.mDisableLuckView);
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        UserHomePageFragment fragment = new UserHomePageFragment();
        fragment.setParams(param, extras);
        fragment.setSource("fromDrawFragment");
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment.getFragment()).commitNow();
    }
}
