/*
 * A view-less widget that gives the host the current user's name, avatar and cover. Until loading
 * succeeds, getUserProfile returns a placeholder whose getters all return null. loadUserProfile
 * asks UserProfileLoader for the data. On a valid response it replaces the profile with one read
 * from that response and passes this widget to callback.onSuccess; on a failure or an invalid
 * response it calls callback.onError. Each callback step is skipped when the callback is null.
 */
package com.bytedance.sdk.dp.proguard.favorite;

import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPUserProfile;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.host.core.base.BaseWidget;

import unnamed.ResponseCallback2;
import unnamed.UserCountData;
import unnamed.UserProfileLoader;

public class UserProfileWidget extends BaseWidget {
    private final IDPWidgetFactory.Callback callback;
    /**
     * This placeholder means getUserProfile never returns null, even before a load or after a
     * failed one.
     */
    private IDPUserProfile userProfile = new IDPUserProfile() {
        @Override
        public String getName() {
            return null;
        }

        @Override
        public String getAvatar() {
            return null;
        }

        @Override
        public String getCover() {
            return null;
        }
    };

    public UserProfileWidget(IDPWidgetFactory.Callback callback) {
        this.callback = callback;
    }

    @Override
    public View getView() {
        // The widget only provides data, so there is no view to return.
        return null;
    }

    @Override
    public IDPUserProfile getUserProfile() {
        return userProfile;
    }

    public void loadUserProfile() {
        UserProfileLoader.loadUserProfile(new ResponseCallback2<UserCountData>() {
            @Override
            public void onFailure(int errorCode, String reason, @Nullable UserCountData data) {
                // A failed request passes its own error code and reason through unchanged.
                if (callback != null) {
                    callback.onError(errorCode, reason);
                }
            }

            @Override
            public void onSuccess(final UserCountData response) {
                if (response != null && response.isValid()) {
                    // The new getters read from the response on every call, so the profile
                    // reflects that response object and is set only when the data passed isValid.
                    userProfile = new IDPUserProfile() {
                        @Override
                        public String getName() {
                            return response.getName();
                        }

                        @Override
                        public String getAvatar() {
                            return response.getAvatarUrl();
                        }

                        @Override
                        public String getCover() {
                            return response.getCoverUrl();
                        }
                    };
                    if (callback != null) {
                        callback.onSuccess(UserProfileWidget.this);
                    }
                } else {
                    if (callback != null) {
                        // A null or invalid response is reported with code -1, so callers get one
                        // error path for both a failed request and data they can't use.
                        callback.onError(-1, "parse error");
                    }
                }
            }
        });
    }
}
