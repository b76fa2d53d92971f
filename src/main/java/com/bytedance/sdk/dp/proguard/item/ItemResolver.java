/*
 * Maps a data object to its model, or returns null to reject it.
 */
package com.bytedance.sdk.dp.proguard.item;

import androidx.annotation.Nullable;

public interface ItemResolver {

    @Nullable
    BaseItem resolve(@Nullable Object data);

}
