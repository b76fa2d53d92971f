package unnamed;

import android.view.View;

/**
 * A live room preview made by the live plugin: its view, the stream it plays and the callback told
 * when the room can no longer play.
 */
public interface LiveView {
    View getView();

    void setStreamUrl(String url);

    void play();

    void stop();

    void setCallback(ResultCallback callback);
}
