/*
 * Shows the day's withdrawal offer from DayAtmPresenter and sends withdrawals through a
 * DayAtmRequester built on the same presenter. The presenter is made in onViewCreated and loads
 * the offer at once; its replies come back through showDayAtm and showErrorMessage. Both helpers
 * are released when the view is destroyed.
 */
package com.garrilix.walk.plays.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.walk.DayAtmBean;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.walk.R;

import unnamed.DayAtmPresenter;
import unnamed.DayAtmRequester;

/**
 * The daily ATM (金币提现): the cash balance and the amounts that can be withdrawn today, one a
 * day. A tap on an open amount asks for the withdrawal; the day's offer is then loaded again and
 * shows it under review.
 */
public class DayAtmFragment extends BaseFragment {

    private DayAtmPresenter presenter;
    private DayAtmRequester withdrawRequester;
    private TextView balanceTv;
    private TextView tipsTv;
    private LinearLayout listLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.plays_day_atm_fragment, container, false);
        balanceTv = root.findViewById(R.id.plays_atm_balance);
        tipsTv = root.findViewById(R.id.plays_atm_tips);
        listLayout = root.findViewById(R.id.plays_atm_list);
        root.findViewById(R.id.plays_page_back).setOnClickListener(v -> requireActivity().finish());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter holds the application context, not the activity.
        presenter = new DayAtmPresenter(requireContext().getApplicationContext(), this);
        withdrawRequester = new DayAtmRequester(presenter);
        presenter.refresh();
    }

    public void showDayAtm(DayAtmBean dayAtmBean) {
        // A reply that arrives after the view is gone is dropped.
        if (isFragmentInvalid() || getView() == null) {
            return;
        }
        balanceTv.setText(getString(R.string.plays_atm_balance, dayAtmBean.getBalance()));
        tipsTv.setText(dayAtmBean.getTips());
        // Rows are rebuilt on every load, so a reload replaces the old list instead of adding to
        // it; a null list leaves the list empty.
        listLayout.removeAllViews();
        if (dayAtmBean.getList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (DayAtmBean.AtmItem item : dayAtmBean.getList()) {
            View row = inflater.inflate(R.layout.plays_day_atm_item, listLayout, false);
            ((TextView) row.findViewById(R.id.plays_atm_item_money)).setText(getString(R.string.plays_atm_money, item.getMoney()));
            TextView button = row.findViewById(R.id.plays_atm_item_button);
            button.setText(item.getStatus_text());
            button.setTag(item.getMoney());
            // The button shows the server's status text, and only an amount with STATUS_OPEN can
            // be tapped.
            button.setEnabled(item.getStatus() == DayAtmBean.STATUS_OPEN);
            // The lambda keeps its own item, so each row withdraws its own amount.
            button.setOnClickListener(v -> withdrawRequester.withdraw(item.getMoney()));
            listLayout.addView(row);
        }
    }

    /**
     * Errors show only as a toast; the list stays as it was.
     */
    public void showErrorMessage(String msg) {
        if (isFragmentInvalid()) {
            return;
        }
        ToastHelper.show(msg);
    }

    @Override
    public void onDestroyView() {
        // The requester is released before the presenter it was built on.
        withdrawRequester.release();
        presenter.release();
        super.onDestroyView();
    }
}
