/*
 * Feeds a RecyclerView lines of text that never end. setData replaces the lines, and positions
 * wrap back to the first line, so the list can keep scrolling forward.
 */
package com.garrilix.walk.home.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The hundred-yuan dialog's rolling list: one line per name, repeated without end, so the dialog's
 * auto-scroll can move on by one position each tick.
 */
public class BaiYuanTKAdapter extends RecyclerView.Adapter<BaiYuanTKAdapter.LineHolder> {
    private final List<String> lines = new ArrayList<>();

    public void setData(List<String> data) {
        lines.clear();
        if (data != null) lines.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a centred TextView as wide as the list and as tall as its text.
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LineHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull LineHolder holder, int position) {
        ((TextView) holder.itemView).setText(lines.get(position % lines.size()));
    }

    @Override
    public int getItemCount() {
        // With any lines the count is Integer.MAX_VALUE, so scrolling does not reach an end. With
        // no lines it is 0, so onBindViewHolder never runs a modulo by zero.
        return lines.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static final class LineHolder extends RecyclerView.ViewHolder {
        LineHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
