/*
 * Stand-in for the app's backend (not to be had): the cash answer game — the 1000-level challenge
 * (闯关) with its lives, sign-ins, tasks, ranking and prize withdrawal, and the phone binding the
 * withdrawal asks for. Each answer is computed from the request and the state kept here per user;
 * a prize withdrawal is recorded and answered as under review, never paid.
 */
package backend;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class AnswerGame {

    /** The operator's settings of the game. */
    public static final class Settings {
        public int maxLives = 5;
        /** One life comes back every this many seconds while below the maximum. */
        public int lifeRegenSeconds = 600;
        public int challengeLevels = 1000;
        public int challengeDays = 7;
        public long challengePrizeCents = 100000;
        /** Cash needed before an ordinary (not prize) withdrawal. */
        public long routineWithdrawCents = 3000;
        /** Sign-in money for days 1 to 7 of a streak; the advanced sign-in pays twice. */
        public long[] signInCents = {10, 20, 30, 40, 50, 60, 100};
        public String rulesUrl = "";
    }

    /** One user's game state. */
    public static final class Player {
        /** 1 not signed up, 2 in the challenge, 3 challenge passed, 4 challenge ended unpassed. */
        public int cgStatus = 1;
        public int bmCount;
        public int cgNum;
        public LocalDateTime cgStart;
        public LocalDateTime nextLife;
        public final List<LocalDate> signIns = new ArrayList<>();
        public LocalDate freeLivesDay;
        public final Map<LocalDate, Integer> passedByDay = new HashMap<>();
        public final Set<Integer> tasksClaimed = new HashSet<>();
        public final Set<String> dailyTasksClaimed = new HashSet<>();
        public boolean prizeWithdrawn;
        public String phone = "";
        public final Map<String, String> smsCodes = new HashMap<>();
    }

    public final Settings settings = new Settings();
    public final Map<String, Player> players = new HashMap<>();
    private final Random random = new Random();

    static boolean handles(String path) {
        return path.startsWith("answer/") || path.equals("sms/send") || path.equals("user/bind_mobile")
                || path.equals("alipay/auth");
    }

    public Player player(Backend.User user) {
        return players.computeIfAbsent(user.uid, k -> new Player());
    }

    Backend.Answer answer(Backend backend, Backend.User user, String path, Map<String, String> p) {
        Player pl = player(user);
        LocalDateTime now = LocalDateTime.of(backend.today, LocalTime.now());
        regenerate(user, pl, now);
        endChallengeIfOver(pl, now);
        switch (path) {
            case "answer/home":
                return ok(home(backend, user, pl, now));
            case "answer/signup":
                return ok(signup(pl, now));
            case "answer/sign_list":
                return ok(signList(backend.today, pl));
            case "answer/sign_in":
                return signIn(backend.today, user, pl, p);
            case "answer/rank":
                return ok(rank(backend, user, p));
            case "answer/rolling":
                return ok(rolling(backend));
            case "answer/cg_result":
                return ok(challengeResult(pl));
            case "answer/take_lives":
                return takeLives(backend.today, user, pl, now);
            case "answer/withdraw":
                return withdrawPrize(backend, user, pl, p);
            case "answer/tasks":
                return ok(tasks(backend.today, user, pl, p.getOrDefault("is_new", "1")));
            case "answer/task_red":
                return taskRed(backend.today, user, pl, p);
            case "sms/send":
                return sendCode(pl, p);
            case "user/bind_mobile":
                return bindMobile(pl, p);
            case "alipay/auth":
                return ok(map("auth_str", "apiname=com.alipay.account.auth&app_id=stand-in&target_id=" + user.uid));
            default:
                return new Backend.Answer(404, "没有这个接口: " + path, null);
        }
    }

    // ---- lives ------------------------------------------------------------------------------

    private void regenerate(Backend.User user, Player pl, LocalDateTime now) {
        if (user.lives >= settings.maxLives) {
            pl.nextLife = null;
            return;
        }
        if (pl.nextLife == null) {
            pl.nextLife = now.plusSeconds(settings.lifeRegenSeconds);
        }
        while (user.lives < settings.maxLives && !now.isBefore(pl.nextLife)) {
            user.lives++;
            pl.nextLife = pl.nextLife.plusSeconds(settings.lifeRegenSeconds);
        }
        if (user.lives >= settings.maxLives) pl.nextLife = null;
    }

    /** Takes one life for a wrong answer; false when none is left. */
    public boolean loseLife(Backend.User user) {
        if (user.lives <= 0) return false;
        user.lives--;
        return true;
    }

    private Backend.Answer takeLives(LocalDate today, Backend.User user, Player pl, LocalDateTime now) {
        if (today.equals(pl.freeLivesDay)) {
            return new Backend.Answer(10009, "今日免费能量已领取", null);
        }
        pl.freeLivesDay = today;
        user.lives = settings.maxLives;
        pl.nextLife = null;
        return ok(map("lives", user.lives));
    }

    // ---- the challenge ----------------------------------------------------------------------

    private void endChallengeIfOver(Player pl, LocalDateTime now) {
        if (pl.cgStatus == 2 && secondsLeft(pl, now) <= 0) {
            pl.cgStatus = pl.cgNum >= settings.challengeLevels ? 3 : 4;
        }
    }

    private long secondsLeft(Player pl, LocalDateTime now) {
        if (pl.cgStart == null) return 0;
        return Math.max(0, Duration.between(now, pl.cgStart.plusDays(settings.challengeDays)).getSeconds());
    }

    /** A level of the idiom game was passed: it counts for the challenge under way and for today. */
    public void levelPassed(LocalDate today, Player pl) {
        pl.passedByDay.merge(today, 1, Integer::sum);
        if (pl.cgStatus == 2) {
            pl.cgNum++;
            if (pl.cgNum >= settings.challengeLevels) pl.cgStatus = 3;
        }
    }

    private Map<String, Object> signup(Player pl, LocalDateTime now) {
        if (pl.cgStatus == 2) {
            return map("bm_is_success", "0", "msg", "已经报名了，快去闯关吧");
        }
        pl.cgStatus = 2;
        pl.cgNum = 0;
        pl.cgStart = now;
        pl.prizeWithdrawn = false;
        pl.bmCount++;
        return map("bm_is_success", "1", "msg", "报名成功");
    }

    private Map<String, Object> challengeResult(Player pl) {
        int status = pl.cgStatus == 3 && !pl.prizeWithdrawn ? 2 : pl.cgStatus == 4 ? 5 : 0;
        return map("bm_cg_status", status, "cg_num", pl.cgNum,
                "money", pl.cgStatus == 3 ? Backend.yuan(settings.challengePrizeCents) : "0.00",
                "total_num", settings.challengeLevels);
    }

    private Map<String, Object> home(Backend backend, Backend.User user, Player pl, LocalDateTime now) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bmCgStatus", pl.cgStatus);
        data.put("bm_count", pl.bmCount);
        long next = pl.nextLife == null ? -1 : Math.max(1, Duration.between(now, pl.nextLife).getSeconds());
        data.put("live", map("lives", user.lives, "next_live_time", next));
        long left = secondsLeft(pl, now);
        data.put("cgingInfo", map("remainingTime", left, "sjjsb_time", left, "cgNum", pl.cgNum));
        data.put("withdrawalLimit", Backend.yuan(settings.challengePrizeCents));
        data.put("cgadopt", 0);
        data.put("drawRule", map("money", pl.cgStatus == 3 && !pl.prizeWithdrawn ? Backend.yuan(settings.challengePrizeCents) : "0",
                "num", Math.max(0, settings.challengeLevels - pl.cgNum),
                "routine_money", Backend.yuan(Math.max(0, settings.routineWithdrawCents - user.cashCents))));
        data.put("ctivity_rules_link", settings.rulesUrl);
        data.put("bind_phone", !pl.phone.isEmpty());
        data.put("bind_wx", user.bindWx());
        data.put("bind_ali", user.bindAli);
        boolean claimable = false;
        for (String isNew : new String[]{"1", "2"}) {
            for (Map<String, Object> task : taskList(backend.today, user, pl, isNew)) {
                if (Integer.valueOf(1).equals(task.get("status"))) claimable = true;
            }
        }
        data.put("is_task_tip", claimable);
        return data;
    }

    private Backend.Answer withdrawPrize(Backend backend, Backend.User user, Player pl, Map<String, String> p) {
        if (user.risk) {
            return new Backend.Answer(Backend.RISK_ACCOUNT, "系统检测账号状态异常", null);
        }
        if (pl.cgStatus != 3 || pl.prizeWithdrawn) {
            return new Backend.Answer(10007, "闯关未完成，暂不能提现", null);
        }
        String payType = p.getOrDefault("pay_type", "1");
        if ("1".equals(payType) ? !user.bindWx() : !user.bindAli) {
            return new Backend.Answer(10008, "1".equals(payType) ? "请先绑定微信" : "请先绑定支付宝", null);
        }
        if (pl.phone.isEmpty() || !pl.phone.equals(p.getOrDefault("phone", pl.phone))) {
            return new Backend.Answer(10008, "请先绑定手机号", null);
        }
        pl.prizeWithdrawn = true;
        return ok(backend.recordWithdrawal(user, settings.challengePrizeCents, payType));
    }

    // ---- sign-ins ---------------------------------------------------------------------------

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private int streak(LocalDate today, Player pl) {
        LocalDate day = pl.signIns.contains(today) ? today : today.minusDays(1);
        int n = 0;
        while (pl.signIns.contains(day.minusDays(n))) n++;
        return n;
    }

    /** The day of the week's sign-in that today is (1 to 7). */
    private int todayIndex(LocalDate today, Player pl) {
        int streak = streak(today, pl);
        if (pl.signIns.contains(today)) return (streak - 1) % 7 + 1;
        return streak % 7 + 1;
    }

    private Map<String, Object> signList(LocalDate today, Player pl) {
        int index = todayIndex(today, pl);
        boolean signedToday = pl.signIns.contains(today);
        List<Map<String, Object>> days = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            days.add(map("day", day, "money", Backend.yuan(settings.signInCents[day - 1]),
                    "is_today", day == index, "is_signed", day < index || (day == index && signedToday) ? 1 : 0));
        }
        return map("signed_finish", signedToday && index == 7, "daily_gold", days);
    }

    private Backend.Answer signIn(LocalDate today, Backend.User user, Player pl, Map<String, String> p) {
        if (pl.signIns.contains(today)) {
            return new Backend.Answer(10005, "今天已经签到过了", null);
        }
        int index = todayIndex(today, pl);
        if (!String.valueOf(index).equals(p.get("day"))) {
            return new Backend.Answer(10005, "签到日期有误", null);
        }
        long cents = settings.signInCents[index - 1] * ("2".equals(p.get("type")) ? 2 : 1);
        pl.signIns.add(today);
        user.cashCents += cents;
        return ok(map("money", Backend.yuan(cents), "balance", Backend.yuan(user.cashCents)));
    }

    // ---- tasks ------------------------------------------------------------------------------

    private List<Map<String, Object>> taskList(LocalDate today, Backend.User user, Player pl, String isNew) {
        List<Map<String, Object>> list = new ArrayList<>();
        int passedToday = pl.passedByDay.getOrDefault(today, 0);
        if ("1".equals(isNew)) {
            list.add(task(101, 1, "完成一次签到", pl.signIns.size(), 1, 30, pl.tasksClaimed.contains(101)));
            list.add(task(102, 2, "闯过5关", pl.cgNum, 5, 50, pl.tasksClaimed.contains(102)));
            list.add(task(103, 8, "完成一次提现", pl.prizeWithdrawn ? 1 : 0, 1, 100, pl.tasksClaimed.contains(103)));
        } else {
            list.add(task(201, 1, "今日签到", pl.signIns.contains(today) ? 1 : 0, 1, 10, pl.dailyTasksClaimed.contains(today + "/201")));
            list.add(task(202, 4, "今日闯过10关", passedToday, 10, 20, pl.dailyTasksClaimed.contains(today + "/202")));
            list.add(task(203, 7, "今日闯过30关", passedToday, 30, 50, pl.dailyTasksClaimed.contains(today + "/203")));
        }
        return list;
    }

    private Map<String, Object> task(int id, int type, String title, int finish, int need, long cents, boolean claimed) {
        int status = claimed ? 2 : finish >= need ? 1 : 0;
        return map("id", id, "type", type, "title", title, "red", Backend.yuan(cents),
                "finish_num", Math.min(finish, need), "need_num", need, "status", status);
    }

    private Map<String, Object> tasks(LocalDate today, Backend.User user, Player pl, String isNew) {
        return map("taskList", taskList(today, user, pl, isNew));
    }

    private Backend.Answer taskRed(LocalDate today, Backend.User user, Player pl, Map<String, String> p) {
        String id = p.getOrDefault("task_id", "");
        for (String isNew : new String[]{"1", "2"}) {
            for (Map<String, Object> task : taskList(today, user, pl, isNew)) {
                if (!String.valueOf(task.get("id")).equals(id)) continue;
                if (!Integer.valueOf(1).equals(task.get("status"))) {
                    return new Backend.Answer(10006, "任务未完成或奖励已领取", null);
                }
                if ("1".equals(isNew)) pl.tasksClaimed.add(Integer.parseInt(id));
                else pl.dailyTasksClaimed.add(today + "/" + id);
                long cents = Backend.cents((String) task.get("red"));
                user.cashCents += cents;
                return ok(map("red", task.get("red")));
            }
        }
        return new Backend.Answer(10006, "任务不存在", null);
    }

    // ---- ranking and broadcast ---------------------------------------------------------------

    /** type 0: levels passed today; otherwise levels passed in the challenge. */
    private Map<String, Object> rank(Backend backend, Backend.User user, Map<String, String> p) {
        boolean today = "0".equals(p.getOrDefault("type", "0"));
        List<Backend.User> sorted = new ArrayList<>(backend.users);
        sorted.sort((a, b) -> Integer.compare(passed(backend, b, today), passed(backend, a, today)));
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> mine = null;
        for (int i = 0; i < sorted.size(); i++) {
            Backend.User u = sorted.get(i);
            Map<String, Object> row = map("pic", u.headimgurl, "uname", u.nickname.isEmpty() ? "用户" + u.uid : u.nickname,
                    "rank_num", String.valueOf(i + 1), "pass_num", String.valueOf(passed(backend, u, today)));
            list.add(row);
            if (u == user) mine = row;
        }
        return map("list", list, "mine", mine);
    }

    private int passed(Backend backend, Backend.User u, boolean today) {
        Player pl = player(u);
        return today ? pl.passedByDay.getOrDefault(backend.today, 0) : pl.cgNum;
    }

    private Map<String, Object> rolling(Backend backend) {
        List<Map<String, Object>> lines = new ArrayList<>();
        List<Backend.Withdrawal> ws = backend.withdrawals;
        for (int i = ws.size() - 1; i >= 0 && lines.size() < 10; i--) {
            Backend.Withdrawal w = ws.get(i);
            Backend.User u = backend.byUid(w.uid);
            String name = u == null || u.nickname.isEmpty() ? "用户" + w.uid : u.nickname;
            lines.add(map("pic", u == null ? "" : u.headimgurl, "content", name + " 申请提现 " + w.money + " 元"));
        }
        return map("broadcastList", lines);
    }

    // ---- phone --------------------------------------------------------------------------------

    private Backend.Answer sendCode(Player pl, Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) {
            return new Backend.Answer(10002, "手机号格式有误", null);
        }
        pl.smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
        return ok(map("countdown", 60));
    }

    private Backend.Answer bindMobile(Player pl, Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        String code = pl.smsCodes.get(phone);
        if (code == null || !code.equals(p.get("yzm"))) {
            return new Backend.Answer(10002, "验证码错误", null);
        }
        pl.smsCodes.remove(phone);
        pl.phone = phone;
        return ok(new LinkedHashMap<>());
    }

    // ---- helpers ------------------------------------------------------------------------------

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static Backend.Answer ok(Object data) {
        return new Backend.Answer(Backend.OK, "ok", data);
    }
}
