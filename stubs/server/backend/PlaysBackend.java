/*
 * Stand-in for the app's backend (not to be had): the plays' part. The lottery draws from the
 * prizes it holds (by weight) and adds the prize's gold; each user has a number of draws a day.
 * A red packet opened adds its amount (drawn between a least and a most) to the cash balance; a
 * user opens a number a day, each after the cooldown of the last. The daily ATM offers amounts
 * of the cash balance, one withdrawal a day to the account bound; it is recorded with Backend's
 * withdrawals, under review, never paid. The hundred-yuan envelope is opened once per user with
 * an amount drawn between a least and a most; it pays out only when it reaches its target, so it
 * stays apart from the cash balance. The idiom quiz asks the questions it holds in turn; a right
 * answer adds gold, and every few right answers pay the king red packet into the cash balance.
 * A lucky card turned holds one of the golds it keeps, added to the balance, a number a day.
 * Its state lives here per user and day; balances are the users' own in Backend.
 */
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class PlaysBackend {

    /** The day's draws of the lottery are used up. */
    public static final int NO_DRAWS_LEFT = 302;
    public static final int NO_PACKETS_LEFT = 10010;
    public static final int COOLING_DOWN = 10011;
    public static final int NOT_ON_OFFER = 10012;

    public static final class Prize {
        public final int id;
        public final String name;
        public final int gold;
        public final int weight;

        public Prize(int id, String name, int gold, int weight) {
            this.id = id;
            this.name = name;
            this.gold = gold;
            this.weight = weight;
        }
    }

    /** What a user did today in the plays. */
    static final class Day {
        final LocalDate date;
        int draws;
        /** Red packets opened: cents and time, newest first. */
        final List<long[]> packets = new ArrayList<>();
        int flops;
        /** Cents withdrawn at the ATM today, 0 for none. */
        long atmCents;

        Day(LocalDate date) {
            this.date = date;
        }
    }

    /** The wheel, in the order it is drawn on the page. */
    public final List<Prize> prizes = new ArrayList<>();
    public int drawsPerDay = 5;
    public int packetsPerDay = 5;
    public int packetCooldownSeconds = 60;
    public long packetMinCents = 10;
    public long packetMaxCents = 100;
    /** The amounts the daily ATM offers, in cents. */
    public long[] atmCents = {30, 50, 100, 500};
    public long cashRedTargetCents = 10000;
    public long cashRedFirstMinCents = 8000;
    public long cashRedFirstMaxCents = 9500;
    /** Idiom questions: the idiom with "_" for the missing character, the right one, three wrong ones. */
    public final List<String[]> idioms = new ArrayList<>();
    public int idiomGold = 20;
    public int kingRedNeed = 3;
    public long kingRedCents = 50;
    /** The golds a lucky card can hold. */
    public int[] flopCoins = {10, 20, 30, 50, 88, 100};
    public int flopsPerDay = 3;
    public Random random = new Random();

    private final Backend backend;
    private final Map<String, Day> days = new HashMap<>();
    /** Cents in each user's hundred-yuan envelope, once opened. */
    public final Map<String, Long> cashRed = new HashMap<>();
    /** Per user: the idiom question to play (from 1) and the right answers toward the king red packet. */
    private final Map<String, int[]> idiomState = new HashMap<>();

    PlaysBackend(Backend backend) {
        this.backend = backend;
        prizes.add(new Prize(1, "10金币", 10, 30));
        prizes.add(new Prize(2, "20金币", 20, 25));
        prizes.add(new Prize(3, "50金币", 50, 15));
        prizes.add(new Prize(4, "100金币", 100, 8));
        prizes.add(new Prize(5, "200金币", 200, 4));
        prizes.add(new Prize(6, "500金币", 500, 2));
        prizes.add(new Prize(7, "1000金币", 1000, 1));
        prizes.add(new Prize(8, "5金币", 5, 15));
        idioms.add(new String[]{"画龙点_", "睛", "晴", "精", "清"});
        idioms.add(new String[]{"守株待_", "兔", "免", "虎", "鸟"});
        idioms.add(new String[]{"亡羊补_", "牢", "劳", "老", "捞"});
        idioms.add(new String[]{"对牛弹_", "琴", "情", "勤", "晴"});
        idioms.add(new String[]{"掩耳盗_", "铃", "玲", "零", "龄"});
    }

    Backend.Answer answer(Backend.User user, String path, Map<String, String> p) {
        switch (path) {
            case "play/lottery/page":
                return ok(lotteryPage(user));
            case "play/lottery/draw":
                return draw(user);
            case "play/hongbao/page":
                return ok(packets(user, null));
            case "play/hongbao/open":
                return openPacket(user);
            case "play/atm/day":
                return ok(atmDay(user));
            case "play/atm/withdraw":
                return atmWithdraw(user, p);
            case "play/cash_red/first":
                return ok(cashRedFirst(user));
            case "play/idiom/status":
                return ok(idiomStatus(user));
            case "play/idiom/page":
                return ok(idiomPage(user));
            case "play/idiom/answer":
                return idiomAnswer(user, p);
            case "play/idiom/king_red":
                return ok(kingRed(user));
            case "play/flop/info":
                return ok(flopInfo(user));
            case "play/flop/open":
                return flop(user, p);
            default:
                return new Backend.Answer(404, "没有这个接口: " + path, null);
        }
    }

    // ---- lottery ----------------------------------------------------------------------------

    private Map<String, Object> lotteryPage(Backend.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Prize prize : prizes) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", prize.id);
            row.put("name", prize.name);
            row.put("gold", prize.gold);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("prize_list", list);
        data.put("remain_times", drawsLeft(user));
        return data;
    }

    private Backend.Answer draw(Backend.User user) {
        if (user.risk) {
            return new Backend.Answer(Backend.RISK_ACCOUNT, "系统检测账号状态异常", null);
        }
        if (drawsLeft(user) <= 0) {
            return new Backend.Answer(NO_DRAWS_LEFT, "今日抽奖次数已用完，明天再来吧", null);
        }
        int total = 0;
        for (Prize prize : prizes) total += prize.weight;
        int roll = random.nextInt(total);
        int index = 0;
        while (roll >= prizes.get(index).weight) {
            roll -= prizes.get(index).weight;
            index++;
        }
        Prize prize = prizes.get(index);
        day(user).draws++;
        user.gold += prize.gold;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("prize_id", prize.id);
        data.put("index", index);
        data.put("name", prize.name);
        data.put("gold", prize.gold);
        data.put("total_gold", user.gold);
        data.put("remain_times", drawsLeft(user));
        return ok(data);
    }

    private int drawsLeft(Backend.User user) {
        return Math.max(0, drawsPerDay - day(user).draws);
    }

    // ---- red packets ------------------------------------------------------------------------

    private Backend.Answer openPacket(Backend.User user) {
        if (user.risk) {
            return new Backend.Answer(Backend.RISK_ACCOUNT, "系统检测账号状态异常", null);
        }
        Day day = day(user);
        if (day.packets.size() >= packetsPerDay) {
            return new Backend.Answer(NO_PACKETS_LEFT, "今日红包已抽完，明天再来吧", null);
        }
        if (packetCountdown(day) > 0) {
            return new Backend.Answer(COOLING_DOWN, "红包冷却中，请稍后再来", null);
        }
        long cents = packetMinCents + (long) random.nextInt((int) (packetMaxCents - packetMinCents + 1));
        day.packets.add(0, new long[]{cents, System.currentTimeMillis()});
        user.cashCents += cents;
        backend.taskDone(user, "4");
        return ok(packets(user, Backend.yuan(cents)));
    }

    private Map<String, Object> packets(Backend.User user, String money) {
        Day day = day(user);
        List<Map<String, Object>> list = new ArrayList<>();
        for (long[] packet : day.packets) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("money", Backend.yuan(packet[0]));
            row.put("time", LocalTime.ofInstant(Instant.ofEpochMilli(packet[1]), ZoneId.systemDefault()).withNano(0).toString());
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", money == null ? "" : money);
        data.put("balance", Backend.yuan(user.cashCents));
        data.put("left_times", Math.max(0, packetsPerDay - day.packets.size()));
        data.put("countdown", packetCountdown(day));
        data.put("list", list);
        return data;
    }

    /** Seconds until the next packet can be opened. */
    private long packetCountdown(Day day) {
        if (day.packets.isEmpty()) {
            return 0;
        }
        long since = (System.currentTimeMillis() - day.packets.get(0)[1]) / 1000;
        return Math.max(0, packetCooldownSeconds - since);
    }

    // ---- daily ATM ----------------------------------------------------------------------------

    private Map<String, Object> atmDay(Backend.User user) {
        Day day = day(user);
        List<Map<String, Object>> list = new ArrayList<>();
        for (long cents : atmCents) {
            int status;
            String text;
            if (day.atmCents == cents) {
                status = 1;
                text = "审核中";
            } else if (day.atmCents > 0) {
                status = 3;
                text = "明日再来";
            } else if (user.cashCents < cents) {
                status = 2;
                text = "余额不足";
            } else {
                status = 0;
                text = "提现";
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("money", Backend.yuan(cents));
            row.put("status", status);
            row.put("status_text", text);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("date", backend.today.toString());
        data.put("balance", Backend.yuan(user.cashCents));
        data.put("tips", "每日可提现一次，提交后审核到账");
        data.put("list", list);
        return data;
    }

    private Backend.Answer atmWithdraw(Backend.User user, Map<String, String> p) {
        if (user.risk) {
            return new Backend.Answer(Backend.RISK_ACCOUNT, "系统检测账号状态异常", null);
        }
        Day day = day(user);
        if (day.atmCents > 0) {
            return new Backend.Answer(Backend.LIMIT_REACHED, "今日已提现，明天再来吧", null);
        }
        long cents = Backend.cents(p.getOrDefault("money", ""));
        boolean offered = false;
        for (long c : atmCents) offered |= c == cents;
        if (!offered) {
            return new Backend.Answer(NOT_ON_OFFER, "没有这个提现金额", null);
        }
        if (cents > user.cashCents) {
            return new Backend.Answer(10007, "余额不足", null);
        }
        if (!user.bindWx() && !user.bindAli) {
            return new Backend.Answer(10008, "请先绑定微信或支付宝", null);
        }
        String payType = user.bindWx() ? "1" : "2";
        user.cashCents -= cents;
        day.atmCents = cents;
        Backend.Withdrawal w = new Backend.Withdrawal("w" + (backend.withdrawals.size() + 1), user.uid,
                Backend.yuan(cents), payType, backend.today + " " + LocalTime.now().withNano(0));
        backend.withdrawals.add(w);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", w.money);
        data.put("status", w.status);
        data.put("tips", "提现申请已提交，审核中");
        data.put("balance", Backend.yuan(user.cashCents));
        return ok(data);
    }

    // ---- hundred-yuan envelope -----------------------------------------------------------------

    private Map<String, Object> cashRedFirst(Backend.User user) {
        Long cents = cashRed.get(user.uid);
        boolean first = cents == null;
        if (first) {
            cents = cashRedFirstMinCents + (long) random.nextInt((int) (cashRedFirstMaxCents - cashRedFirstMinCents + 1));
            cashRed.put(user.uid, cents);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", Backend.yuan(cents));
        data.put("target", Backend.yuan(cashRedTargetCents));
        data.put("need", Backend.yuan(Math.max(0, cashRedTargetCents - cents)));
        data.put("progress", (int) (cents * 100 / cashRedTargetCents));
        data.put("first", first);
        return data;
    }

    // ---- idiom quiz -------------------------------------------------------------------------

    private int[] idiom(Backend.User user) {
        return idiomState.computeIfAbsent(user.uid, k -> new int[]{1, 0});
    }

    private Map<String, Object> idiomStatus(Backend.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", idiom(user)[0]);
        return data;
    }

    /** The words of question [page] in the order shown: the question's four, turned by the page number. */
    private String[] idiomWords(int page) {
        String[] q = idioms.get((page - 1) % idioms.size());
        String[] words = new String[4];
        for (int i = 0; i < 4; i++) words[i] = q[1 + (i + page) % 4];
        return words;
    }

    private Map<String, Object> idiomPage(Backend.User user) {
        int page = idiom(user)[0];
        String[] words = idiomWords(page);
        List<Map<String, Object>> options = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("id", String.valueOf(i + 1));
            option.put("word", words[i]);
            options.add(option);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", page);
        data.put("idiom", idioms.get((page - 1) % idioms.size())[0]);
        data.put("gold", idiomGold);
        data.put("options", options);
        return data;
    }

    private Backend.Answer idiomAnswer(Backend.User user, Map<String, String> p) {
        int[] state = idiom(user);
        if (parseInt(p.get("page"), -1) != state[0]) {
            return new Backend.Answer(10013, "题目已更新，请重新作答", null);
        }
        int choice = parseInt(p.get("answer_id"), 0);
        if (choice < 1 || choice > 4) {
            return new Backend.Answer(10013, "请选择一个答案", null);
        }
        String right = idioms.get((state[0] - 1) % idioms.size())[1];
        boolean isRight = right.equals(idiomWords(state[0])[choice - 1]);
        String redMoney = "";
        int gold = 0;
        if (isRight) {
            gold = idiomGold;
            user.gold += gold;
            state[1]++;
            if (state[1] >= kingRedNeed) {
                state[1] = 0;
                user.cashCents += kingRedCents;
                redMoney = Backend.yuan(kingRedCents);
            }
        }
        state[0]++;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("right", isRight);
        data.put("right_word", right);
        data.put("gold", gold);
        data.put("total_gold", user.gold);
        data.put("red_money", redMoney);
        return ok(data);
    }

    private Map<String, Object> kingRed(Backend.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("right_count", idiom(user)[1]);
        data.put("need", kingRedNeed);
        data.put("money", Backend.yuan(kingRedCents));
        return data;
    }

    // ---- lucky cards ------------------------------------------------------------------------

    private Map<String, Object> flopInfo(Backend.User user) {
        int max = 0;
        for (int coin : flopCoins) max = Math.max(max, coin);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("left_times", Math.max(0, flopsPerDay - day(user).flops));
        data.put("total_times", flopsPerDay);
        data.put("max_coin", max);
        return data;
    }

    private Backend.Answer flop(Backend.User user, Map<String, String> p) {
        if (user.risk) {
            return new Backend.Answer(Backend.RISK_ACCOUNT, "系统检测账号状态异常", null);
        }
        Day day = day(user);
        if (day.flops >= flopsPerDay) {
            return new Backend.Answer(NO_PACKETS_LEFT, "今日翻牌次数已用完，明天再来吧", null);
        }
        int index = parseInt(p.get("index"), -1);
        if (index < 0 || index > 5) {
            return new Backend.Answer(10014, "请选择一张牌", null);
        }
        int coin = flopCoins[random.nextInt(flopCoins.length)];
        day.flops++;
        user.gold += coin;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward_coin", String.valueOf(coin));
        data.put("reward_times", String.valueOf(flopsPerDay - day.flops));
        data.put("total_gold", String.valueOf(user.gold));
        return ok(data);
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** The user's record of today; a new day starts a new one. */
    private Day day(Backend.User user) {
        Day day = days.get(user.uid);
        if (day == null || !day.date.equals(backend.today)) {
            day = new Day(backend.today);
            days.put(user.uid, day);
        }
        return day;
    }

    private static int parseInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static Backend.Answer ok(Object data) {
        return new Backend.Answer(Backend.OK, "ok", data);
    }
}
