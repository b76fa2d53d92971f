/*
 * Connects a DayAtmFragment to a DayAtmRequester that is built around this presenter. onEvent
 * routes objects by type: a DayAtmBean is shown on the fragment, while an AtmRewardBean schedules
 * refresh 200 ms later, which asks the requester again for the date held by UserManager.
 * showMessage passes errors to the fragment, and release forwards to the requester.
 */
package unnamed;

import android.content.Context;

import com.garrilix.common.bean.walk.AtmRewardBean;
import com.garrilix.common.bean.walk.DayAtmBean;
import com.garrilix.walk.plays.fragment.DayAtmFragment;

/**
 * 每日 ATM 页面的 Presenter
 */
public class DayAtmPresenter
{
    private DayAtmFragment fragment;
    private DayAtmRequester requester;

    public DayAtmPresenter(Context applicationContext , DayAtmFragment dayAtmFragment) {
        this.fragment = dayAtmFragment;
        requester = new DayAtmRequester(this);
    }

    public void release() {
        if(requester != null){
            requester.release();
        }
    }

    /**
     * 按对象类型分发：DayAtmBean 更新界面，AtmRewardBean 延迟刷新
     */
    public void onEvent(Object object) {

        if(object instanceof DayAtmBean) {

            DayAtmBean dayAtmBean = (DayAtmBean)object;
            if(fragment != null) {
                fragment.showDayAtm(dayAtmBean);
            }
        } else if(object instanceof AtmRewardBean) {

            // The reward case leaves the view alone and reloads the data after the delay; any
            // other object type is ignored.
            DelayedTaskUtil.postDelayed(new NamedRunnable() {

                @Override
                public void run() {

                    refresh();
                }
            }, 200l);
        }
    }

    /**
     * 数据请求错误信息
     */
    public void showMessage(String msg, int code) {

        if(fragment != null) fragment.showErrorMessage(msg);
    }

    /**
     * 刷新每日 ATM 数据
     */
    public void refresh() {

        String date = UserManager.getInstance().getDate();
        if(requester != null) requester.requestDayAtm(date);
    }
}
