/*
 * Bottom-sheet dialog that asks the user to confirm an action on an author, with two wordings
 * chosen by blockMode. create attaches the confirm listener; onCreate inflates the block layout
 * and wires the views; show pins the window to the bottom at full width. Tapping either cancel
 * view dismisses the dialog. Tapping the confirm text runs the listener, then dismisses.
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

public class BlockAuthorDialog extends Dialog {

    private View cancelView1;
    private View cancelView2;
    private TextView noText;
    private TextView nameText;

    private View.OnClickListener confirmListener;
    /**
     * Chooses the texts: true gives hint1 and hint, false gives hint3 and hint2. It is read only
     * by initViews during onCreate, so setBlockMode must be called before the dialog is created.
     * create leaves it false.
     */
    private boolean blockMode;
    private final View.OnClickListener dismissListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public BlockAuthorDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
    }

    private void initViews() {
        cancelView1 = findViewById(R.id.ttdp_author_follow_cancel1);
        cancelView2 = findViewById(R.id.ttdp_author_follow_cancel2);
        cancelView1.setOnClickListener(dismissListener);
        cancelView2.setOnClickListener(dismissListener);
        noText = findViewById(R.id.ttdp_author_follow_no);
        noText.setText(blockMode ? R.string.ttdp_block_author_dialog_hint1 : R.string.ttdp_block_author_dialog_hint3);
        nameText = findViewById(R.id.ttdp_author_follow_name);
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog is dismissed whether or not one is set.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismiss();
            }
        });
        nameText.setText(blockMode ? R.string.ttdp_block_author_dialog_hint : R.string.ttdp_block_author_dialog_hint2);
    }

    public static BlockAuthorDialog create(Context context, ItemInfo author, View.OnClickListener listener) {
        BlockAuthorDialog dialog = new BlockAuthorDialog(context);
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
        setContentView(R.layout.ttdp_author_block_dialog_layout);

        // Setting the animation is best effort: any failure is swallowed and the dialog opens
        // without the animation.
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable ignored) {
            }
        }
        // Touching outside the dialog or pressing back dismisses it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }


    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            try {
                // Runs after super.show() on every show. Width -1 is MATCH_PARENT and height -2 is
                // WRAP_CONTENT, which gives a full-width sheet at the bottom with the decor
                // padding removed. Any failure is swallowed.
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

    public BlockAuthorDialog setBlockMode(boolean mode) {
        this.blockMode = mode;
        return this;
    }

    public BlockAuthorDialog setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public BlockAuthorDialog setAuthor(ItemInfo author) {
        return this;
    }
}
