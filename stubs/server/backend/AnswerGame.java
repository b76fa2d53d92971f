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
        /** Levels between two lucky packs (the red packet of the levels passed). */
        public int luckyPackLevels = 5;
        public long luckyPackCents = 30;
        /** Levels toward a withdrawal of withdrawRuleCents. */
        public int withdrawRuleLevels = 20;
        public long withdrawRuleCents = 30;
        /** The day's red packets on the idiom page and what opening one pays. */
        public int dailyReds = 5;
        public long redCents = 10;
        public int freeLivesPerDay = 3;
        /** The wallet's withdrawal tiers: levels to pass and the money each pays. */
        public int[] tierLevels = {10, 50, 200, 1000};
        public long[] tierCents = {30, 100, 500, 2000};
        /** Failed captchas before the user is out of tries for the day. */
        public int captchaTries = 3;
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
        /** The idiom level whose life was already taken. */
        public int openedLevel;
        public int luckyCount;
        public boolean firstRedClaimed;
        public int passedSinceWithdraw;
        public int closeRedNum;
        public final Set<String> guidesShown = new HashSet<>();
        public final Set<String> redsOpened = new HashSet<>();
        public final Map<LocalDate, Integer> freeLivesUsed = new HashMap<>();
        public final Set<Integer> tiersWithdrawn = new HashSet<>();
        public int captchaFails;
    }

    /** A level's crossword: idioms on the 9×9 grid (cell = row * 9 + column) and its blank cells. */
    static final class Puzzle {
        final String[] idioms;
        final int[][] cells;
        final Set<Integer> blanks = new HashSet<>();
        final String[] extra;

        Puzzle(String[] idioms, int[][] cells, int[] blanks, String[] extra) {
            this.idioms = idioms;
            this.cells = cells;
            for (int b : blanks) this.blanks.add(b);
            this.extra = extra;
        }
    }

    static final Puzzle[] PUZZLES = {
        new Puzzle(new String[]{"一心一意", "心想事成", "成千上万"},
                new int[][]{{10, 11, 12, 13}, {11, 20, 29, 38}, {38, 39, 40, 41}},
                new int[]{13, 20, 39, 41}, new String[]{"马", "天"}),
        new Puzzle(new String[]{"马到成功", "功成名就", "名列前茅"},
                new int[][]{{18, 19, 20, 21}, {21, 30, 39, 48}, {39, 40, 41, 42}},
                new int[]{19, 30, 48, 41}, new String[]{"心", "月"}),
        new Puzzle(new String[]{"春暖花开", "花好月圆", "月明星稀"},
                new int[][]{{28, 29, 30, 31}, {30, 39, 48, 57}, {48, 49, 50, 51}},
                new int[]{29, 39, 57, 50}, new String[]{"万", "成"}),
    };

    public final Settings settings = new Settings();
    public final Map<String, Player> players = new HashMap<>();
    private final Random random = new Random();

    static boolean handles(String path) {
        return path.startsWith("answer/") || path.startsWith("captcha/yidun_") || path.equals("sms/send")
                || path.equals("user/bind_mobile") || path.equals("user/bind_phone_yidun") || path.equals("alipay/auth");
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
            case "answer/idiom/config":
                return ok(new LinkedHashMap<>());
            case "answer/idiom/guide":
                return ok(guide(pl, p));
            case "answer/idiom/question":
                return question(backend, user, pl, now);
            case "answer/idiom/live":
                return ok(addLife(backend.today, user, pl, now));
            case "answer/idiom/page":
                return ok(map("live", live(backend.today, user, pl, now), "remove_red_num", redsLeft(backend.today, pl),
                        "withdrawalLimit", Backend.yuan(user.cashCents)));
            case "answer/idiom/report":
                return report(backend, user, pl, p, now);
            case "answer/idiom/red_list":
                return ok(redList(backend.today, pl));
            case "answer/idiom/open_red":
                return openRed(backend.today, user, pl, p);
            case "answer/idiom/pass_red":
                return passRed(user, pl);
            case "answer/daily_task":
                return ok(map("cgrwtx", map("finish_num", Math.min(pl.passedByDay.getOrDefault(backend.today, 0), 10),
                        "need_num", 10, "is_tx", pl.dailyTasksClaimed.contains(backend.today + "/202"))));
            case "answer/withdraw_data":
                return ok(withdrawData(user, pl));
            case "answer/back_info":
                return ok(backInfo(user, pl, now));
            case "answer/tx_wallet":
                return ok(txWallet(user, pl));
            case "answer/withdraw_submit":
                return withdrawTier(backend, user, pl, p);
            case "captcha/yidun_verify":
                return ok(map("result", !p.getOrDefault("validate", "").isEmpty()));
            case "captcha/yidun_error":
                pl.captchaFails++;
                boolean out = pl.captchaFails >= settings.captchaTries;
                String outText = out ? "验证次数过多，请明日再试" : "";
                return ok(map("captcha_verify_out", out, "captcha_verify_out_text", outText,
                        "captchaVerifyOut", out, "captchaVerifyOutText", outText));
            case "user/bind_phone_yidun":
                if (p.getOrDefault("yd_token", "").isEmpty() || p.getOrDefault("access_token", "").isEmpty()) {
                    return new Backend.Answer(10002, "手机号认证失败", null);
                }
                pl.phone = "yidun:" + p.get("yd_token");
                return ok(map("phone", pl.phone));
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

    // ---- the idiom game ----------------------------------------------------------------------

    private Map<String, Object> guide(Player pl, Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        boolean shown = !pl.guidesShown.add(type);
        return map("is_guide", shown ? 1 : 0);
    }

    private Map<String, Object> live(LocalDate today, Backend.User user, Player pl, LocalDateTime now) {
        long next = pl.nextLife == null ? -1 : Math.max(1, Duration.between(now, pl.nextLife).getSeconds());
        return map("lives", user.lives, "next_live_time", next,
                "free_power_num", settings.freeLivesPerDay - pl.freeLivesUsed.getOrDefault(today, 0), "free_power_num_admin", "1");
    }

    /** One more life, from the day's free refills while they last (else it followed a video). */
    private Map<String, Object> addLife(LocalDate today, Backend.User user, Player pl, LocalDateTime now) {
        int used = pl.freeLivesUsed.getOrDefault(today, 0);
        if (used < settings.freeLivesPerDay) pl.freeLivesUsed.put(today, used + 1);
        user.lives++;
        if (user.lives >= settings.maxLives) pl.nextLife = null;
        return live(today, user, pl, now);
    }

    /** The user's level; opening a level not opened before takes one life. */
    private Backend.Answer question(Backend backend, Backend.User user, Player pl, LocalDateTime now) {
        if (pl.openedLevel != user.level) {
            if (!loseLife(user)) {
                return new Backend.Answer(Backend.NO_LIVES, "体力不足，领取体力后继续闯关", null);
            }
            pl.openedLevel = user.level;
            regenerate(user, pl, now);
        }
        Puzzle puzzle = PUZZLES[(user.level - 1) % PUZZLES.length];
        List<Map<String, Object>> idioms = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        Set<Integer> keyed = new HashSet<>();
        for (int i = 0; i < puzzle.idioms.length; i++) {
            List<String> chars = new ArrayList<>();
            List<Map<String, Object>> grids = new ArrayList<>();
            for (int j = 0; j < 4; j++) {
                String c = puzzle.idioms[i].substring(j, j + 1);
                int cell = puzzle.cells[i][j];
                chars.add(c);
                grids.add(map("id", cell, "space", puzzle.blanks.contains(cell)));
                if (puzzle.blanks.contains(cell) && keyed.add(cell)) keys.add(c);
            }
            idioms.add(map("chars", chars, "grids", grids));
        }
        for (String e : puzzle.extra) keys.add(e);
        Map<String, Object> data = progress(backend.today, user, pl, now);
        data.put("questions", map("question_num", user.level, "idiom", idioms, "answer_str", keys));
        data.put("remove_red_num", redsLeft(backend.today, pl));
        data.put("ti_li_url", settings.rulesUrl);
        data.put("user_flow_Nums", user.level);
        data.put("user_profile", map("close_red_num", pl.closeRedNum));
        data.put("withdraw_rule_num", settings.withdrawRuleLevels - Math.min(pl.passedSinceWithdraw, settings.withdrawRuleLevels));
        data.put("withdraw_rule_money", Backend.yuan(settings.withdrawRuleCents));
        data.put("withdrawal_limit", Backend.yuan(user.cashCents));
        return ok(data);
    }

    /** Lives and the two progress bars: toward the lucky pack and toward a withdrawal. */
    private Map<String, Object> progress(LocalDate today, Backend.User user, Player pl, LocalDateTime now) {
        return map("live", live(today, user, pl, now),
                "level_rate_start", pl.luckyCount, "level_rate_end", settings.luckyPackLevels,
                "withdraw_rate_start", Math.min(pl.passedSinceWithdraw, settings.withdrawRuleLevels),
                "withdraw_rate_end", settings.withdrawRuleLevels,
                "is_first_get_question_red", !pl.firstRedClaimed, "question_red_record", false);
    }

    /** How a level ended: fail_reason 0 passes the user's current level. */
    private Backend.Answer report(Backend backend, Backend.User user, Player pl, Map<String, String> p, LocalDateTime now) {
        boolean right = "0".equals(p.get("fail_reason"));
        if (right) {
            if (!String.valueOf(user.level).equals(p.get("question_num")) || pl.openedLevel != user.level) {
                return new Backend.Answer(10006, "关卡已过期，请刷新", null);
            }
            user.level++;
            pl.luckyCount = Math.min(settings.luckyPackLevels, pl.luckyCount + 1);
            pl.passedSinceWithdraw++;
            levelPassed(backend.today, pl);
            backend.taskDone(user, "1");
        }
        Map<String, Object> data = progress(backend.today, user, pl, now);
        data.put("right", right);
        data.put("user_live", data.remove("live"));
        int left = settings.withdrawRuleLevels - Math.min(pl.passedSinceWithdraw, settings.withdrawRuleLevels);
        data.put("withdraw_rule_msg", left > 0 ? "再闯<font color='#F0393A'>" + left + "</font>关可提现"
                + Backend.yuan(settings.withdrawRuleCents) + "元" : "可以提现啦");
        return ok(data);
    }

    private int redsLeft(LocalDate today, Player pl) {
        int opened = 0;
        for (String r : pl.redsOpened) if (r.startsWith(today + "/")) opened++;
        return settings.dailyReds - opened;
    }

    private Map<String, Object> redList(LocalDate today, Player pl) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= settings.dailyReds; i++) {
            list.add(map("index", i, "status", pl.redsOpened.contains(today + "/" + i) ? 0 : 1));
        }
        return map("list", list);
    }

    private Map<String, Object> pay(Backend.User user, long cents, String msg) {
        user.cashCents += cents;
        return map("red", Backend.yuan(cents), "balance", Backend.yuan(user.cashCents), "red_msg", msg, "gold", 0);
    }

    private Backend.Answer openRed(LocalDate today, Backend.User user, Player pl, Map<String, String> p) {
        String index = p.getOrDefault("index", "");
        int i;
        try {
            i = Integer.parseInt(index);
        } catch (NumberFormatException e) {
            return new Backend.Answer(10006, "红包不存在", null);
        }
        if (i < 1 || i > settings.dailyReds) {
            return new Backend.Answer(10006, "红包不存在", null);
        }
        if (!pl.redsOpened.add(today + "/" + i)) {
            return new Backend.Answer(10006, "这个红包已经拆过了", null);
        }
        return ok(pay(user, settings.redCents, "今日还可拆" + redsLeft(today, pl) + "个红包"));
    }

    /** The lucky pack, once luckyPackLevels levels were passed since the last one (the first one at once). */
    private Backend.Answer passRed(Backend.User user, Player pl) {
        if (pl.firstRedClaimed && pl.luckyCount < settings.luckyPackLevels) {
            return new Backend.Answer(10006, "再闯" + (settings.luckyPackLevels - pl.luckyCount) + "关可领取闯关红包", null);
        }
        pl.luckyCount = 0;
        pl.firstRedClaimed = true;
        return ok(pay(user, settings.luckyPackCents, "闯关红包"));
    }

    /** The pull-back of a player leaving the challenge: the wait for a life, or the levels to the next red packet. */
    private Map<String, Object> backInfo(Backend.User user, Player pl, LocalDateTime now) {
        if (user.lives <= 0 && pl.nextLife != null) {
            long s = Math.max(0, Duration.between(now, pl.nextLife).getSeconds());
            return map("p", 5, "tip_obj", map("title_msg", String.format("体力恢复剩余%02d:%02d", s / 60 % 100, s % 60),
                    "title_msg_sub", "体力恢复后提醒你回来闯关"));
        }
        int left = settings.luckyPackLevels - pl.luckyCount;
        return map("p", 1, "tip_obj", map("title_msg", "再闯<font color='#F0393A'>" + left + "</font>关即可领取闯关红包",
                "title_msg_sub", "已闯" + pl.cgNum + "关，确定要离开吗？"));
    }

    // ---- the wallet's tiers -------------------------------------------------------------------

    private int tierStatus(Backend.User user, Player pl, int i) {
        if (pl.tiersWithdrawn.contains(i + 1)) return 5;
        return user.level - 1 >= settings.tierLevels[i] ? 2 : 1;
    }

    private Map<String, Object> withdrawData(Backend.User user, Player pl) {
        List<Map<String, Object>> rules = new ArrayList<>();
        for (int i = 0; i < settings.tierLevels.length; i++) {
            rules.add(map("withdraw_id", i + 1, "describe", "闯过" + settings.tierLevels[i] + "关可提现",
                    "money", Backend.yuan(settings.tierCents[i]), "level", settings.tierLevels[i],
                    "user_level", user.level - 1, "withdraw_status", tierStatus(user, pl, i),
                    "is_verify_captcha", false, "is_verify_phone", pl.phone.isEmpty() ? 1 : 0, "jlsp_num", 0));
        }
        return map("money", Backend.yuan(user.cashCents),
                "level_withdraw", map("title", "闯关提现", "desc", "闯过指定关数即可提现", "rule_list", rules),
                "bind_wx", user.bindWx(), "bind_zfb", user.bindAli, "bmCgStatus", pl.cgStatus, "lives", user.lives,
                "ctivity_rules_link", settings.rulesUrl);
    }

    /** The same tiers for the withdraw task dialog, with the next goal at its bottom. */
    private Map<String, Object> txWallet(Backend.User user, Player pl) {
        List<Map<String, Object>> rules = new ArrayList<>();
        Map<String, Object> goal = null;
        for (int i = 0; i < settings.tierLevels.length; i++) {
            int status = tierStatus(user, pl, i);
            rules.add(map("withdraw_id", i + 1, "describe", "闯过" + settings.tierLevels[i] + "关可提现",
                    "money", Backend.yuan(settings.tierCents[i]), "level", settings.tierLevels[i],
                    "user_level", user.level - 1, "withdraw_status", status, "jlsp_num", 0,
                    "is_verify_captcha", false, "is_verify_phone", pl.phone.isEmpty() ? 1 : 0));
            if (goal == null && status == 1) {
                double money = settings.tierCents[i] / 100.0;
                double missing = Math.max(0, settings.tierCents[i] - user.cashCents) / 100.0;
                goal = map("msg", "再闯" + (settings.tierLevels[i] - (user.level - 1)) + "关可提现" + Backend.yuan(settings.tierCents[i]) + "元",
                        "cashMoney", money, "distanceGk", missing);
            }
        }
        return map("money", Backend.yuan(user.cashCents),
                "normal_withdraw", map("title", "普通提现", "desc", "", "rule_list", new ArrayList<>()),
                "level_withdraw", map("title", "闯关提现", "desc", "闯过指定关数即可提现", "rule_list", rules), "withdraw_rule", goal,
                "bind_wx", user.bindWx(), "bind_zfb", user.bindAli, "captcha_verify_out", pl.captchaFails >= settings.captchaTries,
                "status", user.risk ? 2 : 1, "zysm", "");
    }

    /** prepay 1 checks the tier can be withdrawn; prepay 2 records it, under review. */
    private Backend.Answer withdrawTier(Backend backend, Backend.User user, Player pl, Map<String, String> p) {
        if (user.risk) {
            return new Backend.Answer(Backend.RISK_ACCOUNT, "系统检测账号状态异常", null);
        }
        int i;
        try {
            i = Integer.parseInt(p.getOrDefault("withdraw_id", "")) - 1;
        } catch (NumberFormatException e) {
            i = -1;
        }
        if (i < 0 || i >= settings.tierLevels.length) {
            return new Backend.Answer(10007, "提现档位不存在", null);
        }
        if (tierStatus(user, pl, i) != 2) {
            return new Backend.Answer(10007, pl.tiersWithdrawn.contains(i + 1) ? "已经提现过了" : "闯关数未达到", null);
        }
        long cents = settings.tierCents[i];
        if (cents > user.cashCents) {
            return new Backend.Answer(10007, "余额不足", null);
        }
        String payType = p.getOrDefault("pay_type", "2");
        if ("1".equals(payType) ? !user.bindWx() : !user.bindAli) {
            return new Backend.Answer(10008, "1".equals(payType) ? "请先绑定微信" : "请先绑定支付宝", null);
        }
        if (pl.phone.isEmpty()) {
            return new Backend.Answer(10008, "请先绑定手机号", null);
        }
        if (!"2".equals(p.get("prepay"))) {
            return ok(map("prepay", "1", "money", Backend.yuan(cents), "risk", 0));
        }
        user.cashCents -= cents;
        pl.tiersWithdrawn.add(i + 1);
        Map<String, Object> record = backend.recordWithdrawal(user, cents, payType);
        int next = i + 1 < settings.tierLevels.length ? settings.tierLevels[i + 1] : 0;
        return ok(map("prepay", "0", "money", record.get("money"), "risk", 0, "contact_tips", 1,
                "withdraw_tips_title", "提现申请已提交", "withdraw_tips", next > 0 ? "闯过" + next + "关可再提现" : ""));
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
