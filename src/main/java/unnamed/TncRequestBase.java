/*
 * Base for requests that hold an ITNCDepend dependency and an optional StateListener. Subclasses
 * call notifyListener to pass on a boolean result, which is dropped when no listener is set.
 */
package unnamed;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

public abstract class TncRequestBase {
    protected StateListener mListener;
    protected ITNCDepend mDepend;

    public TncRequestBase(ITNCDepend depend) {
        mDepend = depend;
    }

    protected void notifyListener(boolean result) {
        if (mListener != null) {
            mListener.onStateChanged(result);
        }
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public TncRequestBase setListener(StateListener l) {
        mListener = l;
        return this;
    }
}
