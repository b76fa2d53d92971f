package com.bytedance.sdk.dp.proguard.adapter2;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.image.ImageLoader;

/**
 * A row of a DelegateAdapter with lookups of its views by id.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    private CommonViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static CommonViewHolder create(Context context, View view) {
        return new CommonViewHolder(view);
    }

    public static CommonViewHolder inflate2(Context context, ViewGroup parent, Integer layoutId) {
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getRootView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public CommonViewHolder setBackgroundRes(int id, int resId) {
        View view = getView(id);
        if (view != null && resId != -1) {
            view.setBackgroundResource(resId);
        }
        return this;
    }

    public CommonViewHolder setTextRes(int id, int resId) {
        TextView view = getView(id);
        if (view != null && resId != -1) {
            view.setText(resId);
        }
        return this;
    }

    public CommonViewHolder setOnClickListener2(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public CommonViewHolder setText2(int id, CharSequence text) {
        TextView view = getView(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    /** Loads the image at url into the ImageView, sized to width x height px. */
    public CommonViewHolder loadImage(int id, String url, int width, int height) {
        ImageView view = getView(id);
        if (view != null) {
            ImageLoader.with(view.getContext()).load(url).resize(width, height).centerCrop().into(view);
        }
        return this;
    }

    /** Called after the row was clicked. */
    public void onPayload(int position, Object item) {
    }

    /** Called after the row was long clicked; true when it consumed the long click. */
    public boolean onPayloadHandled(int position, Object item) {
        return false;
    }
}
