/* Stand-in for the content SDK's GuideConfig (not served): one guide step is the screen position and
   size of the view a guide points at. */
package com.bytedance.sdk.dp.host.core.guide;

public class GuideConfig {
    public static class Step {
        private int[] location = new int[2];
        private int[] size = new int[2];

        public static Step create() {
            return new Step();
        }

        public void setLocation(int[] location) {
            this.location = location;
        }

        public void setSize(int[] size) {
            this.size = size;
        }

        public int[] getLocation() {
            return location;
        }

        public int[] getSize() {
            return size;
        }
    }
}
