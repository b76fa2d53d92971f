package com.garrilix.common.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The grid layout of the app's RecyclerViews. */
class XGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
