package com.bytedance.sdk.dp.proguard.draw;

/**
 * Name and avatar of the viewer, shown on the viewer's own new comments. The content pages run as a
 * guest, so the viewer is "我" with no avatar.
 */
final class UserInfoHelper {
    private static final UserInfoHelper INSTANCE = new UserInfoHelper();

    private UserInfoHelper() {
    }

    static UserInfoHelper getInstance() {
        return INSTANCE;
    }

    String getAvatarUrl(Long uid) {
        return "";
    }

    String getNickname(Long uid) {
        return "我";
    }
}
