/* Stand-in for the content SDK's BaseViewAdapter (not served): a PagerAdapter over a list of items
   that builds one ViewHolder per page (reusing unbound holders of the same view type), tags each page
   view with its holder, and forwards the host activity's resume and pause to the live holders. */
package com.bytedance.sdk.dp.host.core.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseViewAdapter extends PagerAdapter {
    protected final Context context;
    protected final List<Object> items = new ArrayList<>();
    private final SparseArray<LinkedList<ViewHolder>> recycled = new SparseArray<>();
    private final List<ViewHolder> live = new ArrayList<>();
    private Application.ActivityLifecycleCallbacks lifecycle;

    public BaseViewAdapter(Context context) {
        this.context = context;
        final Activity activity = findActivity(context);
        if (activity != null) {
            lifecycle = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(@NonNull Activity a) {
                    if (a == activity) {
                        for (ViewHolder holder : new ArrayList<>(live)) {
                            holder.onActivityResumed();
                        }
                    }
                }

                @Override
                public void onActivityPaused(@NonNull Activity a) {
                    if (a == activity) {
                        for (ViewHolder holder : new ArrayList<>(live)) {
                            holder.onActivityPaused();
                        }
                    }
                }

                @Override
                public void onActivityCreated(@NonNull Activity a, Bundle b) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity a) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle b) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity a) {
                    if (a == activity) {
                        a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    }
                }
            };
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    protected abstract ViewHolder createViewHolder(ViewGroup parent, int viewType, int position);

    protected int getItemViewType(int position) {
        return 0;
    }

    protected void bindHolder(ViewHolder holder, Object data, int position, boolean clickable) {
    }

    public void setData(List data) {
        items.clear();
        addData(data);
    }

    public void addData(List data) {
        if (data != null && !data.isEmpty()) {
            items.addAll((Collection<?>) data);
            notifyDataSetChanged();
        }
    }

    public void addDataAt(int position, List data) {
        if (data != null && !data.isEmpty()) {
            items.addAll(Math.max(0, Math.min(position, items.size())), (Collection<?>) data);
            notifyDataSetChanged();
        }
    }

    public List<Object> getList() {
        return items;
    }

    public Object getItem(int position) {
        return getRawItem(position);
    }

    public Object getRawItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    /** Removes count items from start on, as far as they exist. */
    public void removeRange(int start, int count) {
        int end = Math.min(items.size(), start + count);
        if (start >= 0 && start < end) {
            items.subList(start, end).clear();
        }
        notifyDataSetChanged();
    }

    /** Brings the pages in line with the list after items were removed elsewhere. */
    public void syncAfterDelete() {
        notifyDataSetChanged();
    }

    /** Unbinds every page holder built for the given pager. */
    public void unregisterFrom(ViewGroup pager) {
        for (ViewHolder holder : new ArrayList<>(live)) {
            if (holder.parent == pager) {
                holder.unbind();
                live.remove(holder);
            }
        }
        if (lifecycle != null) {
            Activity activity = findActivity(context);
            if (activity != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
            }
            lifecycle = null;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object instanceof ViewHolder && ((ViewHolder) object).itemView == view;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        LinkedList<ViewHolder> pool = recycled.get(viewType);
        ViewHolder holder = pool == null || pool.isEmpty() ? null : pool.removeFirst();
        boolean hold = holder != null;
        Object data = getRawItem(position);
        if (holder == null) {
            holder = createViewHolder(container, viewType, position);
            holder.viewType = viewType;
            Object layout = holder.getLayoutId();
            holder.itemView = layout instanceof View ? (View) layout
                    : LayoutInflater.from(container.getContext()).inflate((Integer) layout, container, false);
            holder.itemView.setTag(holder);
            holder.position = position;
            holder.onBind(data, position, holder.itemView);
        }
        holder.parent = container;
        holder.position = position;
        holder.bindItem(hold, data, position, holder.itemView);
        bindHolder(holder, data, position, true);
        container.addView(holder.itemView);
        live.add(holder);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewHolder holder = (ViewHolder) object;
        container.removeView(holder.itemView);
        holder.unbind();
        live.remove(holder);
        LinkedList<ViewHolder> pool = recycled.get(holder.viewType);
        if (pool == null) {
            pool = new LinkedList<>();
            recycled.put(holder.viewType, pool);
        }
        pool.add(holder);
    }

    /** One page. Hooks run in this order: onBind once per built view, bindItem per item, onUnbind. */
    public abstract static class ViewHolder<T> {
        View itemView;
        ViewGroup parent;
        int position = -1;
        int viewType;

        protected abstract Object getLayoutId();

        protected void onBind(T data, int position, @NonNull View view) {
        }

        protected void bindItem(boolean isHold, T data, int position, @NonNull View view) {
        }

        protected void onUnbind() {
        }

        void unbind() {
            onUnbind();
        }

        public void onActivityResumed() {
        }

        public void onActivityPaused() {
        }

        public void onLiveIconClick() {
        }

        public int getPosition() {
            return position;
        }

        public View getItemView() {
            return itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findView(int id) {
            return itemView == null ? null : (V) itemView.findViewById(id);
        }
    }
}
