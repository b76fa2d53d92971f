/* Stand-in for the content SDK's BaseFragmentWithVm (not served): a BaseDpFragment with a view model
   (made from the VM type argument, kept by the hosting fragment), the page's params and event
   extras (setParams). Its view is built by initView, then observeViewModel runs; the model's
   `loading` flag drives showLoading/hideLoading. onFragmentResume/onFragmentPause follow the
   fragment, onPageResume/onPageHide its visibility to the user. */
package com.bytedance.sdk.dp.host.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseFragmentWithVm<VM extends BaseViewModel, P> extends BaseDpFragment {
    protected VM viewModel;
    protected P param;
    protected Map<String, Object> eventParams;
    protected Context context;

    public void setParams(P param, Map<String, Object> eventParams) {
        this.param = param;
        this.eventParams = eventParams;
    }

    protected abstract void initView(View view);

    protected abstract void observeViewModel();

    public void showLoading() {
    }

    public void hideLoading() {
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    protected void onPageResume() {
    }

    protected void onPageHide() {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /** The owner the model's data is observed with: the hosting fragment, else the activity. */
    public LifecycleOwner getLifecycleOwner() {
        if (supportFragment != null) {
            return supportFragment;
        }
        return getHostActivity() instanceof LifecycleOwner ? (LifecycleOwner) getHostActivity() : null;
    }

    /** Leaves the page: closes the hosting activity. */
    public void goBack() {
        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<VM> type = null;
        Type t = getClass().getGenericSuperclass();
        while (t != null) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == BaseFragmentWithVm.class) {
                type = (Class<VM>) ((ParameterizedType) t).getActualTypeArguments()[0];
                break;
            }
            Class<?> raw = t instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) t).getRawType() : (Class<?>) t;
            t = raw.getGenericSuperclass();
        }
        if (type == null) {
            return null;
        }
        Fragment fragment = supportFragment;
        ViewModelStoreOwner owner = fragment != null ? fragment
                : getHostActivity() instanceof ViewModelStoreOwner ? (ViewModelStoreOwner) getHostActivity() : null;
        if (owner != null) {
            return new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory()).get(type);
        }
        try {
            return type.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onViewCreated(View view) {
        onViewCreated(view, null);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        context = view.getContext();
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        initView(view);
        LifecycleOwner owner = getLifecycleOwner();
        if (viewModel != null && owner != null) {
            viewModel.loading.observe(owner, loading -> {
                if (Boolean.TRUE.equals(loading)) {
                    showLoading();
                } else {
                    hideLoading();
                }
            });
        }
        observeViewModel();
    }

    @Override
    public void onResume() {
        onFragmentResume();
    }

    @Override
    public void onPause() {
        onFragmentPause();
    }

    @Override
    protected void onVisible() {
        onPageResume();
    }

    @Override
    protected void onInvisible() {
        onPageHide();
    }
}
