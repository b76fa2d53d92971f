/*
 * Shows a dialog telling the user that withdrawals go to Alipay and asking them to bind it first.
 * Its button closes the dialog and starts an Alipay bind through a new WithdrawPresenter built
 * with this helper's activity and callback; the close button only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garrilix.answer.R;
import com.garrilix.common.dialog.CommonDialog;

/**
 * The tip that a small withdrawal goes to Alipay: its button binds Alipay through
 * WithdrawPresenter, whose outcome reaches the callback (onClose2 bound, onError2 not).
 */
public class TipHelper {
    private final Activity activity;
    private final ActionCallback2 callback;

    public TipHelper(Activity activity, ActionCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show() {
        // Nothing is shown for a missing or finishing activity, since a dialog window needs a live
        // activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(activity, true);
        View v = View.inflate(activity, R.layout.dialog_withdraw_task, null);
        ((TextView) v.findViewById(R.id.contentTv)).setText("红包直接提现至支付宝账户\n请先绑定支付宝");
        TextView submit = v.findViewById(R.id.submitBtnTv);
        submit.setText("立即绑定");
        submit.setOnClickListener(view -> {
            // The dialog is dismissed before binding starts, so it is gone whatever the bind later
            // reports.
            dialog.dismiss();
            new WithdrawPresenter(activity, callback).bindAlipay();
        });
        v.findViewById(R.id.close_btn).setOnClickListener(view -> dialog.dismiss());
        dialog.setView(v);
        dialog.show();
    }
}
