/*
 * Fixed-size byte block in a circular doubly linked list of buffers, with pos as the next read
 * index and limit as the next write index. Segments can share one array: shared marks an array
 * also seen by another segment, and owner marks the one allowed to append. split, writeTo and
 * compact move bytes between neighbours, taking and returning blocks through SegmentPool.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

final class Segment {
    final byte[] data;
    int limit;
    Segment next;
    boolean owner;
    int pos;
    Segment prev;
    boolean shared;

    Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Inserts segment right after this one and returns it, so calls can be chained.
     */
    public final Segment push(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }

    /**
     * Unlinks this segment and returns its successor, or null when it was the only one.
     */
    public final Segment pop() {
        Segment segment = this.next;
        if (segment == this) {
            segment = null;
        }
        Segment previous = this.prev;
        previous.next = this.next;
        this.next.prev = previous;
        this.next = null;
        this.prev = null;
        return segment;
    }

    /**
     * Moves the first i bytes into a new segment placed before this one. For 3000 of 5000 bytes
     * the array is shared; for 100 bytes they are copied into a pooled segment instead.
     */
    public final Segment split(int i) {
        Segment segment;
        if (i <= 0 || i > this.limit - this.pos) {
            throw new IllegalArgumentException();
        }
        if (i >= 1024) {
            segment = sharedCopy();
        } else {
            segment = SegmentPool.take();
            System.arraycopy(this.data, this.pos, segment.data, 0, i);
        }
        segment.limit = segment.pos + i;
        this.pos += i;
        this.prev.push(segment);
        return segment;
    }

    final Segment sharedCopy() {
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true, false);
    }

    /**
     * Needs a target that owns its array. If appending at limit would pass 8192, an unshared
     * target's unread bytes are first shifted to index 0. For pos 3000, limit 8000 and i 1000,
     * 9000 overflows but 6000 fits, so 5000 bytes move down and limit ends at 6000.
     */
    public final void writeTo(Segment segment, int i) {
        if (!segment.owner) {
            throw new IllegalArgumentException();
        } else if (segment.limit + i > 8192) {
            if (!segment.shared) {
                int sinkPos = segment.pos;
                if ((segment.limit + i) - sinkPos <= 8192) {
                    byte[] sinkData = segment.data;
                    System.arraycopy(sinkData, sinkPos, sinkData, 0, segment.limit - sinkPos);
                    segment.limit -= segment.pos;
                    segment.pos = 0;
                } else {
                    throw new IllegalArgumentException();
                }
            } else {
                throw new IllegalArgumentException();
            }
        }
        System.arraycopy(this.data, this.pos, segment.data, segment.limit, i);
        segment.limit += i;
        this.pos += i;
    }

    /**
     * Merges this segment into its predecessor when its bytes fit, then unlinks and recycles it.
     * Free room is 8192 minus limit, plus pos only if unshared. For an unshared predecessor with
     * pos 2000 and limit 7000, that gives 3192, so 3000 bytes merge.
     */
    public final void compact() {
        Segment segment = this.prev;
        if (segment == this) {
            throw new IllegalStateException();
        } else if (segment.owner) {
            int i = this.limit - this.pos;
            // a shared segment's consumed prefix cannot be reclaimed
            if (i <= 8192 - segment.limit + (segment.shared ? 0 : segment.pos)) {
                writeTo(segment, i);
                pop();
                SegmentPool.recycle(this);
            }
        }
    }
}
