/*
 * Part of the stand-in API server (see StandInServer): team lists and fan details. A user's team
 * is computed from the users' referrer links (depth 1 = direct fans, deeper = indirect fans); the
 * money and order figures of each user come from fans.json ("fans_stats", keyed by uid).
 */
package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Predicate;

class FansApi {
    static final int PAGE_SIZE = 10;
    static final String[] COMPREHENSIVE = {"综合排序", "最新注册", "最早注册"};

    static void register(StandInServer server) {
        // With uid: that user's profile. Without: the team list of the signed-in user (v1), with
        // type 1 all, 2 direct, 3 direct fans' fans, 4 joined yesterday, 5 joined today, 6 indirect.
        server.on("/api/user_team_info", call -> {
            Map<String, Object> me = call.requireUser();
            State state = call.server.state;
            String myUid = String.valueOf(me.get("uid"));
            Map<String, Integer> team = team(state, myUid);
            if (!call.param("uid").isEmpty()) {
                String uid = call.param("uid");
                Map<String, Object> user = state.userById(uid);
                if (user == null || !(team.containsKey(uid) || uid.equals(myUid) || uid.equals(me.get("referrer")))) {
                    return Reply.fail(1, "没有查看该用户的权限");
                }
                Map<String, Object> stats = stats(state, uid);
                Map<String, Integer> own = team(state, uid);
                return Reply.ok(Reply.map("userInfo", userInfo(state, user), "moneying", stats.get("last_month_Settlement"),
                        "moneyed", stats.get("sum_payment"), "team1Count", count(own, d -> d == 1), "team3Count", count(own, d -> d > 1)));
            }
            String today = LocalDate.now().toString();
            String yesterday = LocalDate.now().minusDays(1).toString();
            int type = call.intParam("type", 1);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> member : team.entrySet()) {
                Map<String, Object> user = state.userById(member.getKey());
                String created = String.valueOf(user.get("created_at"));
                int depth = member.getValue();
                boolean inType = type == 2 ? depth == 1 : type == 3 ? depth == 2 : type == 4 ? created.startsWith(yesterday)
                        : type == 5 ? created.startsWith(today) : type == 6 ? depth > 1 : true;
                if (inType && matches(user, call.param("nickname"))) {
                    rows.add(row(state, user, myUid, myUid));
                }
            }
            Map<String, Object> referrer = state.userById(String.valueOf(me.get("referrer")));
            return Reply.ok(Reply.map("referrer", referrer == null ? "" : filled(Reply.map("avatar", referrer.get("avatar"),
                            "nickname", referrer.get("nickname"), "mobile", referrer.get("mobile"),
                            "lv", referrer.get("level_name"), "wx_number", referrer.get("wx_number"))),
                    "info", Reply.page(rows, call.intParam("page", 1), PAGE_SIZE),
                    "numToday", count(team, state, today), "numYesterday", count(team, state, yesterday),
                    "num1", count(team, d -> d == 1), "num2", count(team, d -> d == 2),
                    "numAll", team.size(), "num6", count(team, d -> d > 1)));
        });

        // The signed-in user's team counts and the sort and level choices of the v3 list.
        server.on("/api/get_fans_self_data", call -> {
            Map<String, Integer> team = team(call.server.state, String.valueOf(call.requireUser().get("uid")));
            List<Map<String, Object>> levels = new ArrayList<>();
            levels.add(Reply.map("0", "全部等级"));
            for (Map.Entry<String, String> level : levels(call.server.state).entrySet()) {
                levels.add(Reply.map(level.getKey(), level.getValue()));
            }
            List<Map<String, Object>> comprehensive = new ArrayList<>();
            for (int i = 0; i < COMPREHENSIVE.length; i++) {
                comprehensive.add(Reply.map(String.valueOf(i), COMPREHENSIVE[i]));
            }
            return Reply.ok(Reply.map("numbers", Reply.map("total", team.size(), "directNumber", count(team, d -> d == 1),
                    "noDirectNumber", count(team, d -> d > 1)), "levels", levels, "comprehensive", comprehensive));
        });

        // One page of the fans of user_id (the signed-in user or one of their team): type 2 direct,
        // 3 indirect, else all; keyword on nickname or phone; comprehensive and level are positions
        // in the choices above; sort 1/2 commission high/low, 3/4 orders high/low.
        server.on("/api/get_user_fans_list", call -> {
            State state = call.server.state;
            String myUid = String.valueOf(call.requireUser().get("uid"));
            String owner = call.param("user_id", myUid);
            if (!owner.equals(myUid) && !team(state, myUid).containsKey(owner)) {
                return Reply.fail(1, "只能查看自己团队的粉丝");
            }
            int type = call.intParam("type", 0);
            int level = call.intParam("level", 0);
            List<String> levelKeys = new ArrayList<>(levels(state).keySet());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> member : team(state, owner).entrySet()) {
                Map<String, Object> user = state.userById(member.getKey());
                boolean inType = type == 2 ? member.getValue() == 1 : type != 3 || member.getValue() > 1;
                boolean inLevel = level <= 0 || level > levelKeys.size() || levelKeys.get(level - 1).equals(user.get("level"));
                if (inType && inLevel && matches(user, call.param("keyword"))) {
                    rows.add(row(state, user, owner, myUid));
                }
            }
            int comprehensive = call.intParam("comprehensive", 0);
            if (comprehensive > 0) {
                Comparator<Map<String, Object>> byDate = Comparator.comparing(r -> String.valueOf(r.get("created_at")));
                rows.sort(comprehensive == 1 ? byDate.reversed() : byDate);
            }
            int sort = call.intParam("sort", 0);
            if (sort >= 1 && sort <= 4) {
                String key = sort <= 2 ? "sum_payment" : "order_nums";
                Comparator<Map<String, Object>> byFigure = Comparator.comparingDouble(r -> Double.parseDouble(String.valueOf(r.get(key))));
                rows.sort(sort % 2 == 1 ? byFigure.reversed() : byFigure);
            }
            return Reply.ok(Reply.page(rows, call.intParam("page", 1), PAGE_SIZE));
        });
    }

    /** The team of uid in breadth-first order: member uid -> depth (1 = direct fan). */
    static Map<String, Integer> team(State state, String uid) {
        Map<String, Integer> team = new LinkedHashMap<>();
        List<String> queue = new ArrayList<>();
        queue.add(uid);
        for (int i = 0; i < queue.size(); i++) {
            String parent = queue.get(i);
            for (Map<String, Object> user : state.users()) {
                String child = String.valueOf(user.get("uid"));
                if (parent.equals(user.get("referrer")) && !child.equals(uid) && !team.containsKey(child)) {
                    team.put(child, parent.equals(uid) ? 1 : team.get(parent) + 1);
                    queue.add(child);
                }
            }
        }
        return team;
    }

    static int count(Map<String, Integer> team, Predicate<Integer> depth) {
        return (int) team.values().stream().filter(depth).count();
    }

    /** Members who joined on the given day (yyyy-MM-dd). */
    static int count(Map<String, Integer> team, State state, String day) {
        return (int) team.keySet().stream().filter(uid -> String.valueOf(state.userById(uid).get("created_at")).startsWith(day)).count();
    }

    /** The user levels that occur: level -> level name, by level. */
    static Map<String, String> levels(State state) {
        Map<String, String> levels = new TreeMap<>();
        for (Map<String, Object> user : state.users()) {
            levels.put(String.valueOf(user.get("level")), String.valueOf(user.get("level_name")));
        }
        return levels;
    }

    static boolean matches(Map<String, Object> user, String keyword) {
        return String.valueOf(user.get("nickname")).contains(keyword) || String.valueOf(user.get("mobile")).contains(keyword);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> stats(State state, String uid) {
        Map<String, Object> stats = (Map<String, Object>) state.object("fans_stats").get(uid);
        return stats == null ? Reply.map("sum_payment", "0.00", "today_payment_share", "0.00", "thismonth_payment", "0.00",
                "last_month_Settlement", "0.00", "order_nums", "0", "logined_at", "") : stats;
    }

    /**
     * A row of a fans list of owner, as the signed-in user (viewer) sees it: only the viewer's
     * direct fans can be opened.
     */
    static Map<String, Object> row(State state, Map<String, Object> user, String owner, String viewer) {
        String uid = String.valueOf(user.get("uid"));
        Map<String, Object> referrer = state.userById(String.valueOf(user.get("referrer")));
        boolean direct = viewer.equals(user.get("referrer"));
        Map<String, Object> row = Reply.map("uid", uid, "nickname", user.get("nickname"), "avatar", user.get("avatar"),
                "mobile", user.get("mobile"), "grade", user.get("level_name"),
                "level", owner.equals(user.get("referrer")) ? "直属" : "间推", "created_at", user.get("created_at"),
                "referer", referrer == null ? "" : referrer.get("nickname"), "referer_uid", user.get("referrer"),
                "team_nums", team(state, uid).size(), "can_click", direct ? 1 : 0,
                "click_message", direct ? "" : "只能查看直属粉丝的详情");
        row.putAll(stats(state, uid));
        return row;
    }

    /** A user's profile: created_at in milliseconds, referrer "0" for none, the fields the user has not got left out. */
    static Map<String, Object> userInfo(State state, Map<String, Object> user) {
        Map<String, Object> info = row(state, user, "", "");
        info.put("wx_number", user.get("wx_number"));
        info.put("invite_code", user.get("invite_code"));
        info.put("referrer", String.valueOf(user.get("referrer")).isEmpty() ? "0" : user.get("referrer"));
        info.put("created_at", LocalDateTime.parse(String.valueOf(user.get("created_at")), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return filled(info);
    }

    /** The map without the fields that have no value (a user who signed up by WeChat may have no mobile). */
    static Map<String, Object> filled(Map<String, Object> map) {
        map.values().removeIf(Objects::isNull);
        return map;
    }
}
