/*
 * Connects a HongBaoView and a HongBaoTaskDelegate. Lifecycle calls and messages go to the view,
 * and timer and error calls go to the delegate. As the delegate's ResultCallback4, it shows the
 * delegate's results or errors in the view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.walk.HongBaoBeanList;
import com.garrilix.walk.plays.view.HongBaoView;

public class HongBaoPresenter implements ResultCallback4 {
    private HongBaoView hongBaoView;
    private HongBaoTaskDelegate taskDelegate;


    public HongBaoPresenter(FragmentActivity context, PlayCallback playCallback) {
        super();
        hongBaoView = new HongBaoView(context, this, playCallback);
        taskDelegate = new HongBaoTaskDelegate(this);
    }


    @Override
    public void onError(String msg, int type) {
        if (hongBaoView != null) {
            hongBaoView.showError(type, msg);
        }
    }

    @Override
    public void onSuccess(Object object, int type) {
        // A non-null result must be a HongBaoBeanList or the cast throws. A null result is dropped
        // without telling the view.
        if (object != null) {
            hongBaoView.showData((HongBaoBeanList) object, type);
        }
    }

    public void onDestroy() {
        if (hongBaoView != null) {
            hongBaoView.destroy();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (hongBaoView != null) {
            hongBaoView.onCreate(savedInstanceState);
        }
    }


    public void onResume() {
        if (hongBaoView != null) {
            hongBaoView.onResume();
        }
    }


    public void startTimer(int seconds) {
        // The seconds value passes straight through; the delegate handles the timing.
        if (taskDelegate != null) {
            taskDelegate.startTimer(seconds);
        }
    }


    public void showMessage(String content) {
        if (hongBaoView != null) {
            hongBaoView.showMessage(content);
        }
    }

    public View getView() {
        return hongBaoView.getView();
    }

    public void onTaskError() {
        if (taskDelegate != null) {
            // The task error is always reported to the delegate with the fixed type 102.
            taskDelegate.onTaskError(102);
        }
    }
}
