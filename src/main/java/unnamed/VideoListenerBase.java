/*
 * Abstract base that implements VideoEngineListener and SARChangeListener without adding code of
 * its own.
 */
package unnamed;

import com.ss.ttvideoengine.SARChangeListener;
import com.ss.ttvideoengine.VideoEngineListener;

abstract class VideoListenerBase implements VideoEngineListener, SARChangeListener {
}
