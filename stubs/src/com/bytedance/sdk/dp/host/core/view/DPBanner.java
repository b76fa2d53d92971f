/* Stand-in for the content SDK's DPBanner (not served): a horizontal pager of banner pictures with
   titles; a tap opens the banner's item. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.proguard.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DPBanner extends FrameLayout {
    private final ViewPager pager;
    private final List<BannerItem> items = new ArrayList<>();

    public DPBanner(Context c) {
        this(c, null);
    }

    public DPBanner(Context c, AttributeSet a) {
        super(c, a);
        pager = new ViewPager(c);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final BannerItem item = items.get(position);
                FrameLayout page = new FrameLayout(container.getContext());
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                TextView title = new TextView(container.getContext());
                title.setTextColor(Color.WHITE);
                title.setText(item.getTitle());
                page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                ImageLoader.with(container.getContext()).load(item.getImageUrl()).centerCrop().into(image);
                page.setOnClickListener(v -> item.onClick());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setItems(List<? extends BannerItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    /** One banner page. */
    public interface BannerItem {
        String getImageUrl();

        String getTitle();

        void onClick();
    }
}
