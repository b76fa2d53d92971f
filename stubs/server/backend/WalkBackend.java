/*
 * Stand-in for the app's backend (not to be had): the walk home's part. The home's page is made
 * from the user's balances, steps, sign-ins and the day's tasks; the header's floating slots count
 * down from the last time each was collected. Rewards add to the balances Backend keeps: the gold
 * coin, a task's gold, the floating red packet and the flow reward add gold; the zero-threshold red
 * packet adds cash in proportion to the video's eCPM (within a least and a most) and may be doubled
 * once by its id. Withdrawals go through Backend's own, recorded under review, never paid.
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
    public int floatingHbGold = 50;
    public int flowRewardGold = 10;
    public int newUserRedGold = 100;
    public int videoGold = 30;
    public long lmkLeastCents = 1;
    public long lmkMostCents = 30;
    public int lmkPerDay = 5;

    private final Backend backend;
    /** Per user: the time (seconds) each header slot was last collected. */
    private final Map<String, Map<String, Long>> collected = new HashMap<>();
    /** Per user and day: how many zero-threshold red packets were opened. */
    private final Map<String, Integer> lmkOpened = new HashMap<>();
    /** Reward ids not yet doubled, to the cents they paid. */
    private final Map<String, Long> doubles = new HashMap<>();
    private final Map<String, LocalDate> floatingHb = new HashMap<>();
    private final List<String> newUserRed = new ArrayList<>();
    private final List<String> signedUp = new ArrayList<>();
    /** The server's clock in seconds; a test may move it. */
    public long now = System.currentTimeMillis() / 1000;

    WalkBackend(Backend backend) {
        this.backend = backend;
    }

    static boolean handles(String path) {
        return path.startsWith("walk/");
    }

    Backend.Answer answer(Backend.User user, String path, Map<String, String> p) {
        switch (path) {
            case "walk/home":
                return ok(home(user));
            case "walk/header_tasks":
                return ok(headerTasks(user));
            case "walk/withdraw_info":
                return ok(withdrawInfo(user));
            case "walk/sign_in":
                return signIn(user);
            case "walk/gold_coin":
                return goldCoin(user);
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
                if (newUserRed.contains(user.uid)) {
                    return new Backend.Answer(ALREADY_DONE, "新人红包已经领过了", null);
                }
                newUserRed.add(user.uid);
                user.gold += newUserRedGold;
                Map<String, Object> red = new LinkedHashMap<>();
                red.put("did", "red" + user.uid);
                red.put("hongbao_gold", newUserRedGold);
                return ok(red);
            case "walk/activity_signup":
                if (!signedUp.contains(user.uid)) signedUp.add(user.uid);
                Map<String, Object> signup = new LinkedHashMap<>();
                signup.put("bm_is_success", "1");
                return ok(signup);
            case "walk/video_gold":
                user.gold += videoGold;
                return ok(gold(user, videoGold));
            default:
                return new Backend.Answer(404, "没有这个接口: " + path, null);
        }
    }

    private Map<String, Object> home(Backend.User user) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("gold", user.gold);
        u.put("xjhb_money", user.cashCents / 100.0);
        u.put("steps", today(user) ? user.steps : 0);
        u.put("yundong_red_time", 0);
        u.put("app_lunbo_time", 6);
        u.put("bind_wx", user.bindWx());
        u.put("bind_ali", user.bindAli);
        u.put("sign_hot", backend.users.size());
        u.put("sign_data", signData(user));
        Map<String, Object> title = new LinkedHashMap<>();
        Map<String, Object> text = new LinkedHashMap<>();
        text.put("text", "每日任务");
        title.put("data", text);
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
            tasks.add(task);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("user", u);
        page.put("title", title);
        page.put("tasks", tasks);
        return page;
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

    /** The slots: the gold coin (counting down from its last collection) and the zero-threshold red packet. */
    private List<Map<String, Object>> headerTasks(Backend.User user) {
        Map<String, Long> last = collected.computeIfAbsent(user.uid, k -> new HashMap<>());
        long left = last.containsKey("gold") ? Math.max(0, last.get("gold") + goldCoinCooldownSeconds - now) : 0;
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
        return slots;
    }

    private Map<String, Object> withdrawInfo(Backend.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("money", user.cashCents / 100.0);
        info.put("hongbao", user.cashCents / 100.0);
        info.put("tips", "提现将在审核后到账");
        info.put("txType", user.bindAli && !user.bindWx() ? 2 : 1);
        info.put("bind_wx", user.bindWx());
        info.put("bind_ali", user.bindAli);
        info.put("is_verify_captcha", backend.settings.withdrawCaptcha && !user.captchaPassed);
        info.put("is_verify_phone", backend.answerGame.player(user).phone.isEmpty());
        info.put("captcha_id", "walk-withdraw");
        info.put("verify_mode", "");
        return info;
    }

    private Backend.Answer signIn(Backend.User user) {
        Backend.Answer a = backend.answer("sign/in", java.util.Collections.singletonMap("token", user.token));
        if (a.code != Backend.OK) return a;
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) a.data;
        data.put("user_gold", user.gold);
        return a;
    }

    private Backend.Answer goldCoin(Backend.User user) {
        Map<String, Long> last = collected.computeIfAbsent(user.uid, k -> new HashMap<>());
        if (last.containsKey("gold") && last.get("gold") + goldCoinCooldownSeconds > now) {
            return new Backend.Answer(ALREADY_DONE, "金币还在生成中，请稍后再来", null);
        }
        last.put("gold", now);
        user.gold += goldCoin;
        Map<String, Object> data = gold(user, goldCoin);
        data.put("randomGold", true);
        return ok(data);
    }

    private Backend.Answer taskGold(Backend.User user, String id) {
        Integer gold = backend.settings.taskGold.get(id);
        if (gold == null) {
            return new Backend.Answer(10006, "任务不存在", null);
        }
        if (backend.today.equals(user.tasksDone.get(id))) {
            return new Backend.Answer(10006, "今天的任务已经完成了", null);
        }
        user.tasksDone.put(id, backend.today);
        user.gold += gold;
        return ok(gold(user, gold));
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
        return ok(data);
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

    private static Map<String, Object> cash(Backend.User user, long cents) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", cents / 100.0);
        data.put("hongbao", cents / 100.0);
        data.put("user_money", user.cashCents / 100.0);
        data.put("user_hongbao", user.cashCents / 100.0);
        return data;
    }

    private static Backend.Answer ok(Object data) {
        return new Backend.Answer(Backend.OK, "ok", data);
    }
}
