package unnamed;

import com.bytedance.sdk.dp.IDPWidget;

/**
 * Makes the widget of one kind of content page from its params.
 */
public interface WidgetFactory<P> {
    IDPWidget createWidget(P param);
}
