/* Stand-in for the Pangle ad SDK, ttshell family (com.ttshell.sdk, not served): one ad request (code id, count,
 * sizes). */
package com.ttshell.sdk.api.model;

public class TTObSlot {
    private final int obCount;

    private TTObSlot(Builder builder) {
        this.obCount = builder.obCount;
    }

    public int getObCount() {
        return obCount;
    }

    public static class Builder {
        private String codeId;
        private int obCount = 1;
        private boolean supportDeepLink;
        private float expressWidth;
        private float expressHeight;
        private int imageWidth;
        private int imageHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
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

        public Builder setObCount(int obCount) {
            this.obCount = obCount;
            return this;
        }

        /**
         * The built slot keeps only the count in this stub, while the SDK's slot also carries the
         * code id, deep-link flag and accepted sizes set on the builder.
         */
        public TTObSlot build() {
            return new TTObSlot(this);
        }
    }
}
