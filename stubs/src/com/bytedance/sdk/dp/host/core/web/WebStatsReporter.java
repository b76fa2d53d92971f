/* Stand-in for the content SDK's WebStatsReporter (not served): logs one line of page statistics
   (render info, scene, colour, duration) per report. */
package com.bytedance.sdk.dp.host.core.web;

import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

public final class WebStatsReporter {
    private static final WebStatsReporter INSTANCE = new WebStatsReporter();

    private WebStatsReporter() {
    }

    public static WebStatsReporter getInstance() {
        return INSTANCE;
    }

    public static Builder createBuilder(String category, Map<String, Object> extras) {
        Builder builder = new Builder();
        builder.category = category;
        return builder;
    }

    public void report(Builder builder) {
        LG.d("WebStatsReporter", "category=" + builder.category + ", scene=" + builder.scene + ", render=" + builder.renderInfo
                + ", bg=" + Integer.toHexString(builder.backgroundColor) + ", duration=" + builder.duration);
    }

    public static class Builder {
        String category;
        String scene;
        Object renderInfo;
        int backgroundColor;
        Object item;
        long duration;

        public Builder setRenderInfo(Object renderInfo) {
            this.renderInfo = renderInfo;
            return this;
        }

        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setItem(Object item) {
            this.item = item;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }
    }
}
