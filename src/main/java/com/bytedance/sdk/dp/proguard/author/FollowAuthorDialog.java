/*
 * Built by create, which stores the author and the confirm listener before the dialog is shown.
 * onCreate inflates the follow layout and wires the views, and show pins the window to the bottom
 * at full width. The two cancel views only dismiss the dialog. The confirm text runs the listener
 * first and then dismisses.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;

import unnamed.ItemInfo;

/**
 * Bottom sheet asking the user to confirm for an author. The name line shows the author's name.
 */
public class FollowAuthorDialog extends Dialog {

    private View cancelView1;
    private View cancelView2;
    private TextView noText;
    private TextView nameText;

    /**
     * Must be non-null before the dialog is created, because initViews reads its title during
     * onCreate. Setting it afterwards does not update the shown text.
     */
    private ItemInfo author;
    private View.OnClickListener confirmListener;

    private final View.OnClickListener dismissListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public FollowAuthorDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
    }

    private void initViews() {
        cancelView1 = findViewById(R.id.ttdp_author_follow_cancel1);
        cancelView2 = findViewById(R.id.ttdp_author_follow_cancel2);
        cancelView1.setOnClickListener(dismissListener);
        cancelView2.setOnClickListener(dismissListener);
        noText = findViewById(R.id.ttdp_author_follow_no);
        nameText = findViewById(R.id.ttdp_author_follow_name);
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog is dismissed in either case.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismiss();
            }
        });
        nameText.setText(author.getTitle());
    }

    public static FollowAuthorDialog create(Context context, ItemInfo author, View.OnClickListener listener) {
        FollowAuthorDialog dialog = new FollowAuthorDialog(context);
        dialog.setAuthor(author);
        dialog.setOnConfirmListener(listener);
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_dlg_author_follow_layout);

        // Best effort: a failure to set the animation is swallowed and the dialog still opens.
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable ignored) {
            }
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }


    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            try {
                // Applied after super.show() on every show. Width -1 is MATCH_PARENT and height -2
                // is WRAP_CONTENT, so the sheet fills the width at the bottom with the decor
                // padding removed.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = -1;
                lp.height = -2;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(lp);
            } catch (Throwable ignored) {
            }
        }
    }

    public FollowAuthorDialog setAuthor(ItemInfo author) {
        this.author = author;
        return this;
    }

    public FollowAuthorDialog setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }
}
