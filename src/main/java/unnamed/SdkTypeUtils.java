package unnamed;

/**
 * Which of the ad SDK families the app carries: the vf one when its native loader is present.
 */
class SdkTypeUtils {
    static boolean isVfSdk() {
        try {
            Class.forName("com.bykv.vk.openvk.TTVfNative");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
