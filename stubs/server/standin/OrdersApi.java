/*
 * Part of the stand-in API server (see StandInServer): orders, team orders, favourites, footprints and earnings.
 * Data (data/orders.json): "order_channels" (the order menu), "order_types" (the platforms of each
 * channel), "orders" (uid, platform, status 0 paid / 1 settled / 2 invalid, created_at, commission
 * for the buyer and share for the buyer's upline), "favourites" and "footprints" (records with uid
 * and the goods fields, keyed by origin_id), "earnings" (per uid: withdrawn).
 */
package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class OrdersApi {
    static final int PAGE_SIZE = 10;
    static final Map<String, Object> STATUS_TEXT = Reply.map("0", "已付款", "1", "已结算", "2", "已失效");

    static void register(StandInServer server) {
        // Without channel: the order menu (type, text, url of the page); with one: its platforms.
        server.on("/api/order_types", call -> {
            String channel = call.param("channel");
            if (channel.isEmpty()) {
                List<Map<String, Object>> menu = new ArrayList<>();
                for (Map<String, Object> item : call.server.state.list("order_channels")) {
                    Map<String, Object> row = new LinkedHashMap<>(item);
                    String url = String.valueOf(item.get("url"));
                    row.put("url", url.startsWith("/") ? "http://" + call.headers.getFirst("Host") + url : url);
                    menu.add(row);
                }
                return Reply.ok(menu);
            }
            Object types = call.server.state.object("order_types").get(channel);
            return Reply.ok(types == null ? new ArrayList<>() : types);
        });

        // kind 1: the user's own orders; 2: the orders of the user's team (everyone below the user
        // through referrer links). Filters: status ("all" or a code), order_type (platform, 0 =
        // all), date (yyyy-MM-dd). Newest first, PAGE_SIZE a page.
        server.on("/api/order_list", call -> {
            Map<String, Object> user = call.requireUser();
            boolean team = "2".equals(call.param("kind", "1"));
            Set<String> buyers = team ? team(call.server.state, String.valueOf(user.get("uid"))) : Collections.singleton(String.valueOf(user.get("uid")));
            String status = call.param("status", "all");
            int platform = call.intParam("order_type", 0);
            String date = call.param("date");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : call.server.state.list("orders")) {
                if (!buyers.contains(String.valueOf(order.get("uid")))
                        || !"all".equals(status) && !status.equals(order.get("status"))
                        || platform != 0 && !String.valueOf(platform).equals(order.get("platform"))
                        || !String.valueOf(order.get("created_at")).startsWith(date)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>(order);
                row.put("status_text", STATUS_TEXT.get(String.valueOf(order.get("status"))));
                row.put("platform_name", platformName(call.server.state, String.valueOf(order.get("platform"))));
                row.put("nickname", call.server.state.userById(String.valueOf(order.get("uid"))).get("nickname"));
                // What the order earns this user: the buyer's commission, or the upline's share.
                row.put("earning", team ? order.get("share") : order.get("commission"));
                rows.add(row);
            }
            rows.sort((a, b) -> String.valueOf(b.get("created_at")).compareTo(String.valueOf(a.get("created_at"))));
            return Reply.ok(Reply.page(rows, call.intParam("page", 1), PAGE_SIZE));
        });

        goodsList(server, "collection", "favourites");
        goodsList(server, "footprint", "footprints");

        // Earnings overview: totals over every platform, and the month and day figures of the
        // platform in type (1 Taobao, 2 JD, 3 Pdd). Settled = status 1, unsettled = status 0;
        // invalid orders earn nothing.
        server.on("/api/profit_info", call -> {
            State state = call.server.state;
            String uid = String.valueOf(call.requireUser().get("uid"));
            String type = call.param("type", "1");
            Set<String> team = team(state, uid);
            LocalDate today = LocalDate.now();
            String thisMonth = today.toString().substring(0, 7);
            String lastMonth = today.minusMonths(1).toString().substring(0, 7);
            String todayText = today.toString();
            String yesterday = today.minusDays(1).toString();
            double[] sums = new double[13];
            for (Map<String, Object> order : state.list("orders")) {
                String buyer = String.valueOf(order.get("uid"));
                boolean own = uid.equals(buyer);
                if (!own && !team.contains(buyer) || "2".equals(order.get("status"))) {
                    continue;
                }
                double earning = Double.parseDouble(String.valueOf(order.get(own ? "commission" : "share")));
                boolean settled = "1".equals(order.get("status"));
                String day = String.valueOf(order.get("created_at")).substring(0, 10);
                int platform = Integer.parseInt(String.valueOf(order.get("platform")));
                if (settled) {
                    sums[0] += earning;
                    sums[platform] += earning;
                } else {
                    sums[4] += earning;
                }
                if (!type.equals(order.get("platform"))) {
                    continue;
                }
                sums[5] += settled && day.startsWith(lastMonth) ? earning : 0;
                sums[6] += settled && day.startsWith(thisMonth) ? earning : 0;
                sums[7] += day.startsWith(lastMonth) ? earning : 0;
                sums[own ? 8 : 9] += day.equals(todayText) ? earning : 0;
                sums[own ? 10 : 11] += day.equals(yesterday) ? earning : 0;
            }
            Object withdrawn = ((Map<?, ?>) state.object("earnings").getOrDefault(uid, new LinkedHashMap<>())).get("withdrawn");
            double withdraw = withdrawn == null ? 0 : Double.parseDouble(String.valueOf(withdrawn));
            return Reply.ok(Reply.map("credit3", money(sums[0] - withdraw), "sum_price", money(sums[0]),
                    "withdraw", money(withdraw), "unliquidated", money(sums[4]),
                    "tb_sum_price", money(sums[1]), "jd_sum_price", money(sums[2]), "pdd_sum_price", money(sums[3]),
                    "last_month_Settlement", money(sums[5]), "thismonth_settlement", money(sums[6]),
                    "last_month_payment", money(sums[7]), "today_payment", money(sums[8]),
                    "today_payment_share", money(sums[9]), "yesterday_payment", money(sums[10]),
                    "yesterday_share", money(sums[11])));
        });
    }

    /** The user's favourites or footprints, newest first, and their deletion by origin_id ("ids", comma-joined). */
    private static void goodsList(StandInServer server, String name, String key) {
        server.on("/api/" + name + "_list", call -> {
            Object uid = call.requireUser().get("uid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> item : call.server.state.list(key)) {
                if (String.valueOf(uid).equals(String.valueOf(item.get("uid")))) {
                    rows.add(0, item);
                }
            }
            return Reply.ok(Reply.page(rows, call.intParam("page", 1), PAGE_SIZE));
        });
        server.on("/api/" + name + "_del", call -> {
            Object uid = call.requireUser().get("uid");
            Set<String> ids = new HashSet<>(Arrays.asList(call.required("ids", "请选择要删除的商品").split(",")));
            call.server.state.list(key).removeIf(item -> String.valueOf(uid).equals(String.valueOf(item.get("uid")))
                    && ids.contains(String.valueOf(item.get("origin_id"))));
            return Reply.ok("删除成功", null);
        });
    }

    /** Everyone below uid through referrer links, at any depth. */
    static Set<String> team(State state, String uid) {
        Set<String> team = new HashSet<>();
        List<String> uplines = new ArrayList<>(Collections.singletonList(uid));
        while (!uplines.isEmpty()) {
            String upline = uplines.remove(0);
            for (Map<String, Object> user : state.users()) {
                String id = String.valueOf(user.get("uid"));
                if (upline.equals(String.valueOf(user.get("referrer"))) && team.add(id)) {
                    uplines.add(id);
                }
            }
        }
        return team;
    }

    private static String platformName(State state, String id) {
        for (Object types : state.object("order_types").values()) {
            for (Object type : (List<?>) types) {
                if (id.equals(((Map<?, ?>) type).get("id"))) {
                    return String.valueOf(((Map<?, ?>) type).get("name"));
                }
            }
        }
        return "";
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
