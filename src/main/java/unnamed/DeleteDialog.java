/*
 * Each show call builds and shows a new confirm dialog. The listener set before then gets onDelete
 * with the id passed to show, or onCancel from the negative button or from the dialog being
 * cancelled.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks whether to delete a comment and passes the answer, with the comment id, to its listener.
 */
public class DeleteDialog {
    private final Context context;
    /**
     * May stay null; every button handler checks it, so without a listener the dialog only closes.
     */
    private DeleteListener listener;

    private DeleteDialog(Context context) {
        this.context = context;
    }

    public static DeleteDialog create(Context context) {
        return new DeleteDialog(context);
    }

    public void setDeleteListener(DeleteListener listener) {
        this.listener = listener;
    }

    public void show(final String commentId) {
        new AlertDialog.Builder(context)
                .setMessage("确定删除这条评论吗？")
                .setPositiveButton("删除", (dialog, which) -> {
                    if (listener != null) {
                        // The comment id was captured when show was called, so each dialog reports
                        // its own comment.
                        listener.onDelete(commentId);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(dialog -> {
                    // Reached when the dialog is cancelled by the back key or a touch outside, so
                    // that path also reports onCancel.
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
