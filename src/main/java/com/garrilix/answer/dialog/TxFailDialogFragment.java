/*
 * Fills the title and the HTML content from a RuleBean given before show. Close only dismisses.
 * Retry dismisses and then calls refresh on the Refreshable listener.
 */
package com.garrilix.answer.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.answer.R;
import com.garrilix.common.bean.ccy.RuleBean;

import unnamed.Refreshable;

/**
 * 提现失败: why a withdrawal did not go through, from the rule the server answered. Retrying asks
 * the listener to withdraw again.
 */
public class TxFailDialogFragment extends DialogFragment {

    private Refreshable listener;
    /**
     * Set only through showWithRule; if it is null, onCreateView leaves the layout's own title and
     * content text.
     */
    private RuleBean rule;

    public static TxFailDialogFragment newInstance() {
        return new TxFailDialogFragment();
    }

    public void setListener(Refreshable listener) {
        this.listener = listener;
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void showWithRule(FragmentManager manager, String tag, RuleBean rule) {
        this.rule = rule;
        show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tx_fail, container, false);
        // Null content shows as an empty string; otherwise the content is parsed with
        // FROM_HTML_MODE_COMPACT before it is set.
        if (rule != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(rule.getTitle());
            ((TextView) view.findViewById(R.id.tv_content)).setText(rule.getContent() == null ? "" : Html.fromHtml(rule.getContent(), Html.FROM_HTML_MODE_COMPACT));
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Dismisses before calling refresh; with no listener set, retry behaves like close.
        view.findViewById(R.id.tv_retry).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.refresh();
        });
        return view;
    }
}
