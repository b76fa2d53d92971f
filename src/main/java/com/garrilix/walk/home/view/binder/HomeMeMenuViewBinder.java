package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One entry of the "me" page's menu (and of the settings page): its text; a tap opens its link in
 * the web page. The group's first entry keeps a gap above it.
 */
public class HomeMeMenuViewBinder extends ItemViewBinder<HomeMeFeatures.DataBean.ListBean, HomeMeMenuViewBinder.MenuViewHolder> {

    @NonNull
    @Override
    protected MenuViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MenuViewHolder(inflater.inflate(R.layout.home_me_menu_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull MenuViewHolder holder, @NonNull HomeMeFeatures.DataBean.ListBean item) {
        holder.textView.setText(item.getText());
        holder.gap.setVisibility(item.isFirst() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v ->
                WebViewActivity.Companion.start(v.getContext(), item.getUrl(), item.getText(), false));
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final View gap;

        MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.me_menu_text);
            gap = itemView.findViewById(R.id.me_menu_gap);
        }
    }
}
