/* Stand-in for JetpackMvvm (not served by any registry): the members this app calls. */
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.view.LayoutInflater

/** The context's LayoutInflater, or null where the context offers none. */
val Context.layoutInflater: LayoutInflater?
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
