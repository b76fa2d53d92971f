/* Stand-in for the content SDK's image request (not served): the options of one image load, handed
   to Glide by into() and preload(). */
package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.dp.dpsdk_live.R;

public class ImageRequest {
    private final Context context;
    private final String url;
    private Object tag;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private int width;
    private int height;
    private boolean centerCrop;
    private boolean centerInside;
    private int placeholder;
    private boolean animate = true;
    private boolean diskCache = true;

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public ImageRequest config(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public ImageRequest resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequest resetSize() {
        width = 0;
        height = 0;
        return this;
    }

    public ImageRequest centerCrop() {
        centerCrop = true;
        centerInside = false;
        return this;
    }

    public ImageRequest centerInside() {
        centerInside = true;
        centerCrop = false;
        return this;
    }

    public ImageRequest placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    /** The SDK's own grey placeholder, shown until the picture is there and when it fails. */
    public ImageRequest useDefaultPlaceholder() {
        return placeholder(R.drawable.ttdp_grid_item_bg);
    }

    public ImageRequest disableAnimation() {
        animate = false;
        return this;
    }

    public ImageRequest disableDiskCache() {
        diskCache = false;
        return this;
    }

    /** Sets the options so far as they are; kept for callers that prepare before sizing. */
    public ImageRequest prepare() {
        return this;
    }

    private RequestBuilder<?> build() {
        RequestOptions options = new RequestOptions()
                .format(config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(diskCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (centerCrop) {
            options = options.centerCrop();
        } else if (centerInside) {
            options = options.centerInside();
        }
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        if (!animate) {
            options = options.dontAnimate();
        }
        return Glide.with(context).load(url).apply(options);
    }

    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        if (url == null || url.isEmpty()) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        build().into(view);
    }

    public void preload() {
        if (url != null && !url.isEmpty()) {
            build().preload();
        }
    }
}
