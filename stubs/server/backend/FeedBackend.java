/*
 * Stand-in for the content feed's backend (not to be had): the feed's part. A catalogue of authors,
 * videos and mixes generated once in code; the user's likes, follows, blocks, dislikes and comments
 * kept in memory. Every answer, {"ret":0,"msg":"","req_id":..,"data":..}, is computed from the
 * request and that state: pages are cut by cursor/after, a dislike or a block drops videos from
 * later feeds, likes and follows change the counts and lists.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class FeedBackend {

    public static final int BAD_PARAM = 4001;
    public static final int NOT_FOUND = 4004;
    /** A follow of an author the user blocked (the client's FollowManager reads 11 as that). */
    public static final int AUTHOR_BLOCKED = 11;

    public static final class Author {
        public final String id;
        public final String name;
        public final String description;
        public final int fans;

        Author(String id, String name, String description, int fans) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.fans = fans;
        }
    }

    public static final class Video {
        public final long groupId;
        public final String title;
        public final Author author;
        public final int duration;
        public final long time;
        public final int baseLikes;
        public final long mixId;
        public final int episode;

        Video(long groupId, String title, Author author, int duration, long time, int baseLikes, long mixId, int episode) {
            this.groupId = groupId;
            this.title = title;
            this.author = author;
            this.duration = duration;
            this.time = time;
            this.baseLikes = baseLikes;
            this.mixId = mixId;
            this.episode = episode;
        }
    }

    public static final class Comment {
        public final long id;
        public final long groupId;
        public final String text;
        public final long time;

        Comment(long id, long groupId, String text, long time) {
            this.id = id;
            this.groupId = groupId;
            this.text = text;
            this.time = time;
        }
    }

    /** Where the video and picture addresses point (set by BackendServer to itself). */
    public String mediaBase = "http://127.0.0.1/media/";

    public final List<Author> authors = new ArrayList<>();
    public final List<Video> videos = new ArrayList<>();
    public final Map<Long, String> mixTitles = new LinkedHashMap<>();
    public final Set<Long> liked = new LinkedHashSet<>();
    public final Set<String> followed = new LinkedHashSet<>();
    public final Set<String> blocked = new LinkedHashSet<>();
    public final Set<Long> disliked = new LinkedHashSet<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Map<String, String>> reports = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(900000L);
    /** Per category, the time of the last video of its last page (where a load more without cursor goes on). */
    private final Map<String, Long> lastServed = new LinkedHashMap<>();
    /** The content settings' share sheet items (feature.category_names) and their update time. */
    public final List<String> shareItems = new ArrayList<>(java.util.Arrays.asList(
            "me", "report", "copy_link", "dislike", "privacy_setting", "block", "unblock"));
    public long settingsTime = 1765000000L;

    public FeedBackend() {
        String[] names = {"山野小厨", "城市漫步", "萌宠日记", "手工达人", "旅行笔记", "健身教练"};
        String[] topics = {"家常菜", "街头巷尾", "猫狗日常", "木工小物", "山水风光", "居家锻炼"};
        long base = 1765000000L;
        for (int a = 0; a < names.length; a++) {
            Author author = new Author(String.valueOf(7100000 + a), names[a], topics[a] + "，每天更新", 1000 + a * 537);
            authors.add(author);
            long mixId = 5000 + a;
            mixTitles.put(mixId, topics[a] + "合集");
            for (int v = 0; v < 8; v++) {
                long groupId = 6900000000L + a * 100 + v;
                int episode = v < 4 ? v + 1 : 0;
                videos.add(new Video(groupId, topics[a] + "第" + (v + 1) + "期：" + names[a] + "的分享", author,
                        15 + (a * 7 + v * 11) % 90, base - (v * names.length + a) * 600L, 100 + (a * 31 + v * 17) % 900,
                        episode > 0 ? mixId : 0, episode));
            }
        }
        videos.sort((x, y) -> Long.compare(y.time, x.time));
    }

    public Map<String, Object> answer(String path, Map<String, String> p) {
        switch (path) {
            case "dp/token":
                return ok(map("access_token", "tok-" + p.getOrDefault("did", "device"), "expires_in", 86400,
                        "uid", "u-" + p.getOrDefault("did", "device"), "user_type", 1));
            case "dp/config":
                return ok(map("level", 1, "label", "推荐"));
            case "dp/feed/draw":
                return feed(p);
            case "dp/feed/mix":
                return mix(p);
            case "dp/video/info":
                return videoInfo(p);
            case "dp/user/like":
                return like(p);
            case "dp/user/follow":
                return follow(p);
            case "dp/dislike":
                return dislike(p);
            case "dp/report":
                reports.add(p);
                return ok(map("report_id", ids.incrementAndGet()));
            case "dp/short_url":
                return shortUrl(p);
            case "dp/comment/publish":
                return publish(p);
            case "dp/comment/delete":
                return deleteComment(p);
            case "dp/author/feed":
                return authorFeed(p);
            case "dp/author/mixes":
                return authorMixes(p);
            case "dp/author/block":
            case "dp/author/unblock":
                return block(p, path.endsWith("/block"));
            case "dp/user/favorite/list":
                return favoriteList(p);
            case "dp/user/favorite/clean":
                return favoriteClean(p);
            case "dp/user/follow/list":
                return followList(p);
            case "config/stream/v1":
                return ok(map("update_time", settingsTime, "feature", map("category_names", shareItems)));
            case "dp/user/count":
                return ok(map("like_count", liked.size(), "follow_count", followed.size()));
            default:
                return null;
        }
    }

    /** The comment page (H5) of one video: its comments, newest first. */
    public String commentPage(Map<String, String> p) {
        long groupId = toLong(p.get("group_id"));
        StringBuilder html = new StringBuilder("<html><body><h3>评论</h3><ul>");
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.groupId == groupId) {
                html.append("<li>").append(c.text.replace("<", "&lt;")).append("</li>");
            }
        }
        return html.append("</ul></body></html>").toString();
    }

    private Map<String, Object> feed(Map<String, String> p) {
        String category = p.getOrDefault("category", "");
        int count = Math.max(1, toInt(p.get("count"), 20));
        long after = toLong(p.get("after"));
        // a load more that names no cursor (the grid's) goes on after the category's last page
        if (after <= 0 && "loadmore".equals(p.get("action"))) after = lastServed.getOrDefault(category, 0L);
        List<Map<String, Object>> items = new ArrayList<>();
        int left = 0;
        for (Video v : visible()) {
            if (after > 0 && v.time >= after) continue;
            // a news channel (news_*) holds its own share of the catalogue
            if (category.startsWith("news_") && Math.floorMod(category.hashCode(), 4) != Math.floorMod(v.groupId, 4)) continue;
            if (items.size() < count) {
                items.add(item(v, category));
                lastServed.put(category, v.time);
            } else left++;
        }
        Map<String, Object> body = ok(items);
        body.put("has_more", left > 0);
        body.put("total", items.size() + left);
        return body;
    }

    private Map<String, Object> mix(Map<String, String> p) {
        long mixId = toLong(p.get("mix_id"));
        if (!mixTitles.containsKey(mixId)) return error(NOT_FOUND, "合集不存在");
        List<Video> list = new ArrayList<>();
        for (Video v : videos) if (v.mixId == mixId) list.add(v);
        list.sort((x, y) -> Integer.compare(x.episode, y.episode));
        return page(list, toInt(p.get("cursor"), 0), toInt(p.get("count"), 20), "mix");
    }

    private Map<String, Object> videoInfo(Map<String, String> p) {
        Video v = find(toLong(String.valueOf(p.get("video_request_id")).replace("vr-", "")));
        if (v == null) return error(NOT_FOUND, "视频不存在");
        return ok(videoObject(v));
    }

    private Map<String, Object> like(Map<String, String> p) {
        Video v = find(toLong(p.get("group_id")));
        if (v == null) return error(NOT_FOUND, "视频不存在");
        if ("unlike".equals(p.get("action"))) liked.remove(v.groupId);
        else liked.add(v.groupId);
        return ok(map("digg_count", likes(v), "user_digg", liked.contains(v.groupId)));
    }

    private Map<String, Object> follow(Map<String, String> p) {
        Author a = author(p.get("user_id"));
        if (a == null) return error(NOT_FOUND, "作者不存在");
        if ("unfollow".equals(p.get("action"))) followed.remove(a.id);
        else if (blocked.contains(a.id)) return error(AUTHOR_BLOCKED, "作者已被拉黑");
        else followed.add(a.id);
        return ok(map("user_id", a.id, "follow", followed.contains(a.id), "follower_count", fans(a)));
    }

    private Map<String, Object> dislike(Map<String, String> p) {
        Video v = find(toLong(p.get("item_id")));
        if (v == null) return error(NOT_FOUND, "视频不存在");
        disliked.add(v.groupId);
        return ok(map("item_id", String.valueOf(v.groupId)));
    }

    private Map<String, Object> shortUrl(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String target : p.getOrDefault("targets", "").split(",")) {
            if (target.isEmpty()) continue;
            list.add(map("short_url", mediaBase + "s/" + Integer.toHexString(target.hashCode()), "status", "success",
                    "target", target));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("message", "success");
        body.put("now", System.currentTimeMillis() / 1000);
        body.put("data", list);
        return body;
    }

    private Map<String, Object> publish(Map<String, String> p) {
        Video v = find(toLong(p.get("group_id")));
        String text = p.getOrDefault("text", "").trim();
        if (v == null) return error(NOT_FOUND, "视频不存在");
        if (text.isEmpty()) return error(BAD_PARAM, "评论内容为空");
        Comment c = new Comment(ids.incrementAndGet(), v.groupId, text, System.currentTimeMillis() / 1000);
        comments.add(c);
        return ok(map("comment_id_str", String.valueOf(c.id), "comment_text", c.text, "create_time", c.time));
    }

    private Map<String, Object> deleteComment(Map<String, String> p) {
        long id = toLong(p.get("id"));
        for (Comment c : comments) {
            if (c.id == id) {
                comments.remove(c);
                return ok(map("comment_id", id));
            }
        }
        return error(NOT_FOUND, "评论不存在");
    }

    private Map<String, Object> authorFeed(Map<String, String> p) {
        Author a = author(p.get("user_id"));
        if (a == null) return error(NOT_FOUND, "作者不存在");
        long after = toLong(p.get("after"));
        int count = Math.max(1, toInt(p.get("count"), 20));
        List<Map<String, Object>> items = new ArrayList<>();
        int left = 0;
        for (Video v : videos) {
            if (v.author != a || disliked.contains(v.groupId) || (after > 0 && v.time >= after)) continue;
            if (items.size() < count) items.add(item(v, p.getOrDefault("category", "")));
            else left++;
        }
        Map<String, Object> body = ok(items);
        body.put("has_more", left > 0);
        body.put("total", items.size() + left);
        return body;
    }

    private Map<String, Object> authorMixes(Map<String, String> p) {
        Author a = author(p.get("user_id"));
        if (a == null) return error(NOT_FOUND, "作者不存在");
        List<Map<String, Object>> mixes = new ArrayList<>();
        for (Map.Entry<Long, String> e : mixTitles.entrySet()) {
            int episodes = 0;
            for (Video v : videos) if (v.mixId == e.getKey() && v.author == a) episodes++;
            if (episodes > 0) mixes.add(map("mix_id", e.getKey(), "title", e.getValue(), "episode_count", episodes));
        }
        int cursor = Math.max(0, toInt(p.get("cursor"), 0));
        int end = Math.min(mixes.size(), cursor + Math.max(1, toInt(p.get("count"), 20)));
        Map<String, Object> body = ok(new ArrayList<>(mixes.subList(Math.min(cursor, end), end)));
        body.put("cursor", end);
        body.put("total", mixes.size());
        body.put("has_more", end < mixes.size());
        return body;
    }

    private Map<String, Object> block(Map<String, String> p, boolean block) {
        Author a = author(p.get("user_id"));
        if (a == null) return error(NOT_FOUND, "作者不存在");
        if (block) {
            blocked.add(a.id);
            followed.remove(a.id);
        } else {
            blocked.remove(a.id);
        }
        return ok(map("user_id", a.id, "block", blocked.contains(a.id), "create", block, "description", a.description));
    }

    private Map<String, Object> favoriteList(Map<String, String> p) {
        List<Video> list = new ArrayList<>();
        List<Long> order = new ArrayList<>(liked);
        for (int i = order.size() - 1; i >= 0; i--) list.add(find(order.get(i)));
        return page(list, toInt(p.get("cursor"), 0), toInt(p.get("count"), 20), "favorite");
    }

    private Map<String, Object> favoriteClean(Map<String, String> p) {
        int cleaned = 0;
        List<String> failed = new ArrayList<>();
        for (String id : p.getOrDefault("group_ids", "").split(",")) {
            if (id.isEmpty()) continue;
            if (liked.remove(toLong(id))) cleaned++;
            else failed.add(id);
        }
        return ok(map("clean_count", cleaned, "fail_count", failed.size(), "fail_group_ids", failed));
    }

    private Map<String, Object> followList(Map<String, String> p) {
        List<String> order = new ArrayList<>(followed);
        int cursor = Math.max(0, toInt(p.get("cursor"), 0));
        int end = Math.min(order.size(), cursor + Math.max(1, toInt(p.get("count"), 20)));
        List<Map<String, Object>> users = new ArrayList<>();
        for (int i = Math.min(cursor, end); i < end; i++) users.add(user(author(order.get(order.size() - 1 - i))));
        Map<String, Object> body = ok(users);
        body.put("cursor", end);
        body.put("has_more", end < order.size());
        return body;
    }

    private Map<String, Object> page(List<Video> list, int cursor, int count, String category) {
        cursor = Math.max(0, cursor);
        int end = Math.min(list.size(), cursor + Math.max(1, count));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = Math.min(cursor, end); i < end; i++) items.add(item(list.get(i), category));
        Map<String, Object> body = ok(items);
        body.put("cursor", end);
        body.put("total", list.size());
        body.put("has_more", end < list.size());
        return body;
    }

    private boolean reported(Video v) {
        for (Map<String, String> r : reports) {
            if (String.valueOf(v.groupId).equals(r.get("group_id"))) return true;
        }
        return false;
    }

    private List<Video> visible() {
        List<Video> list = new ArrayList<>();
        for (Video v : videos) {
            if (!disliked.contains(v.groupId) && !blocked.contains(v.author.id) && !reported(v)) list.add(v);
        }
        return list;
    }

    private Map<String, Object> item(Video v, String category) {
        Map<String, Object> m = map("group_id", v.groupId, "item_id", v.groupId, "title", v.title, "category", category,
                "content_type", 1, "video_request_id", "vr-" + v.groupId, "share_url", mediaBase + "share/" + v.groupId,
                "publish_time", v.time, "behot_time", v.time, "digg_count", likes(v),
                "comment_count", commentCount(v), "user_digg", liked.contains(v.groupId), "is_root", true,
                "cover_url", mediaBase + "cover/" + v.groupId + ".jpg", "video_duration", v.duration,
                "video", videoObject(v), "user_info", user(v.author));
        m.put("cover_list", List.of(map("url", mediaBase + "cover/" + v.groupId + ".jpg", "width", 720, "height", 1280)));
        if (v.mixId > 0) {
            int total = 0;
            for (Video o : videos) if (o.mixId == v.mixId) total++;
            m.put("mix_info", map("mix_id", v.mixId, "title", mixTitles.get(v.mixId), "episode", v.episode, "total", total));
        }
        return m;
    }

    private Map<String, Object> videoObject(Video v) {
        String url = mediaBase + "video/" + v.groupId + ".mp4";
        return map("video_id", "v" + v.groupId, "duration", v.duration, "video_list", map("video_1",
                map("main_url", url, "vwidth", 720, "vheight", 1280, "size", 1024L * (200 + v.duration * 40))));
    }

    private Map<String, Object> user(Author a) {
        int works = 0;
        int favorited = 0;
        for (Video v : videos) {
            if (v.author == a) {
                works++;
                favorited += likes(v);
            }
        }
        return map("user_id", a.id, "name", a.name, "avatar_url", mediaBase + "avatar/" + a.id + ".png",
                "follow", followed.contains(a.id), "description", a.description,
                "cover_url", mediaBase + "banner/" + a.id + ".jpg", "total_favorited", favorited,
                "follower_count", fans(a), "following_count", works, "is_block", blocked.contains(a.id),
                "is_invalid", false);
    }

    private int likes(Video v) {
        return v.baseLikes + (liked.contains(v.groupId) ? 1 : 0);
    }

    private int fans(Author a) {
        return a.fans + (followed.contains(a.id) ? 1 : 0);
    }

    private int commentCount(Video v) {
        int n = 0;
        for (Comment c : comments) if (c.groupId == v.groupId) n++;
        return n;
    }

    private Video find(long groupId) {
        for (Video v : videos) if (v.groupId == groupId) return v;
        return null;
    }

    private Author author(String id) {
        for (Author a : authors) if (a.id.equals(id)) return a;
        return null;
    }

    private Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ret", 0);
        body.put("msg", "");
        body.put("req_id", "req-" + ids.incrementAndGet());
        body.put("data", data);
        return body;
    }

    private Map<String, Object> error(int ret, String msg) {
        Map<String, Object> body = ok(null);
        body.put("ret", ret);
        body.put("msg", msg);
        return body;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
