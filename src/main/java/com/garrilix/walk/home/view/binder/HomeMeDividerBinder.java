/*
 * Supplies the multitype list with a divider row for HomeMeDivider items. onCreateViewHolder
 * inflates home_me_divider_layout without attaching it, because RecyclerView attaches rows itself.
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

public class HomeMeDividerBinder extends ItemViewBinder<HomeMeDivider, HomeMeDividerBinder.MeDividerViewHolder> {

    @Override
    @NonNull
    protected MeDividerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.home_me_divider_layout, parent, false);
        return new MeDividerViewHolder(root);
    }

    /**
     * Binding does nothing, so every HomeMeDivider looks the same. A reused holder needs no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull MeDividerViewHolder holder, @NonNull HomeMeDivider item) {
    }


    static class MeDividerViewHolder extends RecyclerView.ViewHolder {

        MeDividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
