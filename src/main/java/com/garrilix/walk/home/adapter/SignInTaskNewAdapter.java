/*
 * Fills a sign-in grid with one cell per day. setData replaces the days and onBindViewHolder
 * labels each cell. When the list uses a GridLayoutManager, a span lookup lets an itemType-1 day
 * stretch to the end of its row.
 */
package com.garrilix.walk.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.SignInDataHomeBean;
import com.garrilix.walk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The 7-day sign-in grid: each day's number and gold, today's and the signed days marked. A day of
 * itemType 1 (the last) spans the rest of its row.
 */
public class SignInTaskNewAdapter extends RecyclerView.Adapter<SignInTaskNewAdapter.DayHolder> {
    private final List<SignInDataHomeBean.DailyGold> days = new ArrayList<>();

    public void setData(List<SignInDataHomeBean.DailyGold> data) {
        days.clear();
        if (data != null) days.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager has to be set before the adapter is attached; otherwise no span
        // lookup is installed and every day spans one column.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int columns = grid.getSpanCount();
                    // With 4 columns, an itemType-1 day at position 6 sits in column 6 % 4 = 2 and
                    // spans 4 - 2 = 2 columns, filling the row. The column comes from the position
                    // alone, so it holds only while every earlier day spans 1.
                    return days.get(position).getItemType() == 1 ? columns - position % columns : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_in_task_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        SignInDataHomeBean.DailyGold day = days.get(position);
        // Today's cell reads 今天 instead of its day number.
        holder.dayText.setText(day.is_today() ? "今天" : "第" + day.getDay() + "天");
        // A day with is_signed 1 shows 已签 instead of its gold; any other value counts as not
        // signed.
        holder.goldText.setText(day.is_signed() == 1 ? "已签" : day.getGold());
        // Alpha is set on every bind, so a recycled cell doesn't keep another day's dimming.
        holder.itemView.setAlpha(day.is_signed() == 1 ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static final class DayHolder extends RecyclerView.ViewHolder {
        final TextView dayText;
        final TextView goldText;

        DayHolder(@NonNull View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.sign_day_tv);
            goldText = itemView.findViewById(R.id.sign_gold_tv);
        }
    }
}
