package com.bytedance.sdk.dp.proguard.draw;

/**
 * Records that a page of a given kind (ad, live or video) was looked up at a position.
 */
class PendingMark {
    static final int TYPE_AD = 1;
    static final int TYPE_LIVE = 2;
    static final int TYPE_VIDEO = 3;
    final int type;
    final int position;

    private PendingMark(int type, int position) {
        this.type = type;
        this.position = position;
    }

    static PendingMark ofAd(int position) {
        return new PendingMark(TYPE_AD, position);
    }

    static PendingMark ofLive(int position) {
        return new PendingMark(TYPE_LIVE, position);
    }

    static PendingMark ofVideo(int position) {
        return new PendingMark(TYPE_VIDEO, position);
    }
}
