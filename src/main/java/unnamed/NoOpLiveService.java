/*
 * Implements the live service with no behavior. Every setup and action method returns at once,
 * status queries report false, and the view factories return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.ILiveListener;

public class NoOpLiveService implements LiveService {

    /**
     * Ignores the config and context, so isLiveInitialized and isLiveInited still return false
     * afterwards.
     */
    @Override
    public void init(@NonNull DPSdkConfig.LiveConfig liveConfig, @NonNull Context context) {

    }

    @Override
    public boolean isLiveInitialized() {
        return false;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public void prepareLive(@NonNull ILiveListener reserveStateListener) {

    }

    @Override
    @Nullable
    public View getLiveCardView(@Nullable Context context, int width, int height) {
        // No view is ever built, so callers must handle a null card view.
        return null;
    }

    @Override
    public boolean isLiveInited() {
        return false;
    }

    @Override
    public void enterRoomWithDraw() {

    }

    /**
     * The listener is not stored, so it is never notified.
     */
    @Override
    public void registerLiveListener(@NonNull ILiveListener listener) {

    }

    @Override
    public void bindRoom(@Nullable View liveRootView, @Nullable String liveRootSchema, @Nullable String openId, @Nullable String ttOpenId, @Nullable String uid, boolean isLogin, boolean isVisitor, boolean isLandscape) {

    }

    @Override
    public void onTokenRefresh() {

    }

    @Override
    @Nullable
    public PreviewCoverView makePreviewCoverView(@Nullable Context context, @NonNull String roomId, @NonNull String imageUrl) {
        // No preview cover is created, and startPreview and stopPreview do nothing with the host
        // view.
        return null;
    }

    @Override
    public void startPreview(@Nullable View hostView) {

    }

    @Override
    public void stopPreview(@Nullable View hostView, boolean isImmediately) {

    }

    @Override
    public View getFollowListView(@Nullable String pageName) {
        return null;
    }

    @Override
    public void refreshFollowListView() {

    }

    /**
     * Neither the error listener nor the empty listener is kept, so neither ever fires.
     */
    @Override
    public void setFollowListViewErrorListener(@NonNull ValueListener<Boolean> listener) {

    }

    @Override
    public void setFollowListViewEmptyListener(@NonNull ValueListener<Boolean> listener) {

    }

    @Override
    public void setPersonalRec(boolean isPersonalRecOff) {

    }
}
