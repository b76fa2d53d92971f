/* Stand-in for the Pangle ad SDK, bykv family (com.bykv.vk.openvk, not served): one ad request (code id, count,
 * sizes, bid). */
package com.bykv.vk.openvk;

/**
 * Only the ad count survives build(); the code id, user data, sizes, orientation, deep-link flag
 * and bid set on the builder are dropped, unlike the SDK's slot, which carries them into the
 * request.
 */
public class VfSlot {
    final int adCount;

    private VfSlot(Builder builder) {
        this.adCount = builder.adCount;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private String userData;
        private boolean supportDeepLink;
        private float expressWidth;
        private float expressHeight;
        private int imageWidth;
        private int imageHeight;
        private int orientation;
        private String bid;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setUserData(String userData) {
            this.userData = userData;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public VfSlot build() {
            return new VfSlot(this);
        }
    }
}
