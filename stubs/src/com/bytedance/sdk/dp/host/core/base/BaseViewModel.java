/* Stand-in for the content SDK's BaseViewModel (not served): an androidx ViewModel whose loads
   report LoadResults (state, data, extra) and whose `loading` flag the screen shows as a spinner. */
package com.bytedance.sdk.dp.host.core.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public enum LoadState {
        SUCCESS,
        FAILED
    }

    public static class LoadResult<T> {
        private final LoadState state;
        private final T data;
        private final Object extra;

        public LoadResult(LoadState state, T data, Object extra) {
            this.state = state;
            this.data = data;
            this.extra = extra;
        }

        public LoadState getState() {
            return state;
        }

        public T getData() {
            return data;
        }

        public Object getExtra() {
            return extra;
        }
    }
}
