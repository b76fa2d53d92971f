/*
 * Holds one process-wide copy of the feed's display, colour, spacing, feature-switch, request and
 * ad-cache settings, with built-in defaults that remote configuration can overwrite. The first
 * getInstance call builds the object and fills the default channel list. When the content settings
 * arrive as JSON, parseConfig wraps them in a SettingsBundle and update hands each sub-config to a
 * private apply method, which copies its values into fields. UI and loading code then read those
 * fields through getters. Some getters add defaults, bounds or unit conversions, and many int
 * switches are exposed as booleans that are true only for an exact value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 信息流配置管理类（单例）
 */
public class FeedSettings implements PluginListener {

    /**
     * Declared volatile so the double-checked locking in getInstance never hands a thread a
     * reference to a half-built object.
     */
    private static volatile FeedSettings instance;

    // Display Config
    private int titleTextSize = 4;
    private int titleTextWeight = 5;
    private int titleTextStyle = 5;
    private int subtitleTextSize = 4;
    private int subtitleTextWeight = 5;
    private int subtitleTextStyle = 5;
    private int tagTextSize = 4;
    private int tagTextWeight = 5;
    private int tagTextStyle = 5;
    private int summaryTextSize = 3;
    private int summaryTextWeight = 3;
    private int summaryTextStyle = 3;
    private int contentTextSize = 4;
    private int contentTextWeight = 5;
    private int contentTextStyle = 5;
    private int commentTextSize = 1;
    private int commentTextWeight = 3;
    private int commentTextStyle = 3;
    private int timeTextSize = 3;
    private int timeTextWeight = 3;
    private int timeTextStyle = 3;
    /**
     * The scalars from here down to modeI are overwritten by applyDisplayConfig whenever a
     * DisplayConfig is present, even when that config leaves them at its own defaults.
     */
    private int itemLimit = 60;
    private int homeTab = 0;
    private int homeTabAlt = 0;
    private int cacheMode = 2;
    private int layoutMode = 1;
    private int idC = -1;
    private int idD = -1;
    private int idF = -1;
    private int modeJ = 1;
    private int listPadding = 60;
    private int spaceHeight = -1;
    private int idB = -1;
    private int menuFlag = 0;
    private int modeF = -1;
    private int loadDistance = 60;
    private int sizeA = 30;
    private int modeA = 1;
    private int modeB = 1;
    private int modeG = 1;
    private int modeH = 0;
    private int modeI = 2;

    /**
     * applyFeatureConfig replaces both lists by reference, so they may become whatever the
     * FeatureConfig returns, including null, and the getters hand that object out unchanged.
     */
    private List<String> categoryNames = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();

    // Page Config
    private int gapA = 70;
    private int gapB = 70;
    private int limitA = 50;

    // Channel Config
    private List<UiConfig.ChannelItem> channels = new ArrayList<>();

    // Color Config
    private String primaryColor = "#f04142";
    private String primaryColorAlt = "#f04142";
    private String accentColor = "#f04142";
    private String backgroundColor = "#fff2f2";
    private String tintColor = "#f04142";
    private String textColorDark = "#222222";
    private String shadowColor = "#0a202225";
    private String lightTextColor = "#ffffff";
    private String alertColor = "#ec494c";
    private String secondaryTextColor = "#222222";
    private String mutedTextColor = "#999999";
    private String hintTextColor = "#999999";
    private String badgeColor = "#FA3E40";
    private String blackColor = "#000000";

    // Space Config
    private int itemSpacing = 17;
    private int spaceA = 12;
    private int tabIndex = 1;
    private int spaceB = 15;
    private int spaceC = 15;
    private int spaceD = 13;
    private int spaceE = 14;
    private int spaceF = 17;
    private int spaceG = 12;
    private int spaceH = 12;

    // Request Params
    private int retryCount = 8;
    private int pagerA = 4;
    private int pagerB = 4;
    private int pagerC = 4;
    /**
     * Set from FeatureConfig.getCacheLimitKb and returned as is by getCacheLimitKb, with no unit
     * conversion.
     */
    private int cacheLimitKb = 24; // 默认为24
    private long timeoutMs = 3000;
    /**
     * Starts as an immutable empty list, so code that tries to add to it before the first update
     * throws UnsupportedOperationException.
     */
    private List<String> hiddenChannels = Collections.emptyList();
    private List<String> menuTitles = Collections.emptyList();
    private int channelCount = 1;
    private int modeE = 1;
    private int modeD = 1;
    private int modeC = 1;

    // AD Config
    private int cacheLimitMb = -1; // -1 及以下时使用默认的 500MB
    private int imageCacheKb = 800;
    private int videoCacheKb = 800;
    private int feedCacheKb = 800;
    private int listCacheKb = 800;
    private int refreshIntervalAlt = 1440;
    private int pageSize = 25;
    private int pageDelayMs = 400;
    private double ratio = 0.4;
    /**
     * Holds raw per-key values from the ad config's extra block. getChannelsByKey uses only those
     * entries that are JSONObject instances.
     */
    private Map<String, Object> adConfigMap = new HashMap<>();

    // Feature Config (所有关于功能的开关)
    private int enabledA = 1;
    private int enabledB = 1;
    private int enabledC = 1;
    private int enabledD = 1;
    private int enabledE = 1;
    private int enabledF = 1;
    private int enabledG = 1;
    private int enabledH = 0;
    private int enabledI = 1;
    private int enabledJ = 0;
    private int enabledK = 0;
    private int enabledL = 1;
    private int enabledM = 1;
    private int enabledN = 1;
    private int enabledAA = 0;
    private int enabledAB = 0;
    private int enabledAC = 0;

    /**
     * Unlike the int switches above, these three are returned directly by isFlagO, isFlagL and
     * isFlagM, with no comparison against 1.
     */
    private boolean flagA = true;
    private boolean flagB = true;
    private boolean flagC = true;

    private int flagD = 0;
    private int flagE = 0;

    // Custom Extras
    private Map<String, String> tagMap = new HashMap<>();
    /**
     * Written only through putTag and putExtra. Plain HashMaps, so a repeated key replaces the
     * earlier value and a null key is allowed.
     */
    private Map<String, String> extraMap = new HashMap<>();

    // Draw page (short video feed) switches and sizes. Progress values are percent of a video at
    // which its pre, feed or interstitial ad shows; 0 shows it on selection and below 0 never.
    private int privacyVersion = 1;
    private boolean likeGuideEnabled = true;
    private boolean followGuideEnabled = true;
    private boolean autoScrollEnabled = false;
    private boolean mixAutoScrollEnabled = true;
    private boolean likeEnabled = true;
    private boolean shareEnabled = true;
    private boolean commentEnabled = true;
    private boolean musicEnabled = true;
    private boolean authorPageEnabled = true;
    private int preAdProgress = -1;
    private int feedAdProgress = -1;
    private int interstitialProgress = -1;
    private int authorNameTextSize = 15;
    private int descTextSize = 15;
    private int musicNameTextSize = 13;
    private int ringtoneTextSize = 13;

    // News list: ad positions (first ad after this many items, the second after adFollowPos more),
    // list style (1 recommendation wording), source text size and switches.
    private int adMode = 0;
    private int firstAdPos = 4;
    private int adFollowPos = 8;
    private int listStyle = 0;
    private int sourceTextSize = 12;
    private String errorToastBgColor = "#fff2f2";
    private String errorToastTextColor = "#ec494c";
    private boolean filterEnabled = true;
    // Single video card: its cover fits inside (true) or fills and crops (false).
    private boolean coverCenterInside = false;
    private boolean stickViewEnabled = true;

    // PageInfo 相关
    private int personalRec = com.bytedance.sdk.dp.utils.SpUtilsProvider.getSettingsSpUtils().getInt("personalRec", 1);
    /**
     * Overwritten on every UiConfig update. isPageOffsetOne tests pageOffset for exactly 1, and
     * getPageIndex returns pageIndex. The personalRec field above is instead read once from the
     * settings store, defaulting to 1 when nothing is stored.
     */
    private int pageOffset = 0;
    private int pageIndex = 0;

    /**
     * Private so that getInstance is the only way to build the object. The default channels are
     * added here so the list is filled before any caller can see the instance.
     */
    private FeedSettings() {
        initChannels();
    }

    /**
     * Double-checked locking: the unlocked check keeps later calls from taking the lock, and the
     * second check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static FeedSettings getInstance() {
        if (instance == null) {
            synchronized (FeedSettings.class) {
                if (instance == null) {
                    instance = new FeedSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Fills the built-in channel list of display name and channel key pairs, in tab order. A
     * UiConfig with a non-null channel list replaces all of these.
     */
    private void initChannels() {
        // 默认的 channel 列表
        channels.add(new UiConfig.ChannelItem("推荐", "__all__"));
        channels.add(new UiConfig.ChannelItem("视频", "video"));
        channels.add(new UiConfig.ChannelItem("热点", "news_hot"));
        channels.add(new UiConfig.ChannelItem("社会", "news_society"));
        channels.add(new UiConfig.ChannelItem("娱乐", "news_entertainment"));
        channels.add(new UiConfig.ChannelItem("科技", "news_tech"));
        channels.add(new UiConfig.ChannelItem("懂车帝", "news_car"));
        channels.add(new UiConfig.ChannelItem("财经", "news_finance"));
        channels.add(new UiConfig.ChannelItem("军事", "news_military"));
        channels.add(new UiConfig.ChannelItem("体育", "news_sports"));
        channels.add(new UiConfig.ChannelItem("宠物", "news_pet"));
        channels.add(new UiConfig.ChannelItem("人文", "news_culture"));
        channels.add(new UiConfig.ChannelItem("国际", "news_world"));
        channels.add(new UiConfig.ChannelItem("时尚", "news_fashion"));
        channels.add(new UiConfig.ChannelItem("游戏", "news_game"));
        channels.add(new UiConfig.ChannelItem("旅游", "news_travel"));
        channels.add(new UiConfig.ChannelItem("历史", "news_history"));
        channels.add(new UiConfig.ChannelItem("探索", "news_discovery"));
        channels.add(new UiConfig.ChannelItem("美食", "news_food"));
        channels.add(new UiConfig.ChannelItem("养生", "news_regimen"));
        channels.add(new UiConfig.ChannelItem("健康", "news_health"));
        channels.add(new UiConfig.ChannelItem("育儿", "news_baby"));
        channels.add(new UiConfig.ChannelItem("故事", "news_story"));
        channels.add(new UiConfig.ChannelItem("美文", "news_essay"));
        channels.add(new UiConfig.ChannelItem("教育", "news_edu"));
        channels.add(new UiConfig.ChannelItem("房产", "news_house"));
        channels.add(new UiConfig.ChannelItem("职场", "news_career"));
        channels.add(new UiConfig.ChannelItem("摄影", "news_photography"));
        channels.add(new UiConfig.ChannelItem("动漫", "news_comic"));
        channels.add(new UiConfig.ChannelItem("星座", "news_astrology"));
    }

    /** The content settings, as SettingManager hands them to its listeners. */
    @Override
    public void parseConfig(JSONObject config) {
        // Each SettingManager callback is routed through the same bundle path as a direct update
        // call, so both apply settings the same way.
        update(new SettingsBundle(config));
    }

    // 从 Bundle 批量应用更新
    public void update(SettingsBundle bundle) {
        // Each apply method returns at once on a null sub-config, so a bundle that lacks a section
        // leaves those fields at their previous values rather than resetting them. The steps write
        // disjoint fields, except that tabIndex is set only by the FeatureConfig step and
        // enabledAA only by the UiConfig step.
        applyDisplayConfig(bundle.getDisplayConfig());
        applyViewConfig(bundle.getPageInfo());
        applyChannelConfig(bundle.getLoadConfig());
        applyFeatureConfig(bundle.getRequestParams());
        applyAdConfig(bundle.getAdParams());
        applyPageConfig(bundle.getCacheConfig());
    }

    /**
     * Copies text size, weight and style for each text role whose block is present, then copies
     * the layout scalars.
     */
    private void applyDisplayConfig(DisplayConfig config) {
        if (config == null) return;
        // Each text role is checked separately, so a config carrying only a title block changes
        // the three title fields and leaves the other roles as they were.
        if (config.getTextConfig() != null) {
            if (config.getTextConfig().getTitleConfig() != null) {
                titleTextSize = config.getTextConfig().getTitleConfig().getSize();
                titleTextWeight = config.getTextConfig().getTitleConfig().getWeight();
                titleTextStyle = config.getTextConfig().getTitleConfig().getStyle();
            }
            if (config.getTextConfig().getSubtitleConfig() != null) {
                subtitleTextSize = config.getTextConfig().getSubtitleConfig().getSize();
                subtitleTextWeight = config.getTextConfig().getSubtitleConfig().getWeight();
                subtitleTextStyle = config.getTextConfig().getSubtitleConfig().getStyle();
            }
            if (config.getTextConfig().getTagConfig() != null) {
                tagTextSize = config.getTextConfig().getTagConfig().getSize();
                tagTextWeight = config.getTextConfig().getTagConfig().getWeight();
                tagTextStyle = config.getTextConfig().getTagConfig().getStyle();
            }
            if (config.getTextConfig().getSummaryConfig() != null) {
                summaryTextSize = config.getTextConfig().getSummaryConfig().getSize();
                summaryTextWeight = config.getTextConfig().getSummaryConfig().getWeight();
                summaryTextStyle = config.getTextConfig().getSummaryConfig().getStyle();
            }
            if (config.getTextConfig().getContentConfig() != null) {
                contentTextSize = config.getTextConfig().getContentConfig().getSize();
                contentTextWeight = config.getTextConfig().getContentConfig().getWeight();
                contentTextStyle = config.getTextConfig().getContentConfig().getStyle();
            }
            if (config.getTextConfig().getCommentConfig() != null) {
                commentTextSize = config.getTextConfig().getCommentConfig().getSize();
                commentTextWeight = config.getTextConfig().getCommentConfig().getWeight();
                commentTextStyle = config.getTextConfig().getCommentConfig().getStyle();
            }
            if (config.getTextConfig().getTimeConfig() != null) {
                timeTextSize = config.getTextConfig().getTimeConfig().getSize();
                timeTextWeight = config.getTextConfig().getTimeConfig().getWeight();
                timeTextStyle = config.getTextConfig().getTimeConfig().getStyle();
            }
        }
        itemLimit = config.getItemLimit();
        homeTab = config.getHomeTab();
        homeTabAlt = config.getHomeTabAlt();
        cacheMode = config.getCacheMode();
        layoutMode = config.getLayoutMode();
        config.getReserved();
        idC = config.getIdC();
        idD = config.getIdD();
        modeJ = config.getModeJ();
        listPadding = config.getListPadding();
        spaceHeight = config.getSpaceHeight();
        idB = config.getIdB();
        menuFlag = config.getMenuFlag();
        modeF = config.getModeF();
        loadDistance = config.getLoadDistance();
        sizeA = config.getSizeA();
        modeA = config.getModeA();
        modeB = config.getModeB();
        modeG = config.getModeG();
        modeH = config.getModeH();
        modeI = config.getModeI();
    }

    /**
     * Takes no values from the ViewConfig. It only calls apply on it, so whatever that method
     * changes happens outside this class.
     */
    private void applyViewConfig(ViewConfig config) {
        if (config == null) return;
        config.apply();
    }

    /**
     * Applies the UiConfig returned by bundle.getLoadConfig: colours, channels, spacing, pager
     * values and page position.
     */
    private void applyChannelConfig(UiConfig config) {
        if (config == null) return;
        // Colours are copied even when null or empty. The colour getters route each value through
        // ColorUtils.orDefault with the built-in value.
        if (config.getColorConfig() != null) {
            primaryColor = config.getColorConfig().getPrimaryColor();
            primaryColorAlt = config.getColorConfig().getPrimaryColorAlt();
            accentColor = config.getColorConfig().getAccentColor();
            backgroundColor = config.getColorConfig().getBackgroundColor();
            tintColor = config.getColorConfig().getTintColor();
            textColorDark = config.getColorConfig().getTextColorDark();
            shadowColor = config.getColorConfig().getShadowColor();
            lightTextColor = config.getColorConfig().getLightTextColor();
            alertColor = config.getColorConfig().getAlertColor();
            secondaryTextColor = config.getColorConfig().getSecondaryTextColor();
            mutedTextColor = config.getColorConfig().getMutedTextColor();
            hintTextColor = config.getColorConfig().getHintTextColor();
            badgeColor = config.getColorConfig().getBadgeColor();
        }

        if (config.getChannels() != null) {
            // The list is cleared and refilled rather than reassigned, so a list that
            // getChannelsByKey returned earlier shows the new channels too.
            channels.clear();
            channels.addAll(config.getChannels());
        }

        if (config.getSpaceConfig() != null) {
            itemSpacing = config.getSpaceConfig().getItemSpacing();
            spaceA = config.getSpaceConfig().getSpaceA();
            spaceB = config.getSpaceConfig().getSpaceB();
            spaceD = config.getSpaceConfig().getSpaceD();
            spaceE = config.getSpaceConfig().getSpaceE();
            spaceC = config.getSpaceConfig().getSpaceC();
            spaceF = config.getSpaceConfig().getSpaceF();
            spaceG = config.getSpaceConfig().getSpaceG();
            spaceH = config.getSpaceConfig().getSpaceH();
        }

        // pagerC is not among these, so getPagerC keeps returning its initial 4. The enabled flag
        // from the pager block lands in enabledAA, which isFlagJ tests.
        if (config.getPagerConfig() != null) {
            pagerA = config.getPagerConfig().getPagerA();
            pagerB = config.getPagerConfig().getPagerB();
            enabledAA = config.getPagerConfig().getEnabledFlag();
            blackColor = config.getPagerConfig().getBlackColor();
        }

        // These two are written whenever a UiConfig is present, even if none of its blocks are.
        pageOffset = config.getPageOffset();
        pageIndex = config.getPageIndex();
    }

    /**
     * Applies the object returned by bundle.getRequestParams. Every field is copied
     * unconditionally once the config is non-null.
     */
    private void applyFeatureConfig(FeatureConfig config) {
        if (config == null) return;
        enabledA = config.getEnabledA();
        enabledB = config.getEnabledB();
        enabledC = config.getEnabledC();
        enabledD = config.getEnabledD();
        enabledE = config.getEnabledE();
        enabledF = config.getEnabledF();
        enabledG = config.getEnabledG();
        enabledH = config.getEnabledH();
        enabledI = config.getEnabledI();
        enabledJ = config.getEnabledJ();
        enabledK = config.getEnabledK();
        enabledL = config.getEnabledL();
        enabledM = config.getEnabledM();
        enabledN = config.getEnabledN();
        enabledAB = config.getEnabledAB();

        // The lists are stored by reference, so later changes made through the FeatureConfig's
        // lists show up here too.
        categoryNames = config.getCategoryNames();
        tabNames = config.getTabNames();
        tabIndex = config.getTabIndex();
        modeC = config.getModeC();
        timeoutMs = config.getTimeoutMs();
        cacheLimitKb = config.getCacheLimitKb();
        // A null here is tolerated by getHiddenChannelsCount, which then reports 0.
        hiddenChannels = config.getHiddenChannels();
        menuTitles = config.getMenuTitles();
        modeD = config.getModeD();
        channelCount = config.getChannelCount();
        modeE = config.getModeE();
        flagA = config.getFlagA();
        flagB = config.getFlagB();
        flagD = config.getFlagD();
        flagC = config.getFlagC();
        flagE = config.getFlagE();
    }

    /**
     * Reads the ad settings and clamps three of them, falling back to the built-in defaults when a
     * value is out of range.
     */
    private void applyAdConfig(FeedAdConfig config) {
        if (config == null) return;
        // load and refresh run before retryCount is read, and prepare runs before the cache values
        // are read. Keep this order when adding or moving reads.
        config.load();
        config.refresh();
        retryCount = config.getRetryCount();
        config.prepare();
        cacheLimitMb = config.getCacheLimitMb();
        imageCacheKb = config.getImageCacheKb();
        videoCacheKb = config.getVideoCacheKb();
        feedCacheKb = config.getFeedCacheKb();
        listCacheKb = config.getListCacheKb();
        refreshIntervalAlt = config.getRefreshInterval();
        enabledAC = config.getEnabledAC();
        // Zero or negative page sizes and delays fall back to 25 and 400. For example, a page size
        // of 0 gives 25, while 10 is kept.
        pageSize = config.getPageSize() > 0 ? config.getPageSize() : 25;
        pageDelayMs = config.getPageDelayMs() > 0 ? config.getPageDelayMs() : 400;
        // The ratio must be in (0, 1]. For example, 0.6 is kept, while 0, -0.2 and 1.5 all become
        // 0.4.
        ratio = (config.getRatio() > 0 && config.getRatio() <= 1) ? config.getRatio() : 0.4;
        // The map is always replaced, never merged, so keys from an earlier update cannot survive
        // one whose extra block is missing.
        if (config.getExtra() != null) {
            adConfigMap = config.getExtra().getMap();
        } else {
            adConfigMap = new HashMap<>();
        }
    }

    /**
     * Reads the object returned by bundle.getCacheConfig. The three page values change only when
     * its page info block is present.
     */
    private void applyPageConfig(PageConfig config) {
        if (config == null) return;
        if (config.getPageInfo() != null) {
            gapA = config.getPageInfo().getGapA();
            gapB = config.getPageInfo().getGapB();
            limitA = config.getPageInfo().getLimitA();
        }
    }

    /**
     * Returns a channel list specific to the key when the ad config's extra map holds a JSONObject
     * under it. Otherwise it returns the shared default list itself, which the caller must not
     * modify.
     */
    public List<UiConfig.ChannelItem> getChannelsByKey(String key) {
        // Any other value type under the key, or no entry at all, counts as no override. A null
        // key is allowed because the map is a HashMap.
        JSONObject childAdConfig = adConfigMap.get(key) instanceof JSONObject ? (JSONObject)adConfigMap.get(key) : null;
        if (childAdConfig == null) {
            return channels;
        }

        // A fresh parse runs on every call. The result is not cached, and the shared channels
        // field is not changed.
        return ChannelParser.parse(childAdConfig);
    }

    // Getters with defaults handled
    public String getPrimaryColor() {
        // Each colour getter pairs its field with the same literal as the field's initial value,
        // so an unset or cleared remote colour gives the built-in colour.
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(primaryColor, "#f04142");
    }

    public String getPrimaryColorAlt() {
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(primaryColorAlt, "#f04142");
    }

    public String getAccentColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(accentColor, "#f04142");
    }

    public String getBackgroundColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(backgroundColor, "#fff2f2");
    }

    public String getTintColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(tintColor, "#f04142");
    }

    public String getTextColorDark() {
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(textColorDark, "#222222");
    }

    public String getShadowColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(shadowColor, "#0a202225");
    }

    public String getLightTextColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(lightTextColor, "#ffffff");
    }

    public String getAlertColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(alertColor, "#ec494c");
    }

    /**
     * Reads the secondaryTextColor field. No subtitle-specific colour field exists.
     */
    public String getSubtitleTextColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(secondaryTextColor, "#222222");
    }

    public String getMutedTextColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(mutedTextColor, "#999999");
    }

    public String getHintTextColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(hintTextColor, "#999999");
    }

    public String getBadgeColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(badgeColor, "#FA3E40");
    }

    public String getBlackColor() {
        return com.bytedance.sdk.dp.utils.ColorUtils.orDefault(blackColor, "#000000");
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public int getSummaryTextStyle() {
        return summaryTextStyle;
    }

    public int getSpaceA() {
        return spaceA;
    }

    public int getSpaceB() {
        return spaceB;
    }

    public int getTagTextSize() {
        return tagTextSize;
    }

    public int getTagTextWeight() {
        return tagTextWeight;
    }

    public int getSpaceC() {
        return spaceC;
    }

    public int getSpaceD() {
        return spaceD;
    }

    public int getSpaceE() {
        return spaceE;
    }

    public int getSpaceF() {
        return spaceF;
    }

    public int getSpaceG() {
        return spaceG;
    }

    public int getSpaceH() {
        return spaceH;
    }

    public int getSpaceHeight() {
        return spaceHeight;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public int getTitleTextWeight() {
        return titleTextWeight;
    }

    public int getTitleTextStyle() {
        return titleTextStyle;
    }

    public int getSubtitleTextWeight() {
        return subtitleTextWeight;
    }

    public int getSubtitleTextStyle() {
        return subtitleTextStyle;
    }

    public int getContentTextSize() {
        return contentTextSize;
    }

    public int getContentTextWeight() {
        return contentTextWeight;
    }

    public int getTimeTextSize() {
        return timeTextSize;
    }

    public int getTimeTextWeight() {
        return timeTextWeight;
    }

    public int getContentTextStyle() {
        return contentTextStyle;
    }

    public int getTimeTextStyle() {
        return timeTextStyle;
    }

    public int getCommentTextStyle() {
        return commentTextStyle;
    }

    public int getCommentTextWeight() {
        return commentTextWeight;
    }

    public int getModeB() {
        return modeB;
    }

    public int getModeC() {
        return modeC;
    }

    public int getModeH() {
        return modeH;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getSummaryTextSize() {
        return summaryTextSize;
    }

    public int getSummaryTextWeight() {
        return summaryTextWeight;
    }

    public void putTag(String key, String value) {
        tagMap.put(key, value);
    }

    public String getTagValue(String key) {
        return tagMap.get(key);
    }

    public void putExtra(String key, String value) {
        extraMap.put(key, value);
    }

    public int getSubtitleTextSize() {
        return subtitleTextSize;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getPagerA() {
        return pagerA;
    }

    public int getPagerB() {
        return pagerB;
    }

    public int getPagerC() {
        return pagerC;
    }

    public int getTagTextStyle() {
        return tagTextStyle;
    }

    public int getCommentTextSize() {
        return commentTextSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getModeF() {
        return modeF;
    }

    public int getSizeA() {
        return sizeA;
    }

    public int getModeA() {
        return modeA;
    }

    /**
     * Derived from modeI, not from any cache field: the default modeI of 2 gives 2000.
     */
    public int getCacheLimitBytes() {
        return modeI * 1000;
    }

    public double getRatio() {
        return ratio;
    }

    public int getGapA() {
        return gapA;
    }

    public int getGapB() {
        return gapB;
    }

    public int getLimitA() {
        return limitA;
    }

    /**
     * Returns pageDelayMs, which applyAdConfig keeps at 1 or above, defaulting to 400.
     */
    public int getLoadLimit() {
        return pageDelayMs;
    }

    /**
     * Values below 0 are ignored, so -1 leaves the current home tab in place. Passing the current
     * value leaves it unchanged as well.
     */
    public void setHomeTab(int homeTab) {
        if (homeTab > -1 && this.homeTab != homeTab) {
            this.homeTab = homeTab;
        }
    }

    /**
     * Applies the same lower bound as setHomeTab before delegating to it.
     */
    public void updateHomeTab(int homeTab) {
        if (homeTab > -1) {
            setHomeTab(homeTab);
        }
    }

    public void setHomeTabAlt(int homeTabAlt) {
        if (homeTabAlt > -1 && this.homeTabAlt != homeTabAlt) {
            this.homeTabAlt = homeTabAlt;
        }
    }

    public void updateHomeTabAlt(int homeTabAlt) {
        if (homeTabAlt > -1) {
            setHomeTabAlt(homeTabAlt);
        }
    }

    /**
     * Like the other boolean views of int switches, this is true only for exactly 1. A remote
     * value of 2 reads as false.
     */
    public boolean isModeG() {
        return modeG == 1;
    }

    public boolean isModeMobile() {
        return modeE == 1;
    }

    public boolean isModeJ() {
        return modeJ == 1;
    }

    public boolean isModeN() {
        return modeD == 1;
    }

    public int getItemLimit() {
        return itemLimit;
    }

    public int getIdC() {
        return idC;
    }

    public int getIdD() {
        return idD;
    }

    public int getIdF() {
        return idF;
    }

    /**
     * A null list counts as 0 channels, so callers get a count even when the FeatureConfig
     * supplied no list.
     */
    public int getHiddenChannelsCount() {
        return hiddenChannels == null ? 0 : hiddenChannels.size();
    }

    public int getListPadding() {
        return listPadding;
    }

    public int getIdB() {
        return idB;
    }

    public int getMenuFlag() {
        return menuFlag;
    }

    public int getLoadDistance() {
        return loadDistance;
    }

    public boolean isHomeTabOne() {
        return homeTab == 1;
    }

    public boolean isPageOffsetOne() {
        return pageOffset == 1;
    }

    public boolean isHomeTabAltOne() {
        return homeTabAlt == 1;
    }

    public boolean isEnabledA() {
        return enabledA == 1;
    }

    public boolean isEnabledB() {
        return enabledB == 1;
    }

    public boolean isEnabledC() {
        return enabledC == 1;
    }

    public boolean isEnabledD() {
        return enabledD == 1;
    }

    public boolean isEnabledE() {
        return enabledE == 1;
    }

    public boolean isLayoutEnabled() {
        return enabledF == 1;
    }

    public boolean isEnabledG() {
        return enabledG == 1;
    }

    public boolean isEnabledH() {
        return enabledH == 1;
    }

    public boolean isEnabledI() {
        return enabledI == 1;
    }

    public boolean isEnabledJ() {
        return enabledJ == 1;
    }

    /**
     * The reverse of the usual test: true only when enabledN is exactly 0, so its default of 1
     * reads as false.
     */
    public boolean isModeZero() {
        return enabledN == 0;
    }

    public boolean isEnabledQ() {
        return enabledAB == 1;
    }

    public boolean isEnabledR() {
        return enabledK == 1;
    }

    public boolean isEnabledS() {
        return enabledM == 1;
    }

    /**
     * True only when enabledL is exactly 1, its default.
     */
    public boolean isFlagNormal() {
        return enabledL == 1;
    }

    public boolean isFlagO() {
        return flagA;
    }

    public boolean isFlagL() {
        return flagB;
    }

    public boolean isFlagF() {
        return flagD == 1;
    }

    public boolean isFlagM() {
        return flagC;
    }

    /**
     * Updates memory, writes the value to the settings store under the same key the field was
     * first read from, then posts an event carrying it. A later process therefore starts with this
     * value.
     */
    public void setPersonalRec(int personalRec) {
        this.personalRec = personalRec;
        com.bytedance.sdk.dp.utils.SpUtilsProvider.getSettingsSpUtils().put("personalRec", personalRec);
        EventBus.getInstance().post(new com.bytedance.sdk.dp.proguard.event.PersonalRecEvent(personalRec));
    }

    /**
     * Until setPersonalRec runs, this is the value loaded from the settings store when the
     * instance was built, or 1 if none was stored.
     */
    public int getPersonalRec() {
        return personalRec;
    }

    public boolean isFlagK() {
        return flagE == 1;
    }

    public boolean isFlagJ() {
        return enabledAA == 1;
    }

    public boolean isEnabledAC() {
        return enabledAC == 1;
    }

    public boolean isLayoutMode() {
        return layoutMode == 2;
    }

    public boolean isCacheModeTwo() {
        return cacheMode == 2;
    }

    /**
     * Negative intervals fall back to 1440, while 0 is kept. For example, -5 gives 1440 and 60
     * gives 60.
     */
    public int getCacheLimitMin() {
        int min = refreshIntervalAlt;
        if (min < 0) {
            min = 1440;
        }
        return min;
    }

    public int getCacheLimitKb() {
        return cacheLimitKb;
    }

    /**
     * Non-negative values are multiplied by 1024: the default 800 gives 819,200. Any value of -1
     * or less gives 524,288,000 (500 × 1024 × 1024). The product fits in an int for values up to
     * 2,097,151.
     */
    public int getCacheBytesA() {
        if (imageCacheKb <= -1) {
            return 500 * 1024 * 1024;
        } else {
            return imageCacheKb * 1024;
        }
    }

    public int getCacheBytesB() {
        if (videoCacheKb <= -1) {
            return 500 * 1024 * 1024;
        } else {
            return videoCacheKb * 1024;
        }
    }

    public int getCacheBytesC() {
        if (listCacheKb <= -1) {
            return 500 * 1024 * 1024;
        } else {
            return listCacheKb * 1024;
        }
    }

    /**
     * Same rule as getCacheBytesA, applied to cacheLimitMb: its default of -1 gives 524,288,000,
     * and 100 gives 102,400.
     */
    public int getCacheLimitKbBytes() {
        if (cacheLimitMb <= -1) {
            return 500 * 1024 * 1024;
        } else {
            return cacheLimitMb * 1024;
        }
    }

    /**
     * Same conversion for the feed cache: the default 800 gives 819,200, and -1 or less gives
     * 524,288,000.
     */
    public int getFeedCacheBytes() {
        if (feedCacheKb <= -1) {
            return 500 * 1024 * 1024;
        } else {
            return feedCacheKb * 1024;
        }
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public List<String> getMenuTitles() {
        return menuTitles;
    }

    public List<String> getTabNames() {
        return tabNames;
    }

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    /**
     * Any non-zero count, including a negative one, reads as enabled. Only exactly 0 disables it.
     */
    public boolean isPagerEnabled() {
        return channelCount != 0;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getFirstAdPos() {
        return firstAdPos;
    }

    public int getAdFollowPos() {
        return adFollowPos;
    }

    public boolean isCoverCenterInside() {
        return coverCenterInside;
    }

    public int getListStyle() {
        return listStyle;
    }

    public int getSourceTextSize() {
        return sourceTextSize;
    }

    public String getErrorToastBgColor() {
        return errorToastBgColor;
    }

    public String getErrorToastTextColor() {
        return errorToastTextColor;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public boolean isStickViewEnabled() {
        return stickViewEnabled;
    }

    /**
     * Tests the same field as isModeN, so the two always agree.
     */
    public boolean isModeD() {
        return modeD == 1;
    }

    public int getPrivacyVersion() {
        return privacyVersion;
    }

    public boolean isLikeGuideEnabled() {
        return likeGuideEnabled;
    }

    public boolean isFollowGuideEnabled() {
        return followGuideEnabled;
    }

    public boolean isAutoScrollEnabled() {
        return autoScrollEnabled;
    }

    public boolean isMixAutoScrollEnabled() {
        return mixAutoScrollEnabled;
    }

    public boolean isLikeEnabled() {
        return likeEnabled;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    public boolean isMusicEnabled() {
        return musicEnabled;
    }

    public boolean isAuthorPageEnabled() {
        return authorPageEnabled;
    }

    /**
     * No method here writes the draw-page and news-list fields, so these getters return the
     * initial values above for the whole lifetime of the instance.
     */
    public int getPreAdProgress() {
        return preAdProgress;
    }

    public int getFeedAdProgress() {
        return feedAdProgress;
    }

    public int getInterstitialProgress() {
        return interstitialProgress;
    }

    public int getAuthorNameTextSize() {
        return authorNameTextSize;
    }

    public int getDescTextSize() {
        return descTextSize;
    }

    public int getMusicNameTextSize() {
        return musicNameTextSize;
    }

    /**
     * The last of the fixed text sizes for the draw page. Like the others, it is returned without
     * conversion.
     */
    public int getRingtoneTextSize() {
        return ringtoneTextSize;
    }
}
