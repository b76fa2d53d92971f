/*
 * Part of the backend stand-in: the "me" page and the profit list, computed from the user's state
 * the backend keeps (balances, sign-ins, withdrawals) and the payouts of its other requests, each
 * task's gold in a row of its own.
 */
package backend;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MePage {

    /** The menu: text and link; the first five stay on the page, the others go to the settings page. */
    public final Map<String, String> features = new LinkedHashMap<>();
    public String company = "本应用运营团队";
    /** The requests whose payouts the user's own records keep: sign-ins. */
    private static final Set<String> RECORDED = Set.of("sign/in", "walk/sign_in");
    /** Per user: each task's gold and the payouts of every other request, as the profit list shows them. */
    private final Map<String, List<Map<String, Object>>> payouts = new HashMap<>();
    /** The tasks' gold paid while the request is answered, kept in their own rows. */
    private int taskGold;

    MePage() {
        features.put("用户协议", "https://legal.example/xieyi/sdyonghu/index.html?id=60");
        features.put("隐私政策", "https://legal.example/xieyi/yinsi/index.html?id=60");
        features.put("关于我们", "https://legal.example/about/index.html");
        features.put("版本更新", "https://legal.example/download/index.html");
        features.put("联系客服", "https://legal.example/kf/index.html");
        features.put("意见反馈", "https://legal.example/feedback/index.html");
        features.put("常见问题", "https://legal.example/faq/index.html");
    }

    /** The rows of the page: the user with the balances and the latest withdrawals, the menu, the company. */
    Map<String, Object> mine(Backend backend, Backend.User user) {
        long withdrawn = 0;
        List<Map<String, Object>> news = new ArrayList<>();
        for (Backend.Withdrawal w : backend.withdrawals) {
            if (w.uid.equals(user.uid)) withdrawn += Backend.cents(w.money);
            news.add(0, row("text", "用户" + w.uid + " 成功提现 " + w.money + " 元"));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nickname", user.nickname.isEmpty() ? "用户" + user.uid : user.nickname);
        info.put("userhead", user.headimgurl);
        info.put("regTime", user.created.toString());
        info.put("gold", user.gold);
        info.put("money", Backend.yuan(user.cashCents));
        info.put("withdraw", Backend.yuan(withdrawn));
        info.put("ad_word", news.subList(0, Math.min(5, news.size())));
        List<Object> menu = new ArrayList<>();
        for (Map.Entry<String, String> f : features.entrySet()) {
            Map<String, Object> entry = row("text", f.getKey());
            entry.put("url", f.getValue());
            menu.add(entry);
        }
        List<Object> rows = new ArrayList<>();
        rows.add(section("user", row("data", info)));
        rows.add(section("divider", new LinkedHashMap<>()));
        rows.add(section("features", row("data", row("list", menu))));
        rows.add(section("company", row("data", row("text", company))));
        return row("list", rows);
    }

    /** Keeps what answering [path] paid [user]: the gold and cents it added to the balances. */
    void paid(Backend backend, Backend.User user, String path, int gold, long cents) {
        gold -= taskGold;
        taskGold = 0;
        if (RECORDED.contains(path)) return;
        String time = now(backend);
        List<Map<String, Object>> rows = payouts.computeIfAbsent(user.uid, k -> new ArrayList<>());
        if (gold > 0) rows.add(record("金币奖励", "+" + gold + "金币", time));
        if (cents > 0) rows.add(record("现金红包", "+" + Backend.yuan(cents) + "元", time));
    }

    /** Keeps task [id]'s [gold], paid to [user] by the request being answered, as its own row. */
    void taskPaid(Backend backend, Backend.User user, String id, int gold) {
        taskGold += gold;
        payouts.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(record("完成任务" + id, "+" + gold + "金币", now(backend)));
    }

    /** What the user earned: each sign-in (its streak's gold) and every payout, newest first. */
    Map<String, Object> profit(Backend backend, Backend.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (LocalDate day : user.signIns) {
            int streak = 1;
            while (user.signIns.contains(day.minusDays(streak))) streak++;
            int[] gold = backend.settings.signInGold;
            list.add(record("签到第" + streak + "天", "+" + gold[Math.min(streak, gold.length) - 1] + "金币", day.toString()));
        }
        list.addAll(payouts.getOrDefault(user.uid, new ArrayList<>()));
        list.sort((a, b) -> ((String) b.get("time")).compareTo((String) a.get("time")));
        return row("list", list);
    }

    private static String now(Backend backend) {
        return backend.today + " " + LocalTime.now().withNano(0);
    }

    private static Map<String, Object> record(String title, String amount, String time) {
        Map<String, Object> r = row("title", title);
        r.put("amount", amount);
        r.put("time", time);
        return r;
    }

    private static Map<String, Object> section(String type, Map<String, Object> body) {
        Map<String, Object> s = row("type", type);
        s.putAll(body);
        return s;
    }

    private static Map<String, Object> row(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
