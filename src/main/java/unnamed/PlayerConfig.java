/*
 * Mutable settings holder with twenty-one int fields and defaults, each with a plain getter and
 * setter. It also holds a LayoutBundle of seven nested groups of three ints. No setter checks its
 * argument and no field depends on another, so any int, negative included, is stored and read back
 * unchanged.
 */
package unnamed;

/** @noinspection unused*/
public class PlayerConfig {

    /**
     * A LayoutBundle, null until setListener is called; getListener returns that same reference.
     */
    private LayoutBundle listener;
    private int state = 0;
    private int playMode = 1;
    /**
     * volume, startPosition, endPosition and skipCount have no initializer and start at 0.
     */
    private int volume;
    private int repeatMode = 2;
    /**
     * sourceId, tickInterval, maxWidth, bitrate, frameRate and delay all start at -1 and keep it
     * until their setters run.
     */
    private int sourceId = -1;
    private int retryCount = 2;
    private int tickInterval = -1;
    private int maxWidth = -1;
    private int bitrate = -1;
    private int frameRate = -1;
    private int speed = 1;
    /**
     * bufferDuration and duration both default to 60, and interval defaults to 30.
     */
    private int bufferDuration = 60;
    private int scaleMode = 1;
    private int alpha = 1;
    private int offset = 0;
    private int delay = -1;
    private int duration = 60;
    private int interval = 30;
    private int startPosition;
    private int endPosition;
    private int skipCount;

    /** @noinspection unused*/
    static public class LayoutBundle {
        /**
         * Each of the seven groups is null until its setter runs, so every getter below can return
         * null on a fresh bundle.
         */
        private Dimensions dimensions;
        private Offsets offsets;
        private TimeWindow timeWindow;
        private Margins margins;
        private Counters counters;
        private SizeInfo sizeInfo;
        private RangeBounds rangeBounds;

        /**
         * These accessors only read and replace references. A group passed in is stored, not
         * copied, so later changes to it show through the bundle.
         */
        public Offsets getOffsets() {
            return offsets;
        }

        public SizeInfo getSizeInfo() {
            return sizeInfo;
        }

        public TimeWindow getTimeWindow() {
            return timeWindow;
        }

        public RangeBounds getRangeBounds() {
            return rangeBounds;
        }

        public Dimensions getDimensions() {
            return dimensions;
        }

        public Margins getMargins() {
            return margins;
        }

        public Counters getCounters() {
            return counters;
        }

        public void setMargins(Margins margins) {
            this.margins = margins;
        }

        public void setRangeBounds(RangeBounds rangeBounds) {
            this.rangeBounds = rangeBounds;
        }

        public void setDimensions(Dimensions dimensions) {
            this.dimensions = dimensions;
        }

        public void setCounters(Counters counters) {
            this.counters = counters;
        }

        public void setSizeInfo(SizeInfo sizeInfo) {
            this.sizeInfo = sizeInfo;
        }

        public void setOffsets(Offsets offsets) {
            this.offsets = offsets;
        }

        public void setTimeWindow(TimeWindow timeWindow) {
            this.timeWindow = timeWindow;
        }
    }

    /**
     * Three plain ints, all 0 until set; Offsets, RangeBounds, TimeWindow, Counters, Margins and
     * Dimensions below have the same shape and accessors.
     */
    public static class SizeInfo {
        private int first;
        private int second;

        public int getSecond() {
            return second;
        }

        public int getFirst() {
            return first;
        }

        public int getThird() {
            return third;
        }

        /**
         * Declared after its getter; Java fields are visible throughout the class, so this order
         * has no effect.
         */
        private int third;

        public void setThird(int value) {
            third = value;
        }

        public void setSecond(int value) {
            second = value;
        }

        public void setFirst(int value) {
            first = value;
        }
    }

    /**
     * Independent of SizeInfo: no code here copies values between the groups.
     */
    public static class Offsets {
        private int first;
        private int second;

        public int getSecond() {
            return second;
        }

        public int getFirst() {
            return first;
        }

        public int getThird() {
            return third;
        }

        private int third;

        public void setThird(int value) {
            third = value;
        }

        public void setSecond(int value) {
            second = value;
        }

        public void setFirst(int value) {
            first = value;
        }
    }

    /**
     * second and third are declared after the getters that read them, which changes nothing at run
     * time.
     */
    public static class RangeBounds {
        private int first;

        public int getSecond() {
            return second;
        }

        public int getFirst() {
            return first;
        }

        public int getThird() {
            return third;
        }

        private int second;
        private int third;

        public void setThird(int value) {
            third = value;
        }

        public void setSecond(int value) {
            second = value;
        }

        public void setFirst(int value) {
            first = value;
        }
    }

    /**
     * Holds three raw ints with no ordering check, so first may exceed second or third.
     */
    public static class TimeWindow {
        private int first;
        private int second;

        public int getSecond() {
            return second;
        }

        public int getFirst() {
            return first;
        }

        public int getThird() {
            return third;
        }

        private int third;

        public void setThird(int value) {
            third = value;
        }

        public void setSecond(int value) {
            second = value;
        }

        public void setFirst(int value) {
            first = value;
        }
    }

    /**
     * No method here increments these values; they change only through the setters.
     */
    public static class Counters {
        private int first;
        private int second;

        public int getSecond() {
            return second;
        }

        public int getFirst() {
            return first;
        }

        public int getThird() {
            return third;
        }

        private int third;

        public void setThird(int value) {
            third = value;
        }

        public void setSecond(int value) {
            second = value;
        }

        public void setFirst(int value) {
            first = value;
        }
    }

    /**
     * Values are stored as given, negatives included.
     */
    public static class Margins {
        private int first;
        private int second;

        public int getSecond() {
            return second;
        }

        public int getFirst() {
            return first;
        }

        public int getThird() {
            return third;
        }

        private int third;

        public void setThird(int value) {
            third = value;
        }

        public void setSecond(int value) {
            second = value;
        }

        public void setFirst(int value) {
            first = value;
        }
    }

    /**
     * third is declared between the getters; as in the other groups, field order does not matter.
     */
    public static class Dimensions {
        private int first;
        private int second;

        public int getThird() {
            return third;
        }

        private int third;

        public int getSecond() {
            return second;
        }

        public int getFirst() {
            return first;
        }

        public void setThird(int value) {
            third = value;
        }

        public void setSecond(int value) {
            second = value;
        }

        public void setFirst(int value) {
            first = value;
        }
    }

    /**
     * Each getter from here on returns its field, and each setter overwrites it with no validation
     * or side effect.
     */
    public int getPlayMode() {
        return playMode;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public int getTickInterval() {
        return tickInterval;
    }

    public int getVolume() {
        return volume;
    }

    public int getInterval() {
        return interval;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getSpeed() {
        return speed;
    }

    public int getDuration() {
        return duration;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * bitrate keeps -1 until set, so a caller cannot tell an explicit -1 from the default.
     */
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setBufferDuration(int bufferDuration) {
        this.bufferDuration = bufferDuration;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * alpha is an int defaulting to 1, so values between 0 and 1 cannot be held.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getState() {
        return state;
    }

    /**
     * state starts at 0, and any int is accepted.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * endPosition is not compared with startPosition, so an end before the start is stored as is.
     */
    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    /**
     * playMode defaults to 1 and repeatMode to 2.
     */
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public int getDelay() {
        return delay;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setRetryCount(int retryCount) {
        // retryCount defaults to 2, and a negative value is accepted too.
        this.retryCount = retryCount;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setTickInterval(int tickInterval) {
        this.tickInterval = tickInterval;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public LayoutBundle getListener() {
        return listener;
    }

    /**
     * Replaces the bundle reference; passing null clears it.
     */
    public void setListener(LayoutBundle listener) {
        this.listener = listener;
    }

    public int getBufferDuration() {
        return bufferDuration;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getFrameRate() {
        return frameRate;
    }

    /**
     * interval defaults to 30, and setting it does not touch duration.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getEndPosition() {
        return endPosition;
    }

    /**
     * speed defaults to 1 and is an int, so fractional speeds cannot be stored.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getSkipCount() {
        return skipCount;
    }

    /**
     * skipCount starts at 0 and, like every field here, changes only through its setter.
     */
    public void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }
}
