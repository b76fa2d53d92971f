/*
 * Stand-in for the app's backend (not to be had): users, balances, steps, tasks, sign-ins, quiz
 * progress, lives, ranks and withdrawal records, kept in memory. Each answer is computed from the
 * request and this state; a withdrawal is recorded and answered as under review, never paid.
 * Error codes: 10001 no session, 10002-10009 refused requests, 11004 withdrawal limit reached,
 * 11007 account under risk control, 3002 no lives left.
 */
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Backend {

    public static final int OK = 200;
    public static final int NO_SESSION = 10001;
    public static final int LIMIT_REACHED = 11004;
    public static final int RISK_ACCOUNT = 11007;
    public static final int NO_LIVES = 3002;

    /** The server's own settings (what an operator would set in its console). */
    public static final class Settings {
        public int toolSwitch = 0;
        public int adSwitch = 1;
        public int adHeGui = 0;
        public int redSwitch = 0;
        public int rewardGoldAdSwitch = 1;
        public int stepRewardAdSwitch = 1;
        public int shopSwitch = 0;
        public boolean useTestAd = false;
        public boolean kpRepeatSwitch = false;
        public String splashScreenPicUrl = "";
        public String yiDunBusinessId = "";
        public long newUserRedPacketCents = 30;
        /** New users the ad platform targets (RTA) get this payout once they sign in with Alipay. */
        public boolean rtaTargetsNewUsers = false;
        public long rtaMoneyCents = 30;
        public boolean zfbRtaSwitch = true;
        /** Gold for the 1st, 2nd, ... day of a sign-in streak (the last repeats). */
        public int[] signInGold = {100, 150, 200, 250, 300, 350, 500};
        /** Task id to gold. */
        public final Map<String, Integer> taskGold = new LinkedHashMap<>();
        /** What a finished task pays out once, withdrawn in two steps from the walk home. */
        public long taskWithdrawCents = 20;
        public int withdrawalsPerDay = 1;
        /** Whether a cash withdrawal asks for the YiDun captcha first. */
        public boolean withdrawCaptcha = false;
        public int startLives = 5;
        public int quizGold = 20;
        public int reviveCards = 1;
        /** Gold per 1000 steps, paid when steps are handed in. */
        public int goldPer1000Steps = 10;
        public final Map<String, String> adIds = new LinkedHashMap<>();
        /** The video page's reward ring: videos a round needs, gold a round pays, rounds a day. */
        public int redNeedNewsNum = 3;
        public int videoRewardGold = 50;
        public int videoRewardsPerDay = 5;

        Settings() {
            taskGold.put("1", 100);
            taskGold.put("2", 200);
            taskGold.put("3", 300);
            adIds.put("reward_video_id", "reward-video");
            adIds.put("tui_ad_id", "tui");
            adIds.put("feed_ad_id", "feed");
            adIds.put("answer_banner_ad_id", "answer-banner");
        }
    }

    public static final class User {
        public final String uid;
        public final String userId;
        public final String token;
        public final String deviceId;
        public final LocalDate created;
        public String nickname = "";
        public String headimgurl = "";
        public String sex = "";
        public String realName = "";
        public String wxOpenId = "";
        public boolean bindAli;
        public boolean risk;
        public boolean captchaPassed;
        public boolean newUserRedPacket = true;
        public boolean rtaTarget;
        public boolean rtaPaid;
        public int gold;
        public long cashCents;
        public int steps;
        public LocalDate stepsDay;
        public final List<LocalDate> signIns = new ArrayList<>();
        public final Map<String, LocalDate> tasksDone = new HashMap<>();
        public final Map<String, LocalDate> tasksWithdrawn = new HashMap<>();
        public int level = 1;
        public int lives;
        public int reviveCards;
        /** The video page's reward: rounds claimed on videoRewardDay, the task a full ring opened. */
        public LocalDate videoRewardDay;
        public int videoRewards;
        public String videoRewardTask = "";

        User(String uid, String userId, String token, String deviceId, LocalDate created) {
            this.uid = uid;
            this.userId = userId;
            this.token = token;
            this.deviceId = deviceId;
            this.created = created;
        }

        public boolean bindWx() {
            return !wxOpenId.isEmpty();
        }
    }

    public static final class Withdrawal {
        public final String withdraw_id;
        public final String uid;
        public final String money;
        public final String pay_type;
        public final String status = "审核中";
        public final String time;

        Withdrawal(String id, String uid, String money, String payType, String time) {
            this.withdraw_id = id;
            this.uid = uid;
            this.money = money;
            this.pay_type = payType;
            this.time = time;
        }
    }

    static final class Answer {
        final int code;
        final String msg;
        final Object data;

        Answer(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    public final Settings settings = new Settings();
    /** The cash answer game's state and answers. */
    public final AnswerGame answerGame = new AnswerGame();
    public final List<User> users = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    /** The tools' part: their lists, the birthday passwords, the menu and the releases. */
    public final ToolBackend tools = new ToolBackend();
    /** The content feed's part: its catalogue and the user's likes, follows, blocks and comments. */
    public final FeedBackend feed = new FeedBackend();
    /** Ad reports received: aid, event type, module. */
    public final List<Map<String, String>> adReports = new ArrayList<>();
    /** The plays' part: the lottery, the red packets, the daily ATM. */
    public final PlaysBackend plays = new PlaysBackend(this);
    /** The walk home's part: its page, header slots, rewards and withdraw info. */
    public final WalkBackend walk = new WalkBackend(this);
    /** The "me" page's part: its rows and the profit list. */
    public final MePage me = new MePage();
    /** The server's day; a test may move it. */
    public LocalDate today = LocalDate.now();
    private int nextUid = 100001;

    synchronized Answer answer(String path, Map<String, String> p) {
        switch (path) {
            case "app/config":
                return appConfig(p);
            case "ad/config":
                return ok(new LinkedHashMap<>(settings.adIds));
        }
        User user = byToken(p.get("token"));
        if (user == null && !p.getOrDefault("uid", "").isEmpty()) {
            user = byUid(p.get("uid"));
        }
        if (user == null) {
            return new Answer(NO_SESSION, "请先登录", null);
        }
        int gold = user.gold;
        long cents = user.cashCents;
        Answer answer = answer(user, path, p);
        me.paid(this, user, path, user.gold - gold, user.cashCents - cents);
        return answer;
    }

    private Answer answer(User user, String path, Map<String, String> p) {
        if (path.startsWith("tool/") || path.equals("app/new_version")) {
            return tools.answer(user, path, p);
        }
        switch (path) {
            case "user/home":
                return ok(homeData(user));
            case "user/auth":
                return auth(user, p);
            case "user/cancel":
                users.remove(user);
                return ok(new LinkedHashMap<>());
            case "user/update":
                user.nickname = p.getOrDefault("nickname", user.nickname);
                user.sex = p.getOrDefault("sex", user.sex);
                user.headimgurl = p.getOrDefault("img_url", user.headimgurl);
                return ok(homeData(user));
            case "captcha/verify":
                return captcha(user, p);
            case "wechat/bind":
                return bindWechat(user, p);
            case "alipay/bind":
                return bindAlipay(user, p);
            case "ad/report":
                return adReport(user, p);
            case "redpacket/new_user":
                return newUserRedPacket(user);
            case "sign/in":
                return signIn(user);
            case "task/finish":
                return finishTask(user, p);
            case "step/submit":
                return submitSteps(user, p);
            case "withdraw/apply":
                return withdraw(user, p);
            case "withdraw/rta":
                return rtaWithdraw(user);
            case "withdraw/records":
                return ok(records(user));
            case "quiz/result":
                return quizResult(user, p);
            case "quiz/take_lives":
                return takeLives(user);
            case "rank/list":
                return rank(user, p);
            case "video/reward/info":
            case "video/reward/gold":
            case "video/reward/submit":
                return videoReward(user, path, p);
            case "user/mine":
                return ok(me.mine(this, user));
            case "user/profit":
                return ok(me.profit(this, user));
            default:
                if (path.startsWith("play/")) {
                    return plays.answer(user, path, p);
                }
                if (WalkBackend.handles(path)) {
                    return walk.answer(user, path, p);
                }
                if (AnswerGame.handles(path)) {
                    return answerGame.answer(this, user, path, p);
                }
                return new Answer(404, "没有这个接口: " + path, null);
        }
    }

    // ---- users ----------------------------------------------------------------------------

    private Answer appConfig(Map<String, String> p) {
        User user = byToken(p.get("token"));
        if (user == null) {
            String device = p.getOrDefault("device_id", "");
            for (User u : users) {
                if (!device.isEmpty() && u.deviceId.equals(device)) user = u;
            }
        }
        if (user == null) {
            String uid = String.valueOf(nextUid++);
            user = new User(uid, "u" + uid, UUID.randomUUID().toString(), p.getOrDefault("device_id", ""), today);
            user.lives = settings.startLives;
            user.reviveCards = settings.reviveCards;
            user.rtaTarget = settings.rtaTargetsNewUsers;
            users.add(user);
        }
        if (user.risk) {
            return new Answer(RISK_ACCOUNT, "系统检测账号状态异常", null);
        }
        Map<String, Object> userData = new LinkedHashMap<>();
        userData.put("uid", user.uid);
        userData.put("user_id", user.userId);
        userData.put("token", user.token);
        userData.put("wxOpenId", user.wxOpenId);
        userData.put("isNew", user.newUserRedPacket ? 1 : 0);
        userData.put("isOld", user.created.isBefore(today));
        userData.put("gold", String.valueOf(user.gold));
        userData.put("money", yuan(user.cashCents));
        userData.put("new_money_text", yuan(settings.newUserRedPacketCents));
        userData.put("bind_wx", user.bindWx());
        userData.put("bind_ali", user.bindAli);
        userData.put("bmCgStatus", answerGame.player(user).cgStatus);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("adSwitch", settings.adSwitch);
        config.put("toolSwitch", settings.toolSwitch);
        config.put("adHeGui", settings.adHeGui);
        config.put("redSwitch", settings.redSwitch);
        config.put("red_need_news_num", settings.redNeedNewsNum);
        config.put("rewardGoldAdSwitch", settings.rewardGoldAdSwitch);
        config.put("stepRewardAdSwitch", settings.stepRewardAdSwitch);
        config.put("shop_switch", settings.shopSwitch);
        config.put("useTestAd", settings.useTestAd);
        config.put("splashScreenPicUrl", settings.splashScreenPicUrl);
        config.put("yiDunOneClickBusinessId", settings.yiDunBusinessId);
        config.put("is_rta_target", user.rtaTarget);
        config.put("rta_is_tx", user.rtaPaid);
        config.put("rta_money", yuan(settings.rtaMoneyCents));
        config.put("zfb_rta_switch", settings.zfbRtaSwitch);
        config.put("is_show_zfb_sign_in", !user.bindAli);
        config.put("userData", userData);
        return ok(config);
    }

    private Map<String, Object> homeData(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nickname", user.nickname);
        data.put("headimgurl", user.headimgurl);
        data.put("gold", user.gold);
        data.put("money", yuan(user.cashCents));
        data.put("steps", stepsToday(user));
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("uid", user.uid);
        home.put("data", data);
        return home;
    }

    private Answer auth(User user, Map<String, String> p) {
        String name = p.getOrDefault("real_name", "");
        String card = p.getOrDefault("card_no", "");
        if (name.isEmpty() || !card.matches("\\d{17}[\\dXx]")) {
            return new Answer(10002, "姓名或身份证号有误", null);
        }
        user.realName = name;
        return ok(new LinkedHashMap<>());
    }

    private Answer captcha(User user, Map<String, String> p) {
        if (p.getOrDefault("validate", "").isEmpty()) {
            return new Answer(10003, "验证失败，请重试", null);
        }
        user.captchaPassed = true;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", true);
        return ok(data);
    }

    private Answer bindWechat(User user, Map<String, String> p) {
        String openid = p.getOrDefault("openid", "");
        if (openid.isEmpty()) {
            return new Answer(10004, "微信授权信息缺失", null);
        }
        for (User u : users) {
            if (u != user && openid.equals(u.wxOpenId)) {
                return new Answer(10004, "该微信已绑定其他账号", null);
            }
        }
        user.wxOpenId = openid;
        user.nickname = p.getOrDefault("nickname", user.nickname);
        user.headimgurl = p.getOrDefault("headimgurl", user.headimgurl);
        return ok(homeData(user));
    }

    private Answer newUserRedPacket(User user) {
        if (!user.newUserRedPacket) {
            return new Answer(10005, "新人红包已经领过了", null);
        }
        user.newUserRedPacket = false;
        user.cashCents += settings.newUserRedPacketCents;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", yuan(settings.newUserRedPacketCents));
        data.put("balance", yuan(user.cashCents));
        return ok(data);
    }

    private Answer bindAlipay(User user, Map<String, String> p) {
        if (p.getOrDefault("auth_code", "").isEmpty()) {
            return new Answer(10004, "支付宝授权失败", null);
        }
        user.bindAli = true;
        return ok(homeData(user));
    }

    // ---- ads ------------------------------------------------------------------------------

    private Answer adReport(User user, Map<String, String> p) {
        if (user.risk) {
            return new Answer(RISK_ACCOUNT, "系统检测账号状态异常", null);
        }
        Map<String, String> report = new LinkedHashMap<>(p);
        report.remove("token");
        adReports.add(report);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("useTestAd", settings.useTestAd);
        data.put("kpRepeatSwitch", settings.kpRepeatSwitch);
        return ok(data);
    }

    // ---- gold: sign-ins, tasks, steps --------------------------------------------------------

    private Answer signIn(User user) {
        if (user.signIns.contains(today)) {
            return new Answer(10005, "今天已经签到过了", null);
        }
        int streak = 1;
        while (user.signIns.contains(today.minusDays(streak))) streak++;
        int reward = settings.signInGold[Math.min(streak, settings.signInGold.length) - 1];
        user.signIns.add(today);
        user.gold += reward;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("day", streak);
        data.put("gold", reward);
        data.put("total_gold", user.gold);
        List<String> days = new ArrayList<>();
        for (LocalDate d : user.signIns) days.add(d.toString());
        data.put("sign_days", days);
        return ok(data);
    }

    // ---- the video page's reward ring ------------------------------------------------------

    /**
     * info: the ring's state; gold: a full ring opens a task paying videoRewardGold; submit: the
     * task's claim pays it (type "2", with a video, twice). Past videoRewardsPerDay rounds a day
     * the gold and the claim answer LIMIT_REACHED "done".
     */
    private Answer videoReward(User user, String path, Map<String, String> p) {
        if (!today.equals(user.videoRewardDay)) {
            user.videoRewardDay = today;
            user.videoRewards = 0;
        }
        boolean finish = user.videoRewards >= settings.videoRewardsPerDay;
        if (path.endsWith("/info")) {
            return ok(videoRewardData(settings.videoRewardGold, finish));
        }
        if (finish) {
            return new Answer(LIMIT_REACHED, "done", null);
        }
        if (path.endsWith("/gold")) {
            user.videoRewardTask = "vr-" + user.uid + "-" + today + "-" + user.videoRewards;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gold", String.valueOf(settings.videoRewardGold));
            data.put("task_id", user.videoRewardTask);
            return ok(data);
        }
        if (user.videoRewardTask.isEmpty() || !user.videoRewardTask.equals(p.getOrDefault("task_id", ""))) {
            return new Answer(10006, "任务不存在", null);
        }
        int gold = settings.videoRewardGold * ("2".equals(p.get("type")) ? 2 : 1);
        user.videoRewardTask = "";
        user.videoRewards++;
        user.gold += gold;
        taskDone(user, "2");
        return ok(videoRewardData(gold, user.videoRewards >= settings.videoRewardsPerDay));
    }

    private Map<String, Object> videoRewardData(int gold, boolean finish) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", String.valueOf(gold));
        data.put("red_amount", yuan(gold / 100));
        data.put("red_need_news_num", settings.redNeedNewsNum);
        data.put("finish", finish);
        return data;
    }

    private Answer finishTask(User user, Map<String, String> p) {
        String id = p.getOrDefault("task_id", "");
        Answer refused = taskDone(user, id);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("task_id", id);
        data.put("gold", settings.taskGold.get(id));
        data.put("total_gold", user.gold);
        return ok(data);
    }

    /**
     * Records the task done today and pays its gold (a profit row of its own), once a day (1 a level
     * passed, 2 the video ring paid, 3 the rain, 4 a red packet opened, or task/finish); answers null
     * once paid, else why not (no such task, or done today already).
     */
    Answer taskDone(User user, String id) {
        Integer gold = settings.taskGold.get(id);
        if (gold == null) {
            return new Answer(10006, "任务不存在", null);
        }
        if (today.equals(user.tasksDone.get(id))) {
            return new Answer(10006, "今天的任务已经完成了", null);
        }
        user.tasksDone.put(id, today);
        user.gold += gold;
        me.taskPaid(this, user, id, gold);
        return null;
    }

    private int stepsToday(User user) {
        return today.equals(user.stepsDay) ? user.steps : 0;
    }

    private Answer submitSteps(User user, Map<String, String> p) {
        int steps = parseInt(p.get("steps"));
        int before = stepsToday(user);
        int now = Math.max(before, steps);
        int gold = (now / 1000 - before / 1000) * settings.goldPer1000Steps;
        user.steps = now;
        user.stepsDay = today;
        user.gold += gold;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("steps", now);
        data.put("gold", gold);
        data.put("total_gold", user.gold);
        return ok(data);
    }

    // ---- withdrawals ----------------------------------------------------------------------

    private Answer withdraw(User user, Map<String, String> p) {
        if (user.risk) {
            return new Answer(RISK_ACCOUNT, "系统检测账号状态异常", null);
        }
        // the day's random withdrawal pays the amount drawn for it, whatever the app sends
        boolean random = "1".equals(p.get("random"));
        long cents = random ? walk.randomCents(user) : cents(p.getOrDefault("money", ""));
        String payType = p.getOrDefault("pay_type", "1");
        int todays = 0;
        for (Withdrawal w : withdrawals) {
            if (w.uid.equals(user.uid) && w.time.startsWith(today.toString())) todays++;
        }
        if (todays >= settings.withdrawalsPerDay) {
            return new Answer(LIMIT_REACHED, "今日提现次数已达上限，明天再来吧", null);
        }
        if (cents <= 0 || !(payType.equals("1") || payType.equals("2"))) {
            return new Answer(10007, "提现金额或方式有误", null);
        }
        if (!p.containsKey("rule_id") && !random && cents > user.cashCents) {
            return new Answer(10007, "余额不足", null);
        }
        if ("1".equals(payType) ? !user.bindWx() : !user.bindAli) {
            return new Answer(10008, "1".equals(payType) ? "请先绑定微信" : "请先绑定支付宝", null);
        }
        if ("1".equals(p.get("prepay"))) {
            // a task withdrawal's first step only checks
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("money", yuan(cents));
            data.put("prepay", "1");
            return ok(data);
        }
        // a task's payout and the random withdrawal are their own: the cash balance pays the rest
        if (p.containsKey("rule_id")) user.tasksWithdrawn.put(p.get("rule_id"), today);
        else if (random) walk.randomWithdrawn(user);
        else user.cashCents -= cents;
        return ok(record(user, cents, payType));
    }

    /** The one payout of an RTA user to the Alipay account it signed in with. */
    private Answer rtaWithdraw(User user) {
        if (!settings.zfbRtaSwitch || !user.rtaTarget || user.rtaPaid) {
            return new Answer(10007, user.rtaPaid ? "已经提现过了" : "暂无可提现的奖励", null);
        }
        if (!user.bindAli) {
            return new Answer(10008, "请先绑定支付宝", null);
        }
        user.rtaPaid = true;
        return ok(record(user, settings.rtaMoneyCents, "2"));
    }

    /** Records a withdrawal under review and answers what the app shows of it. */
    Map<String, Object> recordWithdrawal(User user, long cents, String payType) {
        return record(user, cents, payType);
    }

    private Map<String, Object> record(User user, long cents, String payType) {
        Withdrawal w = new Withdrawal("w" + (withdrawals.size() + 1), user.uid, yuan(cents), payType,
                today + " " + LocalDateTime.now().toLocalTime().withNano(0));
        withdrawals.add(w);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("withdraw_id", w.withdraw_id);
        data.put("money", w.money);
        data.put("payType", Integer.parseInt(payType));
        data.put("status", w.status);
        data.put("prepay", "0");
        data.put("risk", 0);
        data.put("tips", "提现申请已提交，审核中");
        data.put("balance", yuan(user.cashCents));
        return data;
    }

    private Map<String, Object> records(User user) {
        List<Withdrawal> list = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.uid.equals(user.uid)) list.add(w);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    // ---- quiz, lives, ranks -----------------------------------------------------------------

    private Map<String, Object> quizState(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("level", user.level);
        data.put("lives", user.lives);
        data.put("gold", user.gold);
        data.put("revive_cards", user.reviveCards);
        return data;
    }

    private Answer quizResult(User user, Map<String, String> p) {
        if (user.lives <= 0) {
            return new Answer(NO_LIVES, "生命值已用完", quizState(user));
        }
        if ("1".equals(p.get("correct"))) {
            user.level++;
            user.gold += settings.quizGold;
        } else {
            user.lives--;
        }
        return ok(quizState(user));
    }

    private Answer takeLives(User user) {
        if (user.reviveCards <= 0) {
            return new Answer(10009, "复活卡已用完", quizState(user));
        }
        user.reviveCards--;
        user.lives = settings.startLives;
        return ok(quizState(user));
    }

    /** type 1: by gold, otherwise by quiz level. */
    private Answer rank(User user, Map<String, String> p) {
        boolean byGold = "1".equals(p.getOrDefault("type", "1"));
        List<User> sorted = new ArrayList<>(users);
        sorted.sort((a, b) -> byGold ? Integer.compare(b.gold, a.gold) : Integer.compare(b.level, a.level));
        List<Map<String, Object>> list = new ArrayList<>();
        int mine = 0;
        for (int i = 0; i < sorted.size(); i++) {
            User u = sorted.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("rank", i + 1);
            row.put("uid", u.uid);
            row.put("nickname", u.nickname);
            row.put("value", byGold ? u.gold : u.level);
            list.add(row);
            if (u == user) mine = i + 1;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("my_rank", mine);
        return ok(data);
    }

    // ---- helpers ----------------------------------------------------------------------------

    public User byUid(String uid) {
        for (User u : users) if (u.uid.equals(uid)) return u;
        return null;
    }

    private User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (u.token.equals(token)) return u;
        return null;
    }

    private static Answer ok(Object data) {
        return new Answer(OK, "ok", data);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    static long cents(String yuan) {
        try {
            return new java.math.BigDecimal(yuan).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
