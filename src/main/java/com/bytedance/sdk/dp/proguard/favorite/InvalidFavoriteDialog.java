/*
 * Shows a confirm/cancel dialog for invalid favorites. showInvalidDialog creates it, stores the
 * listener and shows it; onCreate then inflates the layout and wires the clicks in initViews. A
 * tap on the background or the cancel button only dismisses the dialog. A tap on confirm calls the
 * listener and then dismisses. dismiss clears the listener, so each dialog calls it at most once.
 */
package com.bytedance.sdk.dp.proguard.favorite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;

public class InvalidFavoriteDialog extends Dialog {

    private OnConfirmListener listener;
    private View backgroundView;
    private TextView cancelButton;
    private TextView confirmButton;

    public InvalidFavoriteDialog(@NonNull Context context) {
        super(context, R.style.ttdp_fav_invalid_dialog_style);
    }

    /**
     * The listener is read only when confirm is tapped, so storing it just before show is enough.
     */
    public static InvalidFavoriteDialog showInvalidDialog(Context context, OnConfirmListener listener) {
        InvalidFavoriteDialog dialog = new InvalidFavoriteDialog(context);
        dialog.listener = listener;
        dialog.show();
        return dialog;
    }

    private void initViews() {
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };
        backgroundView = findViewById(R.id.ttdp_fav_invalid_layout_bg);
        cancelButton = findViewById(R.id.ttdp_fav_invalid_layout_cancel);
        confirmButton = findViewById(R.id.ttdp_fav_invalid_layout_yes);
        backgroundView.setOnClickListener(cancelListener);
        cancelButton.setOnClickListener(cancelListener);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss because dismiss sets it to null; swapping these
                // two steps would mean onConfirm is never called.
                if (listener != null) {
                    listener.onConfirm(view);
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dropping the listener here stops the dialog from holding on to the caller after it
        // closes.
        listener = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_fav_invalid_layout);
        // Together with the background click handler, a touch outside, a tap on the background,
        // the back key and the cancel button all close the dialog without confirming.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // This must follow setContentView, because the findViewById calls in initViews need the
        // inflated layout.
        initViews();
    }

    public interface OnConfirmListener {

        void onConfirm(View v);
    }
}
