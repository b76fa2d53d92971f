/*
 * Stand-in for the app's backend (not to be had): the walk home's part. The home's page is made
 * from the user's balances, steps, sign-ins and the day's tasks (each done, and its gold paid, once
 * its page records it today); the header's floating slots count down from the last time each was
 * collected. Rewards add to the balances Backend keeps: the gold coin (also the gold slot's red
 * packet, by its task id), a task's gold, a video of the video task, the floating red packet
 * (offered by its icon until taken for the day) and the flow reward add gold; the zero-threshold
 * red packet adds cash in proportion to the video's eCPM (within a least and a most) and may be
 * doubled once by its id. The header's carousel offers the partner apps, their packages served as
 * media. Withdrawals go through Backend's own, recorded under review, never paid.
 */
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WalkBackend {

    public static final int ALREADY_DONE = 10013;

    /** The server's settings for the walk home. */
    public int goldCoin = 20;
    public int goldCoinCooldownSeconds = 60;
    /** The step button's reward and the wait after it. */
    public int stepGold = 20;
    public int stepCooldownSeconds = 60;
    public int floatingHbGold = 50;
    public int flowRewardGold = 10;
    public int videoGold = 30;
    public long lmkLeastCents = 1;
    public long lmkMostCents = 30;
    public int lmkPerDay = 5;
    /** The home's popups and entries a user is offered: the sign-in grid, the random withdraw. */
    public boolean signPopSwitch = true;
    public boolean randomWithdrawSwitch = true;
    /** The lucky red packet's cooldown after each claim. */
    public int luckyRedCooldownSeconds = 600;
    /** The video task: videos a day, the gold each pays, the wait between two. */
    public int videoTaskTotal = 3;
    public int videoTaskGold = 30;
    public int videoTaskCooldownSeconds = 60;
    /** The day's random withdrawal: drawn once a day per user, within the least and the most. */
    public long randomLeastCents = 30;
    public long randomMostCents = 100;
    /** The apps the header's carousel offers for download: package name to what it says of each. */
    public final Map<String, String> partnerApps = new LinkedHashMap<>(Map.of("com.example.walkmate", "走路伴侣：记录每一步"));

    private final Backend backend;
    /** Per user: the time (seconds) each header slot was last collected. */
    private final Map<String, Map<String, Long>> collected = new HashMap<>();
    /** Per user and day: how many zero-threshold red packets were opened. */
    private final Map<String, Integer> lmkOpened = new HashMap<>();
    /** Reward ids not yet doubled, to the cents they paid. */
    private final Map<String, Long> doubles = new HashMap<>();
    private final Map<String, LocalDate> floatingHb = new HashMap<>();
    /** Per user and day: the videos of the video task watched. */
    private final Map<String, Integer> videosWatched = new HashMap<>();
    /** Per user and day: the random withdrawal drawn, 0 once withdrawn. */
    private final Map<String, Long> randomDrawn = new HashMap<>();
    private final java.util.Random random = new java.util.Random();
    /** The server's clock in seconds; a test may move it. */
    public long now = System.currentTimeMillis() / 1000;

    WalkBackend(Backend backend) {
        this.backend = backend;
    }

    static boolean handles(String path) {
        return path.startsWith("walk/") || path.startsWith("task/");
    }

    Backend.Answer answer(Backend.User user, String path, Map<String, String> p) {
        switch (path) {
            case "walk/home":
                return ok(home(user));
            case "walk/header_tasks":
                return ok(headerTasks(user));
            case "walk/withdraw_info":
                return ok(withdrawInfo(user, "1".equals(p.get("random"))));
            case "walk/sign_in":
                return signIn(user);
            case "walk/gold_coin":
                // the step button, with its own wait
                return slotGold(user, "step", stepCooldownSeconds, stepGold, "你刚兑换了金币，请再积累步数后来领取吧", "homeStep");
            case "walk/task_gold":
            case "walk/task_reward":
                return taskGold(user, p.getOrDefault("task_id", ""));
            case "walk/ecpm_reward":
                return ecpmReward(user, p.getOrDefault("ecpm", "0"));
            case "walk/did_reward":
                return didReward(user, p.getOrDefault("did", ""));
            case "walk/flow_reward":
                user.gold += flowRewardGold;
                return ok(gold(user, flowRewardGold));
            case "walk/floating_hb":
                if (backend.today.equals(floatingHb.get(user.uid))) {
                    return new Backend.Answer(ALREADY_DONE, "今天的红包已经领过了", null);
                }
                floatingHb.put(user.uid, backend.today);
                user.gold += floatingHbGold;
                return ok(gold(user, floatingHbGold));
            case "walk/baiyuan":
                return ok(baiYuan());
            case "walk/new_user_red":
                // the cash the popup offers (the config's new_money_text), once
                if (!user.newUserRedPacket) {
                    return new Backend.Answer(ALREADY_DONE, "新人红包已经领过了", null);
                }
                user.newUserRedPacket = false;
                user.cashCents += backend.settings.newUserRedPacketCents;
                Map<String, Object> red = new LinkedHashMap<>();
                red.put("did", "red" + user.uid);
                red.put("money", Backend.yuan(backend.settings.newUserRedPacketCents));
                return ok(red);
            case "walk/activity_signup":
                return backend.answerGame.answer(backend, user, "answer/signup", p);
            case "task/hongbaoyu":
                return ok(hongbaoyu(user, p));
            case "walk/video_gold":
                if ("limitSqhb".equals(p.get("type"))) {
                    if (left(user, "sqhb", luckyRedCooldownSeconds) > 0) {
                        return new Backend.Answer(ALREADY_DONE, "手气红包冷却中，请稍后再来", null);
                    }
                    collect(user, "sqhb");
                }
                user.gold += videoGold;
                return ok(gold(user, videoGold));
            default:
                return new Backend.Answer(404, "没有这个接口: " + path, null);
        }
    }

    private Map<String, Object> home(Backend.User user) {
        String media = backend.tools.mediaBase;
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("gold", user.gold);
        u.put("xjhb_money", user.cashCents / 100.0);
        u.put("steps", today(user) ? user.steps : 0);
        u.put("yundong_red_time", (int) left(user, "step", stepCooldownSeconds));
        u.put("app_lunbo_time", 6);
        u.put("bind_wx", user.bindWx());
        u.put("bind_ali", user.bindAli);
        u.put("sign_hot", backend.users.size());
        u.put("sign_data", signData(user));
        u.put("sign_pop_switch", signPopSwitch);
        u.put("sjtx_switch", randomWithdrawSwitch);
        u.put("first_tx_switch", backend.withdrawals.stream().noneMatch(w -> w.uid.equals(user.uid)));
        Long cents = backend.plays.cashRed.get(user.uid);
        u.put("baiyuan_is_join", cents != null);
        u.put("baiyuan_is_finish", cents != null && cents >= backend.plays.cashRedTargetCents);
        u.put("baiyuan_guide", cents == null || cents < backend.plays.cashRedTargetCents);
        u.put("sqhb_residuetime", (int) left(user, "sqhb", luckyRedCooldownSeconds));
        // the floating red packet, while today's is not taken; the carousel of apps to download
        u.put("pfhb_icon", backend.today.equals(floatingHb.get(user.uid)) ? "" : media + "pfhb.png");
        List<Map<String, Object>> apps = new ArrayList<>();
        for (Map.Entry<String, String> app : partnerApps.entrySet()) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("pkg_name", app.getKey());
            a.put("logo", media + app.getKey() + ".png");
            a.put("desc", app.getValue());
            a.put("btn_text", "去下载");
            a.put("down_link", media + app.getKey() + ".apk");
            apps.add(a);
        }
        u.put("jump_app_data", apps);
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (Map.Entry<String, Integer> t : backend.settings.taskGold.entrySet()) {
            boolean done = backend.today.equals(user.tasksDone.get(t.getKey()));
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("task_id", t.getKey());
            // the page a task opens: 1 the idiom challenge, 2 the video feed, 3 the red-packet rain,
            // 4 the red packets
            int rule = t.getKey().matches("[1-4]") ? Integer.parseInt(t.getKey()) : 0;
            task.put("rule_id", rule);
            task.put("url", "task/" + new String[] {"", "chengyu", "zhuanquan", "hongbaoyu", "hongbao"}[rule]);
            task.put("title", "任务" + t.getKey());
            task.put("content", "完成可得" + t.getValue() + "金币");
            task.put("rewardGold", String.valueOf(t.getValue()));
            task.put("finish_num", done ? "1" : "0");
            task.put("need_num", 1);
            task.put("btnContent", done ? "已完成" : "去完成");
            task.put("money", Backend.yuan(backend.settings.taskWithdrawCents));
            task.put("is_tx", backend.today.equals(user.tasksWithdrawn.get(String.valueOf(rule))));
            task.put("lives", user.lives);
            task.put("bmCgStatus", backend.answerGame.player(user).cgStatus);
            tasks.add(task);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row("double", "list", images("icon", media, "walk://flop", "walk://index_guideLottery", "walk://chouhongbao")));
        rows.add(row("video", "data", videoTask(user, media)));
        rows.add(row("tool", "list", images("src", media, "walk://idionsPuzzle", "walk://chouhongbao")));
        rows.add(row("lottery", "list", images("src", media, "walk://index_guideLottery")));
        rows.add(row("atm", "list", images("src", media, "walk://atm")));
        Map<String, Object> single = new LinkedHashMap<>();
        single.put("title", "群红包");
        single.put("content", "和好友一起抢红包");
        single.put("url", "qunhongbao");
        rows.add(row("single", "data", single));
        Map<String, Object> faq = new LinkedHashMap<>();
        faq.put("img", media + "faq.png");
        faq.put("url", "https://legal.example/faq/index.html");
        faq.put("title", "常见问题");
        rows.add(row("image", "list", java.util.Collections.singletonList(faq)));
        rows.add(row("divider", "data", null));
        rows.add(row("title", "text", "每日任务"));
        rows.add(row("task", "list", tasks));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("user", u);
        page.put("list", rows);
        return page;
    }

    /** A row of the page: its type and its data, the value under [key] (or the value itself under "data"). */
    private static Map<String, Object> row(String type, String key, Object value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type", type);
        row.put("data", "data".equals(key) ? value : java.util.Collections.singletonMap(key, value));
        return row;
    }

    /** Images linking to [urls], each picture named after its link's key. */
    private static List<Map<String, Object>> images(String srcKey, String media, String... urls) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String url : urls) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put(srcKey, media + url.substring(url.indexOf("//") + 2) + ".png");
            image.put("url", url);
            list.add(image);
        }
        return list;
    }

    /** The video task: its videos watched today, the wait before the next, the daily ATM once all are watched. */
    private Map<String, Object> videoTask(Backend.User user, String media) {
        int watched = videosWatched.getOrDefault(dayKey(user), 0);
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("rand_str", "video");
        task.put("money", Backend.yuan(backend.plays.atmCents[0]));
        task.put("title", "看视频领现金");
        task.put("video_total", videoTaskTotal);
        task.put("video_num", watched);
        task.put("describe", "看完" + videoTaskTotal + "个视频可去ATM提现");
        task.put("remain_time", watched < videoTaskTotal ? (int) left(user, "video", videoTaskCooldownSeconds) : 0);
        task.put("btn_name", watched < videoTaskTotal ? "去观看" : "去提现");
        task.put("status", watched < videoTaskTotal ? 1 : 2);
        task.put("icon", media + "video.png");
        return task;
    }

    private boolean today(Backend.User user) {
        return backend.today.equals(user.stepsDay);
    }

    private Map<String, Object> signData(Backend.User user) {
        int streak = 0;
        while (user.signIns.contains(backend.today.minusDays(streak + 1))) streak++;
        boolean signedToday = user.signIns.contains(backend.today);
        int[] golds = backend.settings.signInGold;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < golds.length; i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("day", i + 1);
            day.put("gold", String.valueOf(golds[i]));
            day.put("is_today", i == streak);
            day.put("is_signed", i < streak || (i == streak && signedToday) ? 1 : 0);
            days.add(day);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("daily_gold", days);
        data.put("signed_finish", signedToday);
        data.put("bind_ali", user.bindAli);
        return data;
    }

    /** The slots: the gold coin (counting down from its last collection), the zero-threshold red packet, the RTA user's Alipay cash. */
    private List<Map<String, Object>> headerTasks(Backend.User user) {
        long left = left(user, "gold", goldCoinCooldownSeconds);
        List<Map<String, Object>> slots = new ArrayList<>();
        Map<String, Object> coin = new LinkedHashMap<>();
        coin.put("task_id", "gold");
        coin.put("type", "gold");
        coin.put("name", goldCoin + "金币");
        coin.put("times", (int) left);
        coin.put("remain_num", 1);
        slots.add(coin);
        Map<String, Object> lmk = new LinkedHashMap<>();
        lmk.put("task_id", "lmkhb");
        lmk.put("type", "lmkhb");
        lmk.put("name", "现金红包");
        lmk.put("times", 0);
        lmk.put("remain_num", Math.max(0, lmkPerDay - lmkOpened.getOrDefault(dayKey(user), 0)));
        lmk.put("jlsp_num", 1);
        slots.add(lmk);
        // the Alipay cash of a user the RTA setting targets: one withdrawal, none left once paid
        if (user.rtaTarget && backend.settings.zfbRtaSwitch) {
            Map<String, Object> rta = new LinkedHashMap<>();
            rta.put("task_id", "zfblxj");
            rta.put("type", "zfblxj");
            rta.put("name", Backend.yuan(backend.settings.rtaMoneyCents) + "元");
            rta.put("times", 0);
            rta.put("remain_num", user.rtaPaid ? 0 : 1);
            rta.put("jlsp_num", 1);
            slots.add(rta);
        }
        return slots;
    }

    /** What may be withdrawn: the cash, or [random] the day's random withdrawal. */
    private Map<String, Object> withdrawInfo(Backend.User user, boolean random) {
        long cents = random ? randomCents(user) : user.cashCents;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("money", cents / 100.0);
        info.put("hongbao", cents / 100.0);
        info.put("tips", random ? (cents > 0 ? "今日随机提现金额，提现将在审核后到账" : "今日随机提现已提交") : "提现将在审核后到账");
        info.put("txType", user.bindAli && !user.bindWx() ? 2 : 1);
        info.put("bind_wx", user.bindWx());
        info.put("bind_ali", user.bindAli);
        info.put("is_verify_captcha", backend.settings.withdrawCaptcha && !user.captchaPassed);
        info.put("is_verify_phone", backend.answerGame.player(user).phone.isEmpty());
        info.put("captcha_id", "walk-withdraw");
        info.put("verify_mode", "");
        return info;
    }

    /** The cents of the user's random withdrawal today, drawn on the first ask; 0 once withdrawn. */
    public long randomCents(Backend.User user) {
        return randomDrawn.computeIfAbsent(dayKey(user), k -> randomLeastCents + random.nextInt((int) (randomMostCents - randomLeastCents + 1)));
    }

    void randomWithdrawn(Backend.User user) {
        randomDrawn.put(dayKey(user), 0L);
    }

    private Backend.Answer signIn(Backend.User user) {
        Backend.Answer a = backend.answer("sign/in", java.util.Collections.singletonMap("token", user.token));
        if (a.code != Backend.OK) return a;
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) a.data;
        data.put("user_gold", user.gold);
        return a;
    }

    /**
     * A header slot's [gold] once [cooldown] seconds have passed since it was last collected (else
     * [waitMsg]); the answer carries [flag], which tells the app which slot paid.
     */
    private Backend.Answer slotGold(Backend.User user, String slot, int cooldown, int gold, String waitMsg, String flag) {
        if (left(user, slot, cooldown) > 0) {
            return new Backend.Answer(ALREADY_DONE, waitMsg, null);
        }
        collect(user, slot);
        user.gold += gold;
        Map<String, Object> data = gold(user, gold);
        data.put(flag, true);
        return ok(data);
    }

    /** Seconds before [slot] may be collected again. */
    private long left(Backend.User user, String slot, int cooldown) {
        Long last = collected.computeIfAbsent(user.uid, k -> new HashMap<>()).get(slot);
        return last == null ? 0 : Math.max(0, last + cooldown - now);
    }

    /** Marks [slot] collected now. */
    private void collect(Backend.User user, String slot) {
        collected.computeIfAbsent(user.uid, k -> new HashMap<>()).put(slot, now);
    }

    private Backend.Answer taskGold(Backend.User user, String id) {
        if ("gold".equals(id)) return slotGold(user, "gold", goldCoinCooldownSeconds, goldCoin, "金币还在生成中，请稍后再来", "randomGold");
        if ("video".equals(id)) {
            return watchVideo(user);
        }
        Backend.Answer refused = backend.taskDone(user, id);
        return refused != null ? refused : ok(gold(user, backend.settings.taskGold.get(id)));
    }

    /** One video of the video task: paid once the wait since the last is over, up to the day's videos. */
    private Backend.Answer watchVideo(Backend.User user) {
        int watched = videosWatched.getOrDefault(dayKey(user), 0);
        if (watched >= videoTaskTotal) {
            return new Backend.Answer(ALREADY_DONE, "今天任务已经完成，明日再来", null);
        }
        if (left(user, "video", videoTaskCooldownSeconds) > 0) {
            return new Backend.Answer(ALREADY_DONE, "视频冷却中，请稍后再来", null);
        }
        videosWatched.put(dayKey(user), watched + 1);
        collect(user, "video");
        user.gold += videoTaskGold;
        return ok(gold(user, videoTaskGold));
    }

    private Backend.Answer ecpmReward(Backend.User user, String ecpm) {
        String key = dayKey(user);
        int opened = lmkOpened.getOrDefault(key, 0);
        if (opened >= lmkPerDay) {
            return new Backend.Answer(Backend.LIMIT_REACHED, "今天的红包已经领完了", null);
        }
        lmkOpened.put(key, opened + 1);
        double e;
        try {
            e = Double.parseDouble(ecpm);
        } catch (RuntimeException ex) {
            e = 0;
        }
        // one cent per 10 of eCPM, within the least and the most
        long cents = Math.max(lmkLeastCents, Math.min(lmkMostCents, (long) (e / 10)));
        user.cashCents += cents;
        String did = "lmk" + user.uid + "-" + backend.today + "-" + (opened + 1);
        doubles.put(did, cents);
        Map<String, Object> data = cash(user, cents);
        data.put("did", did);
        data.put("lmkHongBao", true);
        data.put("fanbei_text", "看视频翻倍领取");
        return ok(data);
    }

    private Backend.Answer didReward(Backend.User user, String did) {
        Long cents = doubles.remove(did);
        if (cents == null || !did.startsWith("lmk" + user.uid + "-")) {
            return new Backend.Answer(ALREADY_DONE, "奖励已经领过了", null);
        }
        user.cashCents += cents;
        Map<String, Object> data = cash(user, cents);
        data.put("did", did);
        data.put("lmkHongBao", true);
        return ok(data);
    }

    /**
     * The red-packet rain's page (HTML), which task 3 (rule 3) names: its link opens the rain, which
     * pays that task's gold once a day.
     */
    private String hongbaoyu(Backend.User user, Map<String, String> p) {
        String body = "<a href=\"hongbaoyu?uid=" + user.uid + "&open=1\">抢红包</a>";
        if (p.containsKey("open")) {
            Backend.Answer a = taskGold(user, "3");
            body = a.code == Backend.OK ? "恭喜获得" + ((Map<?, ?>) a.data).get("gold") + "金币" : a.msg;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>红包雨</title></head><body>" + body + "</body></html>";
    }

    private Map<String, Object> baiYuan() {
        List<String> names = new ArrayList<>();
        for (Backend.User u : backend.users) {
            names.add((u.nickname.isEmpty() ? "用户" + u.uid : u.nickname) + "参与了百元活动");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalNum", backend.users.size());
        data.put("rollData", names);
        return data;
    }

    private String dayKey(Backend.User user) {
        return user.uid + "@" + backend.today;
    }

    private static Map<String, Object> gold(Backend.User user, int gold) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", gold);
        data.put("user_gold", user.gold);
        return data;
    }

    /**
     * The cash paid and the balances after it; user_money, which the app reads to offer the packet's
     * double (under 0.01) or else the withdrawal, is the cash the user had before this payment.
     */
    private static Map<String, Object> cash(Backend.User user, long cents) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", cents / 100.0);
        data.put("hongbao", cents / 100.0);
        data.put("user_money", (user.cashCents - cents) / 100.0);
        data.put("user_hongbao", user.cashCents / 100.0);
        return data;
    }

    private static Backend.Answer ok(Object data) {
        return new Backend.Answer(Backend.OK, "ok", data);
    }
}
