/*
 * Binds a HongBaoMessage1Bean to a chat text row in a multitype list. onCreateViewHolder inflates
 * the row, and the holder looks up the avatar, name and content views once. onBindViewHolder,
 * called for each bean, then only fills those cached views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.HongBaoMessage1Bean;
import com.garrilix.walk.R;
import com.garrilix.walk.widget.RoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class ChatLeftTextBinder extends ItemViewBinder<HongBaoMessage1Bean, ChatLeftTextBinder.ChatTextViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ChatTextViewHolder holder, @NonNull HongBaoMessage1Bean bean) {
        // Glide, keyed to the avatar view's context, loads the getTouxiang value into the rounded
        // avatar and ties the load to that context's lifecycle.
        Glide.with(holder.avatarView.getContext()).load(bean.getTouxiang()).into(holder.avatarView);
        holder.nameView.setText(bean.getName());
        holder.contentView.setText(bean.getMsg());
    }

    @NonNull
    @Override
    protected ChatTextViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.chat_text_left_view, parent, false);
        return new ChatTextViewHolder(view);
    }

    static class ChatTextViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatarView;
        TextView nameView;
        TextView contentView;

        ChatTextViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.user_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
