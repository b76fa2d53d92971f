/*
 * Shows the dialog_idiom_guide layout with no data and no listener; tv_know only dismisses it.
 */
package com.garrilix.answer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrilix.answer.R;

/**
 * 答题说明: how the idiom game is played. Closed by its button.
 */
public class IdiomGuideDialogFragment extends DialogFragment {

    public static IdiomGuideDialogFragment newInstance() {
        return new IdiomGuideDialogFragment();
    }

    /**
     * True only while a dialog exists and is on screen; it is false before the dialog is created
     * and after it is dismissed.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated without attaching, as the DialogFragment places it itself.
        View view = inflater.inflate(R.layout.dialog_idiom_guide, container, false);
        view.findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());
        return view;
    }
}
