package unnamed;

import com.garrilix.common.bean.GoldBean;

/** The walk home's list view as its header row and presenter reach it. */
public interface StepCallback extends FlowTopListener {
    void onGoldReceived(GoldBean goldBean, String msg);

    void refreshContent();

    void onError(String errMsg);
}
