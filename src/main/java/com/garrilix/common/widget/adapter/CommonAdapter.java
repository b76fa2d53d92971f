package com.garrilix.common.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView/GridView adapter of one item layout: the adapter keeps its own copy of the items,
 * and onUpdate fills an item's view, reusing the BaseAdapterHelper kept on a recycled view.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();

    public CommonAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    /** Shows these items instead of the current ones. */
    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            helper = new BaseAdapterHelper(convertView);
            convertView.setTag(helper);
        } else {
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        onUpdate(helper, getItem(position), position);
        return convertView;
    }
}
