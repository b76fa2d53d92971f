package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.garrilix.common.bean.walk.HongBaoBeanList;
import com.garrilix.common.network.HttpClient;

/**
 * The red packet page's requests and its opening timer. It asks for today's packets as soon as it
 * is made; a packet is opened once the timer started for it runs out. Answers go to the presenter
 * with the type of the request: 101 the page, 102 an opening.
 */
public class HongBaoTaskDelegate {
    public static final int TYPE_PAGE = 101;
    public static final int TYPE_OPEN = 102;

    private final HongBaoPresenter presenter;
    private final HttpClient client = new HttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean timerRunning;

    private final Runnable openTask = new Runnable() {
        @Override
        public void run() {
            timerRunning = false;
            client.openHongBao(UserManager.getInstance().getUserId(), new HttpClient.NetworkCallback<HongBaoBeanList>() {
                @Override
                public void onSuccess(HongBaoBeanList data, int code, String msg) {
                    presenter.onSuccess(data, TYPE_OPEN);
                    if (data != null) {
                        presenter.showMessage("恭喜获得 " + data.getMoney() + " 元红包");
                    }
                }

                @Override
                public void onFailure(boolean isNetworkError, int code, String msg) {
                    presenter.onError(msg, TYPE_OPEN);
                }
            });
        }
    };

    public HongBaoTaskDelegate(HongBaoPresenter presenter) {
        this.presenter = presenter;
        client.requestHongBaoPage(UserManager.getInstance().getUserId(), new HttpClient.NetworkCallback<HongBaoBeanList>() {
            @Override
            public void onSuccess(HongBaoBeanList data, int code, String msg) {
                presenter.onSuccess(data, TYPE_PAGE);
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                presenter.onError(msg, TYPE_PAGE);
            }
        });
    }

    /** Opens a packet after [seconds]; a timer already running is left to run. */
    public void startTimer(int seconds) {
        if (timerRunning) {
            return;
        }
        timerRunning = true;
        handler.postDelayed(openTask, seconds * 1000L);
    }

    /** The opening was given up: its timer stops and the page hears of it under [type]. */
    public void onTaskError(int type) {
        if (!timerRunning) {
            return;
        }
        timerRunning = false;
        handler.removeCallbacks(openTask);
        presenter.onError("红包未开启", type);
    }
}
