/*
 * Supplies a list row that inflates one fixed divider layout for each HomeMeDivider item. The item
 * carries nothing that reaches the view, so every row looks the same.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

public class DividerBinder extends ItemViewBinder<HomeMeDivider, DividerBinder.DividerViewHolder> {

    @NonNull
    @Override
    protected DividerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_white_divider_layout, parent, false);
        return new DividerViewHolder(view);
    }

    /**
     * Left empty because the divider layout shows the same content for every item, so a recycled
     * holder needs no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull DividerViewHolder holder, @NonNull HomeMeDivider item) {

    }

    static class DividerViewHolder extends RecyclerView.ViewHolder {
        DividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
