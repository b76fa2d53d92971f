/*
 * Renders section headings in the multitype home task list. Each HomeTaskCategoryTitle becomes a
 * row inflated from home_main_flow_task_category_layout. Its holder looks up the title TextView
 * once, so binding only copies text from the item's data into it.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

public class HomeTaskCategoryTitleBinder extends ItemViewBinder<HomeTaskCategoryTitle, HomeTaskCategoryTitleBinder.CategoryTitleViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull CategoryTitleViewHolder holder, @NonNull HomeTaskCategoryTitle item) {
        // When the item or its data is null, the text is left as it was. A reused holder then
        // keeps the previous heading's text rather than being cleared.
        if (item != null && item.getData() != null) {
            holder.titleView.setText(item.getData().getText());
        }
    }

    @Override
    @NonNull
    protected CategoryTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the list itself; parent is
        // passed so the layout params declared in the XML are applied.
        View root = inflater.inflate(R.layout.home_main_flow_task_category_layout, parent, false);
        return new CategoryTitleViewHolder(root);
    }

    static class CategoryTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        /**
         * Views are found once per holder so that each bind skips the findViewById lookup.
         */
        CategoryTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView iconView = itemView.findViewById(R.id.category_icon);
            RelativeLayout root_lay = itemView.findViewById(R.id.category_lay);
            titleView = itemView.findViewById(R.id.category_title);
        }
    }
}
