/*
 * Shows a full-screen, undimmed confirmation dialog for deleting a comment. Its delete and cancel
 * buttons report to a DeleteListener and then dismiss. Callers set the listener and then call
 * showForComment with the id. onCreate inflates the layout and wires the buttons, and show resizes
 * the window each time it appears.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;

/**
 * 删除评论dialog
 */
public class DeleteCommentDialog extends Dialog {
    private TextView deleteButton;
    private TextView cancelButton;
    /**
     * Set only by showForComment, and it stays set between shows. The delete callback is skipped
     * while it is null, though the dialog still closes.
     */
    private String commentId;
    private DeleteListener listener;

    public DeleteCommentDialog(@NonNull Context context) {
        super(context);
    }

    public static DeleteCommentDialog create(Context context) {
        return new DeleteCommentDialog(context);
    }

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        cancelButton.setOnClickListener(cancelClickListener);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null && commentId != null) {
                    listener.onDelete(commentId);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews runs, because findViewById there has no views to
        // find without it.
        setContentView(R.layout.ttdp_delete_commemt_confirm_layout2);
        if (getWindow() != null) {
            try {
                getWindow().setBackgroundDrawableResource(R.color.ttdp_comment_dialog_background);
            } catch (Throwable th) {
            }
        }
        // With both turned off, back presses and outside taps cannot close the dialog, so only the
        // two buttons dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
    }

    public void show() {
        // Runs after super.show() so that every display re-applies the full-screen size. Any
        // failure is swallowed, and the dialog keeps its default sizing.
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                // 设置对话框布局为全屏
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.gravity = Gravity.CENTER;
                // 背景不变暗
                wlp.dimAmount = 0.0f;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(wlp);
            } catch (Throwable th) {
            }
        }
    }

    public void showForComment(String commentId) {
        this.commentId = commentId;
        show();
    }

    /**
     * Created as a field initializer, so it already exists when onCreate calls initViews.
     */
    private final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
    };

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }
}
