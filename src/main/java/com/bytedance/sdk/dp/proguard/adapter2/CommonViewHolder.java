package com.bytedance.sdk.dp.proguard.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;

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

    public CommonViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    /** Loads the picture at url into the ImageView, decoded at width x height when both are set. */
    public CommonViewHolder loadImage(int id, String url, int width, int height) {
        ImageRequest request = ImageLoader.with(itemView.getContext()).load(url);
        request.config(Bitmap.Config.RGB_565);
        request.placeholder(R.drawable.ttdp_grid_item_bg);
        if (width > 0 && height > 0) {
            request.resize(width, height);
        }
        request.centerCrop();
        request.into((ImageView) getView(id));
        return this;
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

    /** Called after the row was clicked. */
    public void onPayload(int position, Object item) {
    }

    /** Called after the row was long clicked; true when it consumed the long click. */
    public boolean onPayloadHandled(int position, Object item) {
        return false;
    }
}
