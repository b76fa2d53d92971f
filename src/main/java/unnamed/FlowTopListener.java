package unnamed;

import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;

/** The home header's taps: a floating task slot, the sign-in entry, the help button. */
public interface FlowTopListener {
    void onRewardTask(MainHeaderTaskBean task);

    void onSignTask(HomeSignTask task);

    void onHelpClick();
}
