/*
 * Reads the channel block of the feed settings: page offset and index, the channel tabs, and
 * nested blocks for colours, spacings and the tab pager. Block getters build a new wrapper per
 * call or return null when the key holds no object. Value getters read through the JSON helper
 * with the fallback given as the last argument, so a missing key yields that fallback. Each nested
 * class follows the same pattern over its own object.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel block of the feed settings (JSON): colours, channel tabs, spacings and pager look.
 */
public class UiConfig {
    private final JSONObject json;

    public UiConfig(JSONObject json) {
        // A null block is kept as an empty object, so every value getter returns its fallback.
        this.json = json == null ? new JSONObject() : json;
    }

    public int getPageOffset() {
        return JSON.getInt(json, "page_offset", 0);
    }

    public int getPageIndex() {
        return JSON.getInt(json, "page_index", 0);
    }

    public ColorConfig getColorConfig() {
        JSONObject block = JSON.getJsonObject(json, "color");
        return block == null ? null : new ColorConfig(block);
    }

    public SpaceConfig getSpaceConfig() {
        JSONObject block = JSON.getJsonObject(json, "space");
        return block == null ? null : new SpaceConfig(block);
    }

    public PagerConfig getPagerConfig() {
        JSONObject block = JSON.getJsonObject(json, "pager");
        return block == null ? null : new PagerConfig(block);
    }

    /** The channel tabs, or null when the settings give none. */
    public List<ChannelItem> getChannels() {
        JSONArray array = JSON.getJsonArray(json, "channels");
        // ChannelParser turns the array into tab entries; an empty array still goes through the
        // parser rather than yielding null.
        return array == null ? null : ChannelParser.parse(array);
    }

    /**
     * The feed colours.
     */
    public static class ColorConfig {
        private final JSONObject json;

        public ColorConfig(JSONObject json) {
            // Same null guard as the outer class, so an absent colours object yields every
            // fallback.
            this.json = json == null ? new JSONObject() : json;
        }

        /**
         * Primary, alternate primary, accent and tint share one fallback string, so an unset block
         * gives them a single colour.
         */
        public String getPrimaryColor() {
            return JSON.getString(json, "primary_color", "#f04142");
        }

        public String getPrimaryColorAlt() {
            return JSON.getString(json, "primary_color_alt", "#f04142");
        }

        public String getAccentColor() {
            return JSON.getString(json, "accent_color", "#f04142");
        }

        public String getBackgroundColor() {
            return JSON.getString(json, "background_color", "#fff2f2");
        }

        public String getTintColor() {
            return JSON.getString(json, "tint_color", "#f04142");
        }

        public String getTextColorDark() {
            return JSON.getString(json, "text_color_dark", "#222222");
        }

        /**
         * The only fallback here with eight hex digits rather than six, so whatever parses these
         * strings must accept both forms.
         */
        public String getShadowColor() {
            return JSON.getString(json, "shadow_color", "#0a202225");
        }

        public String getLightTextColor() {
            return JSON.getString(json, "light_text_color", "#ffffff");
        }

        public String getAlertColor() {
            return JSON.getString(json, "alert_color", "#ec494c");
        }

        /**
         * Secondary text shares its fallback with dark text, and hint text shares muted text's, so
         * they match until the settings set them apart.
         */
        public String getSecondaryTextColor() {
            return JSON.getString(json, "secondary_text_color", "#222222");
        }

        public String getMutedTextColor() {
            return JSON.getString(json, "muted_text_color", "#999999");
        }

        public String getHintTextColor() {
            return JSON.getString(json, "hint_text_color", "#999999");
        }

        public String getBadgeColor() {
            return JSON.getString(json, "badge_color", "#FA3E40");
        }
    }

    /**
     * The feed spacings.
     */
    public static class SpaceConfig {
        private final JSONObject json;

        public SpaceConfig(JSONObject json) {
            // Spacing values are plain ints with no unit applied here; the caller decides how to
            // scale them.
            this.json = json == null ? new JSONObject() : json;
        }

        public int getItemSpacing() {
            // Item spacing and space_f share a fallback of 17, as do space_a, space_g and space_h
            // at 12.
            return JSON.getInt(json, "item_spacing", 17);
        }

        public int getSpaceA() {
            return JSON.getInt(json, "space_a", 12);
        }

        public int getSpaceB() {
            return JSON.getInt(json, "space_b", 15);
        }

        public int getSpaceC() {
            return JSON.getInt(json, "space_c", 15);
        }

        public int getSpaceD() {
            return JSON.getInt(json, "space_d", 13);
        }

        public int getSpaceE() {
            return JSON.getInt(json, "space_e", 14);
        }

        public int getSpaceF() {
            return JSON.getInt(json, "space_f", 17);
        }

        public int getSpaceG() {
            return JSON.getInt(json, "space_g", 12);
        }

        public int getSpaceH() {
            return JSON.getInt(json, "space_h", 12);
        }
    }

    /**
     * The tab pager look.
     */
    public static class PagerConfig {
        private final JSONObject json;

        public PagerConfig(JSONObject json) {
            // Same empty-object guard, so an absent pager block gives 4, 4, 0 and the black_color
            // fallback.
            this.json = json == null ? new JSONObject() : json;
        }

        public int getPagerA() {
            return JSON.getInt(json, "pager_a", 4);
        }

        public int getPagerB() {
            return JSON.getInt(json, "pager_b", 4);
        }

        public int getEnabledFlag() {
            // Returned as the raw int; any meaning of nonzero values is left to the caller.
            return JSON.getInt(json, "enabled_flag", 0);
        }

        public String getBlackColor() {
            return JSON.getString(json, "black_color", "#000000");
        }
    }

    /**
     * One channel tab: its title and category.
     */
    public static class ChannelItem {
        private final String title;
        private final String category;

        /**
         * Title and category are stored as given, null included; nothing checks them.
         */
        public ChannelItem(String title, String category) {
            this.title = title;
            this.category = category;
        }

        public String getTitle() {
            return title;
        }

        public String getCategory() {
            return category;
        }
    }
}
