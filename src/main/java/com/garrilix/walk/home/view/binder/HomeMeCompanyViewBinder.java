/*
 * Shows one line of text from a HomeMeCompany item: the holder looks up the name TextView once,
 * and each bind copies the item's data text into it.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @description: 我的
 */
public class HomeMeCompanyViewBinder extends ItemViewBinder<HomeMeCompany, HomeMeCompanyViewBinder.CompanyViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull CompanyViewHolder holder, @NonNull HomeMeCompany company) {
        // With a null item or null data the TextView is left as it is, so a recycled holder keeps
        // the text from its previous item.
        if (company != null && company.getData() != null) {
            holder.nameView.setText(company.getData().getText());
        }
    }

    @NonNull
    @Override
    protected CompanyViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new CompanyViewHolder(layoutInflater.inflate(R.layout.home_me_company_layout, viewGroup, false));
    }


    static class CompanyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        CompanyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated layout must contain a view with id name, since bind writes to nameView
            // without a null check.
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
