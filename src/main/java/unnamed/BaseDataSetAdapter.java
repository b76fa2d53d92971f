package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * 管理 data set 观察者的 adapter 基类
 */
public abstract class BaseDataSetAdapter {
    /**
     * All observers registered through this adapter share this one observable, so
     * notifyDataChanged reaches every observer still registered.
     */
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /**
     * 获取页面的宽度，默认返回 1
     *
     * @param context 上下文
     * @param position 位置
     * @return 页面宽度
     */
    public float getPageWidth(Context context, int position) {
        // Every position gets width 1 unless a subclass overrides this.
        return 1.f;
    }

    public abstract PageLayout createPage(Context context);

    /**
     * 获取指定位置的页面
     *
     * @param context 上下文
     * @param position 位置
     */
    public abstract PageItem getPage(Context context, int position);

    /**
     * 通知数据改变
     */
    public final void notifyDataChanged() {
        // With no observers registered this does nothing.
        observable.notifyChanged();
    }

    public final void registerObserver(DataSetObserver observer){
        observable.registerObserver(observer);
    }

    public final void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
