/*
 * Wraps the display block of the feed settings and reads every number or style from the JSON on
 * each getter call. Nothing is cached, and a getter falls back to its default whenever its key is
 * absent. getTextConfig leads to TextConfig, whose getters lead to a TextStyle for each kind of
 * text. Each of the three constructors swaps a null object for an empty one, so reading from a
 * missing block yields defaults instead of failing.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * The display block of the feed settings (JSON): text styles and layout numbers, each with the
 * default FeedSettings starts from.
 */
public class DisplayConfig {
    /**
     * Never null after construction; with a null argument every getter below returns its default.
     */
    private final JSONObject json;

    public DisplayConfig(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /**
     * item_limit, list_padding and load_distance each default to 60, but each is read from its own
     * key.
     */
    public int getItemLimit() {
        return JSON.getInt(json, "item_limit", 60);
    }

    public int getHomeTab() {
        return JSON.getInt(json, "home_tab", 0);
    }

    public int getHomeTabAlt() {
        return JSON.getInt(json, "home_tab_alt", 0);
    }

    /**
     * The mode defaults differ: cache_mode and mode_i fall back to 2, layout_mode and the modes a,
     * b, g and j to 1, and mode_h to 0.
     */
    public int getCacheMode() {
        return JSON.getInt(json, "cache_mode", 2);
    }

    public int getLayoutMode() {
        return JSON.getInt(json, "layout_mode", 1);
    }

    public int getReserved() {
        return JSON.getInt(json, "reserved", 0);
    }

    /**
     * id_b, id_c, id_d, space_height and mode_f all default to -1.
     */
    public int getIdC() {
        return JSON.getInt(json, "id_c", -1);
    }

    public int getIdD() {
        return JSON.getInt(json, "id_d", -1);
    }

    public int getModeJ() {
        return JSON.getInt(json, "mode_j", 1);
    }

    public int getListPadding() {
        return JSON.getInt(json, "list_padding", 60);
    }

    public int getSpaceHeight() {
        return JSON.getInt(json, "space_height", -1);
    }

    public int getIdB() {
        return JSON.getInt(json, "id_b", -1);
    }

    public int getMenuFlag() {
        return JSON.getInt(json, "menu_flag", 0);
    }

    public int getModeF() {
        return JSON.getInt(json, "mode_f", -1);
    }

    public int getLoadDistance() {
        return JSON.getInt(json, "load_distance", 60);
    }

    public int getSizeA() {
        return JSON.getInt(json, "size_a", 30);
    }

    public int getModeA() {
        return JSON.getInt(json, "mode_a", 1);
    }

    public int getModeB() {
        return JSON.getInt(json, "mode_b", 1);
    }

    public int getModeG() {
        return JSON.getInt(json, "mode_g", 1);
    }

    public int getModeH() {
        return JSON.getInt(json, "mode_h", 0);
    }

    public int getModeI() {
        return JSON.getInt(json, "mode_i", 2);
    }

    public TextConfig getTextConfig() {
        // Unlike the constructors, this returns null when there is no "text" object, so callers
        // must check before asking for styles.
        JSONObject text = JSON.getJsonObject(json, "text");
        return text == null ? null : new TextConfig(text);
    }

    /**
     * The text styles of the feed, each null when the settings leave it out.
     */
    public static class TextConfig {
        /**
         * Follows the same null rule as the outer object, so a TextConfig built directly from null
         * reports every style as absent.
         */
        private final JSONObject json;

        public TextConfig(JSONObject json) {
            this.json = json == null ? new JSONObject() : json;
        }

        /**
         * Each style getter builds a new TextStyle on every call from the nested object under its
         * own key.
         */
        public TextStyle getTitleConfig() {
            JSONObject style = JSON.getJsonObject(json, "title");
            return style == null ? null : new TextStyle(style);
        }

        public TextStyle getSubtitleConfig() {
            JSONObject style = JSON.getJsonObject(json, "subtitle");
            return style == null ? null : new TextStyle(style);
        }

        public TextStyle getTagConfig() {
            JSONObject style = JSON.getJsonObject(json, "tag");
            return style == null ? null : new TextStyle(style);
        }

        public TextStyle getSummaryConfig() {
            JSONObject style = JSON.getJsonObject(json, "summary");
            return style == null ? null : new TextStyle(style);
        }

        public TextStyle getContentConfig() {
            JSONObject style = JSON.getJsonObject(json, "content");
            return style == null ? null : new TextStyle(style);
        }

        public TextStyle getCommentConfig() {
            JSONObject style = JSON.getJsonObject(json, "comment");
            return style == null ? null : new TextStyle(style);
        }

        public TextStyle getTimeConfig() {
            JSONObject style = JSON.getJsonObject(json, "time");
            return style == null ? null : new TextStyle(style);
        }
    }

    /**
     * Size, weight and style of one kind of text.
     */
    public static class TextStyle {
        private final JSONObject json;

        public TextStyle(JSONObject json) {
            // A null argument becomes an empty object, so all three getters below return their
            // defaults.
            this.json = json == null ? new JSONObject() : json;
        }

        /**
         * An unset style comes out as size 4, weight 5 and style 5.
         */
        public int getSize() {
            return JSON.getInt(json, "size", 4);
        }

        public int getWeight() {
            return JSON.getInt(json, "weight", 5);
        }

        public int getStyle() {
            return JSON.getInt(json, "style", 5);
        }
    }
}
