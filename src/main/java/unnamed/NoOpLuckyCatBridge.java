/*
 * Implements LivePluginApi with stubs. Setters, init and preload calls do nothing, version and
 * personal-recommendation checks report true, getLuckycatInfo reports false, and the token and VOD
 * version are null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.sdk.dp.DPSdkConfig;

import java.util.Map;

public class NoOpLuckyCatBridge implements LivePluginApi {
    @Override
    public void clearAvatarAndUserName() {
        // do nothing.
    }

    @Override
    public void setAvatarAndUserName(Bitmap avatar, String userName) {
        // do nothing.
    }

    @Override
    public void init(Context context, DPSdkConfig config) {
        // do nothing.
    }

    @Override
    public boolean checkPluginVersion() {
        // Any version check against this stub passes.
        return true;
    }

    @Override
    public String getToken() {
        // Callers get null rather than an empty string and must check for it.
        return null;
    }

    @Override
    public boolean getLuckycatInfo() {
        return false;
    }

    @Override
    public void setExtraFromLuckycat(Map<String, String> map) {
        // do nothing.
    }

    @Override
    public String getVodVersion() {
        return null;
    }

    @Override
    public void drawPreload() {

    }

    @Override
    public void drawPreload2() {

    }

    @Override
    public boolean getPersonRec() {
        // Personalised recommendation always reads as on. setPersonalRec below stores nothing, so
        // it cannot change this.
        return true;
    }

    @Override
    public void setPersonalRec(boolean isPersonalRec) {

    }

    @Override
    public void setTokenResult(boolean personalizedRecommend) {
        // do nothing.
    }
}
