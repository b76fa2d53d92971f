/* Stand-in for the content SDK's public DPSdk (not served): the widget factory the host asks for
   its content pages. The draw (short video) widget is the project's DrawFragment on the host's
   params; the video cards load through the project's VideoCardPresenter and SingleCardLoader on the
   daoliu (traffic) card category. */
package com.bytedance.sdk.dp;

import com.bytedance.sdk.dp.proguard.draw.DrawFragment;

import unnamed.SingleCardLoader;
import unnamed.VideoCardPresenter;

public final class DPSdk {
    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            DrawFragment fragment = new DrawFragment();
            fragment.setDrawParams(params != null ? params : DPWidgetDrawParams.obtain());
            return fragment;
        }

        @Override
        public void createVideoCard(DPWidgetVideoCardParams params, Callback callback) {
            VideoCardPresenter presenter = new VideoCardPresenter();
            presenter.setParams(params != null ? params : DPWidgetVideoCardParams.obtain());
            presenter.setChannel("open_sv_daoliu_card");
            // card style 1: the horizontal card sized from the screen width
            presenter.refresh(callback, 1);
        }

        @Override
        public void createVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback) {
            // card type 1: the in-feed single card
            SingleCardLoader.newInstance().load(params != null ? params : DPWidgetVideoSingleCardParams.obtain(), callback, 1);
        }
    };

    private DPSdk() {
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
