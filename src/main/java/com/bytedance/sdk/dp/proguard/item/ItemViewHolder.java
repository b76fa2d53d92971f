/*
 * Holder that remembers the model last bound to it and offers chained helpers for filling child
 * views by id. Child lookups are cached per id, so repeated binds avoid findViewById. Bind chooses
 * between a full bind and a payload rebind, and recycle forwards to the bound model.
 */
package com.bytedance.sdk.dp.proguard.item;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;

import java.util.List;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache of child views keyed by view id; a null lookup is stored too, but get returns null for
     * it, so it is looked up again next time.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private BaseItem boundItem;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(BaseItem item, int position, List<Object> payloads) {
        if (item == null) {
            return;
        }
        boundItem = item;
        // No payloads means a full bind, and any payload routes through rebind.
        if (payloads == null || payloads.isEmpty()) {
            item.onBind(this);
        } else {
            item.rebind(this, payloads);
        }
    }

    public void recycle() {
        // Does nothing if nothing was ever bound; boundItem is kept after recycling.
        if (boundItem == null) {
            return;
        }
        boundItem.onRecycled(this);
    }

    public ItemViewHolder loadImage(int viewId, String url, int width, int height) {
        ImageView imageView = findView(viewId);
        ImageRequest imageRequest = ImageLoader.with(this.itemView.getContext()).load(url);
        imageRequest.tag("draw_video");
        // RGB_565 stores 2 bytes per pixel and has no alpha.
        imageRequest.config(Bitmap.Config.RGB_565);
        // 设置占位图
        imageRequest.placeholder(R.drawable.ttdp_grid_item_bg);
        imageRequest.prepare();
        // 如果有设置宽高，则resize下
        if (width > 0 && height > 0) {
            imageRequest.resize(width, height);
        } else {
            imageRequest.resetSize();
        }
        imageRequest.into(imageView);
        return this;
    }

    public ItemViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they take no layout space.
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ItemViewHolder setText(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public ItemViewHolder setTextSize(int viewId, float size) {
        TextView view = findView(viewId);
        view.setTextSize(size);
        return this;
    }

    public ItemViewHolder setTextColor(int viewId, int color) {
        TextView view = findView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ItemViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
        return this;
    }

    public ItemViewHolder setTag(int viewId, Object tag) {
        findView(viewId).setTag(tag);
        return this;
    }

    public Object getTag(int viewId) {
        return findView(viewId).getTag();
    }

    /**
     * Unchecked cast: the caller's target type must match the real view, or a ClassCastException
     * occurs at the assignment.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

}
