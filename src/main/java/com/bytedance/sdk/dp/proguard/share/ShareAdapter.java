/*
 * Share panel adapter that registers one ShareItemDelegate for all String items and hands the
 * panel's listener to it, so a tap on an entry reaches ShareItemListener with that entry's type.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.adapter.DelegateAdapter;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends DelegateAdapter {

    /**
     * Has no initializer, so the instance created during the super constructor is not reset to
     * null when this class's field initializers run.
     */
    private ShareItemDelegate itemDelegate;

    public ShareAdapter(Context context, ShareItemListener listener) {
        super(context);
        // itemDelegate is created by createDelegates() during the super constructor
        if (itemDelegate != null) {
            itemDelegate.setListener(listener);
        }
    }

    @Override
    protected List<ItemViewDelegate> createDelegates() {
        List<ItemViewDelegate> delegates = new ArrayList<>();
        if (itemDelegate == null){
            itemDelegate = new ShareItemDelegate();
        }
        delegates.add(itemDelegate);
        return delegates;
    }

    public interface ShareItemListener {

        void onItemClick(String itemType);
    }
}
