/*
 * DelegateAdapter for video cards that creates five item delegates in createDelegates. The
 * constructor then hands them the recycler view, card parameters, style and other settings, giving
 * each delegate a different subset. Only topHelper receives the bind listener and ad request
 * parameters, and only titleHelper the scene title. coverHelper gets only the style, and
 * actionHelper gets nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.proguard.adapter.DelegateAdapter;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

class VideoCardAdapter extends DelegateAdapter {

    private VideoCardHolder titleHelper;
    private TopCardDelegate topHelper;
    private CoverCardDelegate coverHelper;
    private ActionCardDelegate actionHelper;
    private EmptyCardItemDelegate bottomHelper;

    /**
     * These null checks cover the case where createDelegates() has not created the helpers yet. If createDelegates() runs
     * inside super(context), the fields keep its values only because they have no initializers.
     * Adding "= null" would wipe them after super returns.
     */
    public VideoCardAdapter(Context context, DPWidgetVideoCardParams params, AdRequestParams requestParams, OnCardBindListener listener, RecyclerView parent, int style, String title) {
        super(context);
        if (topHelper != null) {
            topHelper.setRecyclerView(parent);
            topHelper.setCardParams(params);
            topHelper.setCardStyle(style);
            topHelper.setBindListener(listener);
            topHelper.setAdRequestParams(requestParams);
        }
        if (titleHelper != null) {
            titleHelper.setRecyclerView(parent);
            titleHelper.setCardStyle(style);
            titleHelper.setCardParams(params);
            titleHelper.setSceneName(title);
        }
        if (bottomHelper != null) {
            bottomHelper.setRecyclerView(parent);
            bottomHelper.setCardStyle(style);
            bottomHelper.setCardParams(params);
        }
        if (coverHelper != null) {
            coverHelper.setCardStyle(style);
        }
    }

    @Override
    protected List<ItemViewDelegate> createDelegates() {
        // Assigning the fields here lets the constructor reach the same delegate objects that go
        // into the returned list.
        titleHelper = new VideoCardHolder();
        topHelper = new TopCardDelegate();
        coverHelper = new CoverCardDelegate();
        actionHelper = new ActionCardDelegate();
        bottomHelper = new EmptyCardItemDelegate();
        // The capacity of 2 is only an initial size; the ArrayList grows to hold all five
        // delegates.
        List<ItemViewDelegate> list = new ArrayList<>(2);
        list.add(titleHelper);
        list.add(topHelper);
        list.add(coverHelper);
        list.add(actionHelper);
        list.add(bottomHelper);
        return list;
    }

    /**
     * Handed to topHelper through setBindListener in the constructor; receives a view and its
     * position.
     */
    public interface OnCardBindListener {
        void onBind(View view, int position);
    }
}
