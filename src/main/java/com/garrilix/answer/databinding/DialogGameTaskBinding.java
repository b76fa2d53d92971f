/*
 * Declares the public view and variable surface of the game-task dialog layout. It holds five view
 * references fixed at construction and five @Bindable variables whose setters are left to the
 * implementing class. The static inflate and bind methods create or attach a binding for
 * R.layout.dialog_game_task, and the shorter overloads pass DataBindingUtil's default component to
 * the longer ones.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.network.Retryable;
import com.garrilix.common.widget.PullRefreshLayout;

public abstract class DialogGameTaskBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat tabContainer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView leftTab;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rightTab;

    @NonNull
    public final PullRefreshLayout pullRefreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView taskList;

  /**
   * Each getter returns its stored field. The matching abstract setter is where the implementing
   * class decides whether a change marks a pending bit and requests a rebind.
   */
  @Bindable
    protected java.lang.Integer type;

  @Bindable
    protected Retryable taskData;

  @Bindable
    protected GameTaskDialog.TabSwitchListener listener;

  @Bindable
    protected ApiResponse pageState;
  @Bindable
    protected AnswerHomeViewModel viewModel;

    /**
     * _localFieldCount is the number of observable fields the implementing class tracks; the view
     * arguments are the entries it has already mapped from the layout.
     */
    protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.appcompat.widget.LinearLayoutCompat tabContainer
    , PullRefreshLayout pullRefreshLayout
    , androidx.recyclerview.widget.RecyclerView taskList
    , androidx.appcompat.widget.AppCompatTextView leftTab
    , androidx.appcompat.widget.AppCompatTextView rightTab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabContainer = tabContainer;
        this.pullRefreshLayout = pullRefreshLayout;
        this.taskList = taskList;
        this.leftTab = leftTab;
        this.rightTab = rightTab;
    }
    public abstract void setType( @Nullable java.lang.Integer type);

    public abstract void setViewModel( @Nullable AnswerHomeViewModel viewModel);

    public abstract void setTaskData( @Nullable Retryable taskData);

    public abstract void setListener( @Nullable GameTaskDialog.TabSwitchListener listener);

    @Nullable
    public java.lang.Integer getType() {
        return type;
    }
    public abstract void setPageState( @Nullable ApiResponse pageState);
    @Nullable
    public Retryable getTaskData() {
        return taskData;
    }
    @Nullable
    public GameTaskDialog.TabSwitchListener getListener() {
        return listener;
    }
    @Nullable
    public ApiResponse getPageState() {
        return pageState;
    }
    @Nullable
    public AnswerHomeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * With attachToRoot false, the root is used only for layout parameters and the inflated view
     * is not added to it.
     */
    @NonNull
    public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the layout is inflated unattached and the binding's root is the new
     * view.
     */
    @NonNull
    public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogGameTaskBinding>inflateInternal(inflater, R.layout.dialog_game_task, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogGameTaskBinding>inflateInternal(inflater, R.layout.dialog_game_task, null, false, bindingComponent);
    }

    /**
     * Attaches a binding to a view already inflated from dialog_game_task, using the default
     * component.
     */
    public static DialogGameTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGameTaskBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind looks up the binding type for the layout id; this cast relies on that
        // layout mapping to this class.
        return (DialogGameTaskBinding)bind(bindingComponent, view, R.layout.dialog_game_task);
    }
}
