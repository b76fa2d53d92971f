/*
 * Computes the pixel size and gravity of a video view from the video size given to setVideoSize
 * and the screen's height-to-width ratio. measure starts from the sizes the measure specs allow,
 * then fits or crops depending on video orientation and how tall the screen is. applyGravity then
 * positions the result inside a FrameLayout. Until a positive video size is set, measure returns
 * the spec defaults unchanged.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.proguard.draw.DrawFragment;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.ScreenUtils;

public class MeasureHelper{
    private int videoWidth;
    private int videoHeight;

    /**
     * Tablets and screens whose static DrawFragment size is exactly 1080 by 1920 count as special.
     */
    public static boolean isSpecialScreen(){
        int screenWidth = DrawFragment.screenWidth;
        int screenHeight = DrawFragment.screenHeight;
        return ScreenUtils.isTablet() || (screenHeight == 1920 && screenWidth == 1080);
    }

    public int[] measure(int widthMeasureSpec, int heightMeasureSpec){
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        int relWidth = DensityUtils.getScreenWidth(InnerManager.getContext());
        int relHeight = DensityUtils.getScreenHeight(InnerManager.getContext());
        // For example, a 1080 by 2340 screen gives about 2.17, and a 1080 by 1920 screen gives
        // about 1.78.
        float screenRatio = relHeight / Float.valueOf(relWidth);
        if(videoWidth > 0 && videoHeight > 0){
            // Landscape or square video: a wide screen derives the width from the height, and any
            // other screen derives the height from the width. For example, a width of 1080 and a
            // 1920 by 1080 video give a height of 607.
            if(videoWidth >= videoHeight){ // 横屏
                LG.d("MeasureHelper", "videoWidth>videoHeight: " + videoWidth + "," + videoHeight);
                if(screenRatio < 1){
                    // 留出宽的，按高的全屏
                    width = Float.valueOf(Float.valueOf(height) / videoHeight * videoWidth).intValue();
                }else{
                    // 留出高的，按宽的全屏
                    height = Float.valueOf(Float.valueOf(width) / videoWidth * videoHeight).intValue();
                }
            }else{ // 竖屏
                // Portrait video is fitted normally unless the screen ratio is at least 2 and the
                // extra-map setting is on. In that case the tall-screen branch below applies.
                if(screenRatio < 2 || !FeedSettings.getInstance().getExtraMap()){
                    LG.d("MeasureHelper", "screen<2: " + relWidth + "," + relHeight);
                    if(screenRatio < 1){
                        // 留出宽的，按高的全屏
                        width = Float.valueOf(Float.valueOf(height) / videoHeight * videoWidth).intValue();
                    }else{
                        // 留出高的，按宽的全屏
                        width = width - 1;
                        // Integer arithmetic, one pixel trimmed from each side. For example, width
                        // 1080, height 2000 and a 720 by 1280 video give width 1079 and temp 1917.
                        // Since 1917 is less than 2000 and the screen is not special, the width
                        // becomes 1079*2000/1917 = 1125, overfilling so the height is covered.
                        int temp = width * videoHeight / videoWidth - 1;
                        if(temp < height && !isSpecialScreen()){
                            // 高度按屏幕裁剪，宽度算出
                            width = width * height / temp;
                        }else{
                            // height已经够高了
                            height = temp;
                        }
                    }
                }else if(screenRatio >= 2){
                    // 屏幕太瘦长，扣除状态栏高度后按宽的全屏
                    int statusBarHeight = DensityUtils.getStatusBarHeight(InnerManager.getContext());
                    LG.d("MeasureHelper", "screen>=2: " + relWidth + "," + relHeight + ", bar: " + statusBarHeight);
                    width = width - 1;
                    // Same fit as above, but the status bar height is removed first and special
                    // screens get no exception.
                    height = height - statusBarHeight;
                    int temp = width * videoHeight / videoWidth - 1;
                    if(temp < height){
                        // 高度按屏幕裁剪，宽度算出
                        width = width * height / temp;
                    }else{
                        // height已经够高了
                        height = temp;
                    }
                }
            }
        }
        // The returned array holds the width first, then the height.
        return new int[]{width, height};
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public ViewGroup.LayoutParams applyGravity(ViewGroup.LayoutParams layoutParams){
        // A null value is returned unchanged. Params that are not FrameLayout params are returned
        // untouched.
        if(layoutParams == null){
            return layoutParams;
        }
        if(layoutParams instanceof FrameLayout.LayoutParams){
            int relWidth = DensityUtils.getScreenWidth(InnerManager.getContext());
            int relHeight = DensityUtils.getScreenHeight(InnerManager.getContext());
            float screenRatio = relHeight / Float.valueOf(relWidth);
            FrameLayout.LayoutParams temp = (FrameLayout.LayoutParams) layoutParams;
            layoutParams = temp;
            temp.gravity = Gravity.CENTER;
            // 屏幕太瘦长，且是竖屏视频，则底部居中
            if(screenRatio >= 2){
                if(videoWidth < videoHeight){
                    temp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                }
            }

            // 特殊屏幕：视频按屏宽缩放后不及屏高则居中，否则顶部居中
            if(isSpecialScreen()){
                if(videoWidth > 0 && videoHeight > 0){
                    // The video height when scaled to the screen width. For example, a 1080-wide
                    // screen and a 720 by 1280 video give 1920, which on a 1920-high screen is not
                    // less than the height, so the video is anchored to the top.
                    int temp2 = videoHeight * relWidth / videoWidth;
                    if(temp2 < relHeight){
                        // 留白明显，居中展示
                        temp.gravity = Gravity.CENTER;
                    }else{
                        // 高度基本充满，置顶
                        temp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    }
                }
            }
        }
        return layoutParams;
    }
}
