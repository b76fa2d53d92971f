/* Stand-in for the content SDK's public DPSdk (not served): the widget factory the host asks for
   its content pages. The draw (short video) widget is the project's DrawFragment on the host's
   params, the video grid widget its GridFragment, the news tabs its NewsTabsFragment; the user's own pages (liked videos, followed
   authors) come from UserProfileWidgetFactory.
   The first call of the factory starts the SDK's settings: the host's (empty) common params,
   the feed settings and the live plugin's block list as listeners; each call asks for the
   settings (SettingManager spaces the calls). The video cards load through the project's
   VideoCardPresenter and SingleCardLoader on the daoliu (traffic) card category; the universal data,
   the video banner and the in-app push card through DaoliuCardOpener, DaoliuBannerFactory and
   CardOpener. */
package com.bytedance.sdk.dp;

import com.bytedance.sdk.dp.proguard.draw.DrawFragment;
import com.bytedance.sdk.dp.proguard.news.NewsTabsFragment;

import java.util.Collections;
import java.util.Map;

import unnamed.CardOpener;
import unnamed.ConfigSource;
import unnamed.DaoliuBannerFactory;
import unnamed.DaoliuCardOpener;
import unnamed.FeedSettings;
import unnamed.GridFragment;
import unnamed.PluginConfigManager;
import unnamed.SettingManager;
import unnamed.SingleCardLoader;
import unnamed.UserProfileWidgetFactory;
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
        public IDPWidget createGrid(DPWidgetGridParams params) {
            GridFragment fragment = new GridFragment();
            fragment.setParams(params != null ? params : DPWidgetGridParams.obtain());
            return fragment;
        }

        @Override
        public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
            NewsTabsFragment fragment = new NewsTabsFragment();
            fragment.setParams(params != null ? params : DPWidgetNewsParams.obtain());
            return fragment;
        }

        @Override
        public IDPWidget createUserProfile(DPWidgetUserProfileParam params) {
            return new UserProfileWidgetFactory().createWidget(params);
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

        @Override
        public void loadUniversal(DPWidgetUniversalParams params, Callback callback) {
            DaoliuCardOpener.getInstance().openDaoliuCard(params != null ? params : DPWidgetUniversalParams.obtain(), callback);
        }

        @Override
        public void loadBanner(DPWidgetBannerParams params, Callback callback) {
            DaoliuBannerFactory.create().openDaoliuCard(params != null ? params : DPWidgetBannerParams.obtain(), callback);
        }

        @Override
        public void loadInnerPush(DPWidgetInnerPushParams params, Callback callback) {
            CardOpener.create().openCard(params != null ? params : DPWidgetInnerPushParams.obtain(), callback);
        }
    };

    private DPSdk() {
    }

    private static boolean started;

    private static final ConfigSource HOST_CONFIG = new ConfigSource() {
        @Override
        public Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }

        @Override
        public String getBody() {
            return "";
        }

        @Override
        public boolean isEnabled() {
            return false;
        }
    };

    public static synchronized IDPWidgetFactory factory() {
        if (!started) {
            started = true;
            SettingManager.getInstance().setSettings(HOST_CONFIG);
            SettingManager.getInstance().addListener(FeedSettings.getInstance());
            PluginConfigManager.getInstance().register();
        }
        SettingManager.getInstance().requestSettings();
        return FACTORY;
    }
}
