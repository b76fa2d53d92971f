/*
 * Shows a red packet payout in a dialog fragment: showWithData stores the bean before showing, and
 * onCreateView fills the amount and balance from it. The confirm button dismisses first, then
 * calls refresh on the listener when one is set.
 */
package com.garrilix.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.answer.R;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.utils.AmountUtils;

import unnamed.Refreshable;

/**
 * 红包到账: the money a red packet paid and the balance after it. Closing it tells the listener.
 */
public class ShowRedPackDialogFragment extends DialogFragment {

    private Refreshable listener;
    private RedPackageBean bean;

    public static ShowRedPackDialogFragment newInstance() {
        return new ShowRedPackDialogFragment();
    }

    public void setListener(Refreshable listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        // getDialog is null before the dialog is created, which counts as not showing.
        return getDialog() != null && getDialog().isShowing();
    }

    public void showWithData(FragmentManager manager, String tag, RedPackageBean bean) {
        this.bean = bean;
        show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_show_red_pack, container, false);
        // With no bean the layout's own texts stay; otherwise the amount gets a plus sign in front
        // and the balance sits between the 账户余额 label and the 元 unit.
        if (bean != null) {
            ((TextView) view.findViewById(R.id.tv_money)).setText("+" + AmountUtils.formatMoneyWithUnit(bean.getRed()));
            ((TextView) view.findViewById(R.id.tv_balance)).setText("账户余额：" + bean.getBalance() + "元");
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            // A null listener only skips the refresh; dismiss has already run.
            if (listener != null) listener.refresh();
        });
        return view;
    }
}
