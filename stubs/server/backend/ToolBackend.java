/*
 * Stand-in for the app's backend (not to be had): the tools' part. Its state is what an operator
 * would keep in the console: the tools on the tools' home, the music, the video categories and
 * their videos, the "me" menu and the newest release. The birthday password is computed from the
 * date asked (sign, element, ruling planet, numbers); pages are cut from the lists by the request.
 */
package backend;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ToolBackend {

    public static final int BAD_DATE = 10010;
    public static final int NO_CATEGORY = 10011;

    public static final class Tool {
        public final int id;
        public final String t1;
        public final String t2;
        public final String t3;
        public final String img;
        public boolean enabled = true;

        public Tool(int id, String title, String text, String button, String img) {
            this.id = id;
            this.t1 = title;
            this.t2 = text;
            this.t3 = button;
            this.img = img;
        }
    }

    public static final class Track {
        public final String name;
        public final String line;
        public final String file;
        public final String cover;

        public Track(String name, String line, String file, String cover) {
            this.name = name;
            this.line = line;
            this.file = file;
            this.cover = cover;
        }
    }

    public static final class Video {
        public final String name;
        public final int likes;
        public final String cover;
        public final String file;

        public Video(String name, int likes, String cover, String file) {
            this.name = name;
            this.likes = likes;
            this.cover = cover;
            this.file = file;
        }
    }

    public static final class Category {
        public final String id;
        public final String name;
        public final List<Video> videos = new ArrayList<>();

        public Category(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static final class MenuEntry {
        public final String title;
        public final String url;
        public final String icon;

        public MenuEntry(String title, String url, String icon) {
            this.title = title;
            this.url = url;
            this.icon = icon;
        }
    }

    /** Where the media files (covers, audio, video) are served from. */
    public String mediaBase = "http://127.0.0.1/media/";
    public final List<Tool> tools = new ArrayList<>();
    public final List<Track> tracks = new ArrayList<>();
    public final List<Category> categories = new ArrayList<>();
    public final List<MenuEntry> menu = new ArrayList<>();
    /** The build sold in the vivo store hides the cancel-account entry. */
    public boolean vivo = false;
    /** The newest release. */
    public int versionCode = 1;
    public String versionName = "1.0";
    public String apkFile = "app.apk";
    public String apkMd5 = "";
    public boolean forceUpdate = false;
    public String releaseNotes = "";
    /** People born on a month-day ("3-14"). */
    public final Map<String, String> celebrities = new LinkedHashMap<>();
    public final List<String> aphorisms = new ArrayList<>();

    ToolBackend() {
        tools.add(new Tool(1, "做决定", "纠结的时候，让它替你选", "去决定", "tool_decide.png"));
        tools.add(new Tool(2, "BMI计算", "算算你的身体质量指数", "去计算", "tool_bmi.png"));
        tools.add(new Tool(3, "助眠音乐", "白噪音陪你入睡", "去听听", "tool_music.png"));
        tools.add(new Tool(4, "生日密码", "看看生日里藏着的秘密", "去看看", "tool_birthday.png"));
        tracks.add(new Track("雨声", "窗外的小雨", "rain.mp3", "rain.png"));
        tracks.add(new Track("海浪", "夜晚的海边", "waves.mp3", "waves.png"));
        tracks.add(new Track("篝火", "噼啪作响的火堆", "fire.mp3", "fire.png"));
        tracks.add(new Track("森林", "清晨的鸟鸣", "forest.mp3", "forest.png"));
        String[][] kinds = {{"315873", "热门"}, {"315874", "科技"}, {"315875", "自然"}};
        for (String[] kind : kinds) {
            Category c = new Category(kind[0], kind[1]);
            for (int i = 1; i <= 25; i++) {
                c.videos.add(new Video(kind[1] + "动画" + i, 10 + (i * 7) % 90,
                        kind[0] + "_" + i + ".jpg", kind[0] + "_" + i + ".mp4"));
            }
            categories.add(c);
        }
        menu.add(new MenuEntry("版本更新", "", "icon_update.png"));
        menu.add(new MenuEntry("用户协议", "https://www.example.com/agreement.html", "icon_agreement.png"));
        menu.add(new MenuEntry("隐私政策", "https://www.example.com/privacy.html", "icon_privacy.png"));
        menu.add(new MenuEntry("关于我们", "", "icon_about.png"));
        menu.add(new MenuEntry("第三方SDK列表", "https://www.example.com/sdk.html", ""));
        menu.add(new MenuEntry("应用权限说明", "https://www.example.com/permission.html", ""));
        menu.add(new MenuEntry("注销账号", "https://www.example.com/cancel.html", "icon_cancel.png"));
        celebrities.put("1-27", "莫扎特");
        celebrities.put("2-11", "爱迪生");
        celebrities.put("2-12", "达尔文");
        celebrities.put("3-14", "爱因斯坦");
        celebrities.put("4-15", "达·芬奇");
        celebrities.put("11-7", "居里夫人");
        celebrities.put("12-25", "牛顿");
        aphorisms.add("知足常乐，能忍自安。");
        aphorisms.add("千里之行，始于足下。");
        aphorisms.add("心宽一寸，路宽一丈。");
        aphorisms.add("静以修身，俭以养德。");
        aphorisms.add("不积跬步，无以至千里。");
        aphorisms.add("行到水穷处，坐看云起时。");
        aphorisms.add("宁静致远，淡泊明志。");
    }

    Backend.Answer answer(Backend.User user, String path, Map<String, String> p) {
        switch (path) {
            case "tool/main":
                return ok(toolMain());
            case "tool/music":
                return ok(music());
            case "tool/birthday_password":
                return birthdayPassword(p.getOrDefault("date", ""));
            case "tool/video_types":
                return ok(videoTypes(parseInt(p.get("px"), 0), parseInt(p.get("ps"), 12)));
            case "tool/video_list":
                return videoList(p.getOrDefault("id", ""), parseInt(p.get("page"), 0), parseInt(p.get("ps"), 20));
            case "tool/setting":
                return ok(setting(user));
            case "app/new_version":
                return ok(parseInt(p.get("version"), 0) < versionCode ? release() : null);
            default:
                return new Backend.Answer(404, "没有这个接口: " + path, null);
        }
    }

    private Map<String, Object> toolMain() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Tool t : tools) {
            if (!t.enabled) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", t.id);
            row.put("t1", t.t1);
            row.put("t2", t.t2);
            row.put("t3", t.t3);
            row.put("img", mediaBase + t.img);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shList", list);
        return data;
    }

    private Map<String, Object> music() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Track t : tracks) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mb3Txt1", t.name);
            row.put("mb3Txt2", t.line);
            row.put("mb3", mediaBase + t.file);
            row.put("mb3Img1", mediaBase + t.cover);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ylist", list);
        return data;
    }

    private Map<String, Object> videoTypes(int px, int ps) {
        List<Map<String, Object>> cols = new ArrayList<>();
        for (int i = Math.max(px, 0); i < categories.size() && cols.size() < ps; i++) {
            Map<String, Object> col = new LinkedHashMap<>();
            col.put("targetid", categories.get(i).id);
            col.put("name", categories.get(i).name);
            cols.add(col);
        }
        return wrap(wrap(one("cols", cols)));
    }

    /** Page [page] of a category; past the last video the answer is retcode "2000" and no data. */
    private Backend.Answer videoList(String id, int page, int ps) {
        Category category = null;
        for (Category c : categories) {
            if (c.id.equals(id)) category = c;
        }
        if (category == null) {
            return new Backend.Answer(NO_CATEGORY, "分类不存在", null);
        }
        int from = Math.max(page, 0) * Math.max(ps, 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = from; i < category.videos.size() && list.size() < ps; i++) {
            Video v = category.videos.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("nm", v.name);
            row.put("store_num", String.valueOf(v.likes));
            row.put("pvurl", mediaBase + v.cover);
            row.put("url", mediaBase + v.file);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("retcode", list.isEmpty() && from > 0 ? "2000" : "0");
        data.put("data", list);
        return ok(one("data", data));
    }

    private Map<String, Object> setting(Backend.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (MenuEntry m : menu) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", m.title);
            row.put("url", m.url);
            row.put("icon", m.icon.isEmpty() ? "" : mediaBase + m.icon);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("isVivo", vivo);
        data.put("userInfo", one("pic", user.headimgurl));
        return data;
    }

    private Map<String, Object> release() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", versionCode);
        data.put("versionname", versionName);
        data.put("link", mediaBase + apkFile);
        data.put("apkMd5", apkMd5);
        data.put("content", releaseNotes);
        data.put("is_force", forceUpdate ? 1 : 0);
        return data;
    }

    // ---- birthday password ----------------------------------------------------------------

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /** The day of its month on which each month's second sign starts (Jan: 水瓶 from the 20th...). */
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] PLANETS = {"土星", "天王星", "海王星", "火星", "金星", "水星",
            "月亮", "太阳", "水星", "金星", "冥王星", "木星"};
    private static final String[] ELEMENTS = {"土", "风", "水", "火", "土", "风", "水", "火", "土", "风", "水", "火"};
    private static final String[] TAROT = {"愚者", "魔术师", "女祭司", "皇后", "皇帝", "教皇", "恋人", "战车",
            "力量", "隐者", "命运之轮", "正义", "倒吊人", "死神", "节制", "恶魔", "高塔", "星星", "月亮",
            "太阳", "审判", "世界"};

    private Backend.Answer birthdayPassword(String date) {
        LocalDate day;
        try {
            String[] parts = date.split("-");
            day = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return new Backend.Answer(BAD_DATE, "日期格式有误", null);
        }
        int month = day.getMonthValue();
        int dom = day.getDayOfMonth();
        int sign = dom >= SIGN_START[month - 1] ? month % 12 : month - 1;
        String element = ELEMENTS[sign];
        Map<String, Object> password = new LinkedHashMap<>();
        password.put("title", month + "月" + dom + "日 · " + SIGNS[sign]);
        password.put("description", "你是" + element + "象星座" + SIGNS[sign] + "，" + trait(element));
        password.put("lucky", "幸运数字：" + digitRoot(month * 100 + dom) + "<br/>守护星：" + PLANETS[sign]);
        password.put("suggest", suggestion(element));
        password.put("celebrity", celebrities.getOrDefault(month + "-" + dom, ""));
        password.put("tarot", TAROT[(month + dom) % TAROT.length]);
        password.put("aphorism", aphorisms.isEmpty() ? "" : aphorisms.get((day.getDayOfYear() - 1) % aphorisms.size()));
        password.put("advantage", advantage(element));
        password.put("disadvantage", disadvantage(element));
        return ok(one("d_list", password));
    }

    private static int digitRoot(int n) {
        return n == 0 ? 0 : 1 + (n - 1) % 9;
    }

    private static String trait(String element) {
        switch (element) {
            case "火": return "热情直率，行动力强，总能点燃身边的人。";
            case "土": return "踏实稳重，做事有条理，值得信赖。";
            case "风": return "思维敏捷，善于交流，喜欢新鲜事物。";
            default: return "感受细腻，富有同理心，重情重义。";
        }
    }

    private static String suggestion(String element) {
        switch (element) {
            case "火": return "遇事先停三秒，冲动之前多想一步。";
            case "土": return "偶尔放下计划，给生活留一点意外。";
            case "风": return "把想法落到实处，专注做完一件事。";
            default: return "学会表达自己的需要，别总是委屈自己。";
        }
    }

    private static String advantage(String element) {
        switch (element) {
            case "火": return "勇敢、真诚、有感染力";
            case "土": return "可靠、耐心、务实";
            case "风": return "聪明、幽默、开明";
            default: return "温柔、体贴、直觉敏锐";
        }
    }

    private static String disadvantage(String element) {
        switch (element) {
            case "火": return "急躁、缺乏耐心";
            case "土": return "固执、不够灵活";
            case "风": return "善变、三分钟热度";
            default: return "敏感、容易多虑";
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Map<String, Object> wrap(Object data) {
        return one("data", data);
    }

    private static Backend.Answer ok(Object data) {
        return new Backend.Answer(Backend.OK, "ok", data);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
