/*
 * Supplies a fixed title-bar look. Text colours and the back arrow are white, button backgrounds
 * are transparent, and both background drawables are built the same way from one transparent and
 * two 0x22000000 colour drawables.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.R;

public class DefaultBarStyle extends TitleBarStyle {
    @Override
    public Drawable getBackground(Context context) {
        // Each of the three helper calls gets its own new ColorDrawable, and the result of the
        // last call is returned. getTitleBarBackground repeats these steps exactly, so a change to
        // one should be mirrored in the other.
        com.hjq.bar.u20a4.u1634 drawable = new com.hjq.bar.u20a4.u1634();
        drawable.න(new ColorDrawable(Color.TRANSPARENT));
        drawable.₤(new ColorDrawable(0x22000000));
        drawable.ਞ(new ColorDrawable(0x22000000));
        return drawable.ᘴ();
    }

    @Override
    public Drawable getTitleBarBackground(Context context) {
        com.hjq.bar.u20a4.u1634 drawable = new com.hjq.bar.u20a4.u1634();
        drawable.න(new ColorDrawable(Color.TRANSPARENT));
        drawable.₤(new ColorDrawable(0x22000000));
        drawable.ਞ(new ColorDrawable(0x22000000));
        return drawable.ᘴ();
    }

    @Override
    public Drawable getBackButtonBackground(Context context) {
        // A new transparent drawable is created on each call, so no two callers get the same
        // instance.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public Drawable getRightButtonBackground(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public Drawable getBackIcon(Context context) {
        // The back icon is the bar library's white left-arrow resource, obtained through a helper
        // given the context and the resource id.
        return com.hjq.bar.ua1e.න(context, R.drawable.bar_arrows_left_white);
    }

    @Override
    public ColorStateList getTitleTextColor(Context context) {
        return ColorStateList.valueOf(Color.WHITE);
    }

    @Override
    public ColorStateList getLeftTextColor(Context context) {
        return ColorStateList.valueOf(Color.WHITE);
    }

    @Override
    public ColorStateList getRightTextColor(Context context) {
        return ColorStateList.valueOf(Color.WHITE);
    }
}
