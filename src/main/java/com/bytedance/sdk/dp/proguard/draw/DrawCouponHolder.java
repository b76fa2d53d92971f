/*
 * Fills and shows a coupon panel for a draw ad from the coupon info of the holder's callback, and
 * hides it again on refresh. reset looks up the panel's views, sets the type label, amount and
 * validity text, then makes the panel visible. getVisibleViews reports only that panel, while
 * getAllViews reports the whole item view.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.LG;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.DrawAdInfo;
import unnamed.NativeAd;

public class DrawCouponHolder extends BaseDrawHolder {
    private View couponLayout;
    private TextView amountView;
    private TextView typeView;
    private TextView expiredView;

    public DrawCouponHolder(View itemView, NativeAd ad) {
        super(itemView, ad);
    }

    @Override
    public void reset() {
        this.couponLayout = this.itemView.findViewById(R.id.ttdp_draw_item_video_ad_coupon_layout);
        this.couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_rmb);
        this.amountView = (TextView) this.couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_amount);
        this.typeView = (TextView) this.couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_type);
        this.expiredView = (TextView) this.couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_expired);
        // The callback must be a DrawAdInfo; with no coupon the panel keeps its current visibility
        // and texts.
        DrawAdInfo.CouponInfo coupon = ((DrawAdInfo) this.callback).getCouponInfo();
        if (coupon == null) {
            return;
        }
        // Types 22 and 26 get their own labels, the second with the threshold filled in; any other
        // type leaves the type text as it was.
        if (coupon.type == 22) {
            this.typeView.setText("无门槛");
        } else if (coupon.type == 26) {
            this.typeView.setText(String.format("满%s可用", Integer.valueOf(coupon.threshold)));
        }
        this.amountView.setText(String.valueOf(coupon.amount));
        // Dates are read in the yyyy-MM-dd form and shown in the yyyy.MM.dd form.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        DateFormat newDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Date startOn = null;
        Date endOn = null;
        try {
            startOn = dateFormat.parse(coupon.startDate);
            endOn = dateFormat.parse(coupon.endDate);
        } catch (ParseException e) {
            LG.e("Parse coupon validity period failed: " + e);
        }
        // If either date fails to parse, the validity text is cleared but the layout is
        // still shown.
        if (!(startOn == null || endOn == null)) {
            this.expiredView.setText(String.format("有效期 %s至%s", newDateFormat.format(startOn), newDateFormat.format(endOn)));
        } else {
            this.expiredView.setText("");
        }
        this.couponLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public List<View> getAllViews() {
        List<View> views = new ArrayList<>();
        views.add(this.itemView);
        return views;
    }

    @Override
    public List<View> getVisibleViews() {
        List<View> views = new ArrayList<>();
        views.add(this.couponLayout);
        return views;
    }

    @Override
    public void refresh() {
        // Hides the panel with GONE, and a later reset shows it again; does nothing if reset never
        // ran.
        View view = this.couponLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateProgress(long totalDuration, long currentDuration) {
    }
}
