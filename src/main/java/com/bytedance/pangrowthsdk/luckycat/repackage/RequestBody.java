/*
 * Request body factory that checks the content and its offset and count range before returning a
 * body.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.util.Objects;

public abstract class RequestBody {
    public static RequestBody create(MediaType mediaType, byte[] content, final int offset, final int byteCount) {
        Objects.requireNonNull(content, "content == null");
        Util2.checkOffsetAndCount(content.length, offset, byteCount);
        return new RequestBody() {
        };
    }

    public static RequestBody create(MediaType mediaType, byte[] content) {
        // A null array fails here on content.length, before the named null check runs.
        return create(mediaType, content, 0, content.length);
    }
}
