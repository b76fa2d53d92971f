/*
 * Package-private ItemAdapter subclass that adds no behaviour of its own; it only passes its item
 * resolver to the parent constructor.
 */
package com.bytedance.sdk.dp.proguard.author;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.proguard.adapter3.ItemAdapter;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;

class AuthorAdapterBase extends ItemAdapter {


    public AuthorAdapterBase(@NonNull ItemResolver resolver) {
        super(resolver);
    }
}
