/* Stand-in for the content SDK's public DPSdk (not served): the widget factory the host asks for
   its content pages. The draw (short video) widget is the project's DrawFragment on the host's
   params, the video grid widget its GridFragment. */
package com.bytedance.sdk.dp;

import com.bytedance.sdk.dp.proguard.draw.DrawFragment;

import unnamed.GridFragment;

public final class DPSdk {
    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            DrawFragment fragment = new DrawFragment();
            fragment.setDrawParams(params != null ? params : DPWidgetDrawParams.obtain());
            return fragment;
        }

        @Override
        public IDPWidget createGrid(DPWidgetGridParams params) {
            GridFragment fragment = new GridFragment();
            fragment.setParams(params != null ? params : DPWidgetGridParams.obtain());
            return fragment;
        }
    };

    private DPSdk() {
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
