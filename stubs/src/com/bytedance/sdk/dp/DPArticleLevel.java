/* Stand-in for the content SDK's public DPArticleLevel (not served): the content level a host asks
   a component's feed for. */
package com.bytedance.sdk.dp;

public enum DPArticleLevel {
    LEVEL_DEFAULT(0);

    private final int level;

    DPArticleLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
