/*
 * Part of the stand-in API server (see StandInServer): about, customer service, member equity, exchange, withdrawals and the weighted dividend.
 */
package standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MyselfApi {
    /** Goods per page of an equity category. */
    static final int GOODS_PAGE = 6;
    /** Rows per page of the withdrawal history. */
    static final int WITHDRAW_PAGE = 10;

    static void register(StandInServer server) {
        server.on("/api/user_service_qrcode", call -> Reply.ok(call.server.state.object("customer_service")));

        // Balances, payout accounts and rules of the signed-in user.
        server.on("/api/user_money", call -> {
            Map<String, Object> user = call.requireUser();
            Map<String, Object> wallet = wallet(call.server.state, user);
            Map<String, Object> rules = call.server.state.object("withdraw_rules");
            BigDecimal pending = BigDecimal.ZERO;
            for (Map<String, Object> row : withdrawals(call.server.state, user)) {
                if ("jifenbao".equals(row.get("type")) && "审核中".equals(row.get("status"))) {
                    pending = pending.add(new BigDecimal(String.valueOf(row.get("amount"))));
                }
            }
            BigDecimal jifenbao = new BigDecimal(String.valueOf(wallet.get("jifenbao")));
            return Reply.ok(Reply.map("money", wallet.get("money"), "jifenbao", jifenbao.toPlainString(),
                    "jifenbao_tixianzhong", pending.toPlainString(), "jifenbao_total", jifenbao.add(pending).toPlainString(),
                    "alipay", wallet.get("alipay"), "alipay_name", wallet.get("alipay_name"), "weixin", wallet.get("weixin"),
                    "realname", user.get("realname"), "money_guize", rules.get("money"),
                    "jifenbao_guize", rules.get("jifenbao"), "jifenbao_tishi", rules.get("jifenbao_tishi")));
        });

        // A withdrawal of the balance ("money") or of points ("jifenbao") to a bound account: it
        // leaves the balance at once and waits for review in the history.
        server.on("/api/withdraw", call -> {
            Map<String, Object> user = call.requireUser();
            Map<String, Object> wallet = wallet(call.server.state, user);
            String type = call.param("type");
            if (!"money".equals(type) && !"jifenbao".equals(type)) {
                return Reply.fail(1, "提现类型错误");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(call.required("amount", "请输入提现金额"));
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            // Points are whole, money has at most fen.
            if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > ("money".equals(type) ? 2 : 0)) {
                return Reply.fail(1, "请输入正确的提现金额");
            }
            BigDecimal balance = new BigDecimal(String.valueOf(wallet.get(type)));
            if (amount.compareTo(balance) > 0) {
                return Reply.fail(1, "可提现余额不足");
            }
            String payType = "weixin".equals(call.param("pay_type")) ? "weixin" : "alipay";
            String account = String.valueOf(wallet.get(payType));
            if (account.isEmpty()) {
                return Reply.fail(1, "weixin".equals(payType) ? "请先绑定微信" : "请先绑定支付宝");
            }
            BigDecimal left = balance.subtract(amount);
            wallet.put(type, "money".equals(type) ? left.setScale(2).toPlainString() : left.toPlainString());
            Map<String, Object> row = Reply.map("id", call.server.state.newId(), "uid", user.get("uid"), "type", type,
                    "pay_type", payType, "account", account,
                    "amount", "money".equals(type) ? amount.setScale(2).toPlainString() : amount.toPlainString(),
                    "status", "审核中", "created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            call.server.state.list("withdrawals").add(row);
            return Reply.ok("提现申请已提交", row);
        });

        // The history, newest first, a page at a time.
        server.on("/api/withdrawlist_usermoney", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : withdrawals(call.server.state, call.requireUser())) {
                boolean points = "jifenbao".equals(row.get("type"));
                rows.add(0, Reply.map("id", row.get("id"),
                        "title", (points ? "集分宝提现到" : "提现到") + ("weixin".equals(row.get("pay_type")) ? "微信" : "支付宝"),
                        "amount", "-" + row.get("amount") + (points ? "集分宝" : "元"),
                        "status", row.get("status"), "created_at", row.get("created_at")));
            }
            return Reply.ok(Reply.page(rows, call.intParam("page", 1), WITHDRAW_PAGE));
        });

        server.on("/api/exchange_record", call -> Reply.ok(rowsOf(call, "exchange_records")));
        server.on("/api/fanyong_list", call -> Reply.ok(rowsOf(call, "fanyong")));

        server.on("/api/equity_userinfo", call -> {
            Map<String, Object> user = call.requireUser();
            return Reply.ok(Reply.map("nickname", user.get("nickname"), "avatar", user.get("avatar"),
                    "level", user.get("level"), "level_name", user.get("level_name"), "level_img", ""));
        });

        server.on("/api/equity_upgrade", call -> {
            Map<String, Object> user = call.requireUser();
            Map<String, Object> next = nextLevel(call.server.state, user);
            return Reply.ok(Reply.map("growth", String.valueOf(growth(call.server.state, user)),
                    "next_level_name", next == null ? "" : next.get("name"), "next_growth", next == null ? "" : next.get("growth")));
        });

        // One level up, once the growth reaches the next level's.
        server.on("/api/equity_upgrade_level", call -> {
            Map<String, Object> user = call.requireUser();
            Map<String, Object> next = nextLevel(call.server.state, user);
            if (next == null) {
                return Reply.fail(1, "已是最高等级");
            }
            int lacking = Integer.parseInt(String.valueOf(next.get("growth"))) - growth(call.server.state, user);
            if (lacking > 0) {
                return Reply.fail(1, "成长值不足，还需" + lacking + "成长值");
            }
            user.put("level", next.get("level"));
            user.put("level_name", next.get("name"));
            return Reply.ok("升级成功，您已成为" + next.get("name"), Reply.map("level", next.get("level"), "level_name", next.get("name")));
        });

        // The growth tasks with the user's state of each: "0" to do, "1" done, "2" reward claimed.
        server.on("/api/equity_tasks", call -> {
            Map<String, Object> status = taskStatus(call.server.state, call.requireUser());
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> task : call.server.state.list("equity_tasks")) {
                Map<String, Object> row = new LinkedHashMap<>(task);
                row.put("status", status.containsKey(task.get("id")) ? status.get(task.get("id")) : "0");
                tasks.add(row);
            }
            return Reply.ok(tasks);
        });

        // A done task's reward goes to the user's growth, once.
        server.on("/api/equity_draw", call -> {
            Map<String, Object> user = call.requireUser();
            Map<String, Object> status = taskStatus(call.server.state, user);
            for (Map<String, Object> task : call.server.state.list("equity_tasks")) {
                if (task.get("id").equals(call.param("taskid")) && task.get("type").equals(call.param("type"))) {
                    Object state = status.get(task.get("id"));
                    if ("2".equals(state)) {
                        return Reply.fail(1, "奖励已领取");
                    }
                    if (!"1".equals(state)) {
                        return Reply.fail(1, "任务未完成");
                    }
                    status.put(String.valueOf(task.get("id")), "2");
                    int reward = Integer.parseInt(String.valueOf(task.get("reward")));
                    call.server.state.object("equity_growth").put(String.valueOf(user.get("uid")), String.valueOf(growth(call.server.state, user) + reward));
                    return Reply.ok("领取成功，成长值+" + reward, Reply.map("growth", String.valueOf(growth(call.server.state, user))));
                }
            }
            return Reply.fail(1, "没有该任务");
        });

        // Each category links to its page of more goods on the web.
        server.on("/api/equity_classity", call -> {
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> category : call.server.state.list("equity_classity")) {
                Map<String, Object> row = new LinkedHashMap<>(category);
                row.put("more_url", "http://" + call.headers.getFirst("Host") + "/h5/dist/#/equity/goods?cid=" + category.get("id"));
                categories.add(row);
            }
            return Reply.ok(categories);
        });

        server.on("/api/equity_goodlist", call -> {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> item : call.server.state.list("equity_goods")) {
                if (item.get("cid").equals(call.param("cid"))) {
                    goods.add(item);
                }
            }
            return Reply.ok(Reply.page(goods, call.intParam("page", 1), GOODS_PAGE));
        });
    }

    /** The user's balances and payout accounts; a user without a wallet starts with nothing. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> wallet(State state, Map<String, Object> user) {
        Map<String, Object> wallets = state.object("wallets");
        String uid = String.valueOf(user.get("uid"));
        if (!wallets.containsKey(uid)) {
            wallets.put(uid, Reply.map("money", "0.00", "jifenbao", "0", "alipay", "", "alipay_name", "", "weixin", ""));
        }
        return (Map<String, Object>) wallets.get(uid);
    }

    static List<Map<String, Object>> withdrawals(State state, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : state.list("withdrawals")) {
            if (row.get("uid").equals(user.get("uid"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The signed-in user's rows of a per-user list, newest first. */
    static List<Map<String, Object>> rowsOf(Call call, String key) throws Call.Refused {
        Map<String, Object> user = call.requireUser();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : call.server.state.list(key)) {
            if (row.get("uid").equals(user.get("uid"))) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    static int growth(State state, Map<String, Object> user) {
        Object growth = state.object("equity_growth").get(String.valueOf(user.get("uid")));
        return growth == null ? 0 : Integer.parseInt(String.valueOf(growth));
    }

    /** The level above the user's, or null at the top. */
    static Map<String, Object> nextLevel(State state, Map<String, Object> user) {
        for (Map<String, Object> level : state.list("equity_levels")) {
            if (Integer.parseInt(String.valueOf(level.get("level"))) > Integer.parseInt(String.valueOf(user.get("level")))) {
                return level;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> taskStatus(State state, Map<String, Object> user) {
        Map<String, Object> all = state.object("equity_task_status");
        String uid = String.valueOf(user.get("uid"));
        if (!all.containsKey(uid)) {
            all.put(uid, new LinkedHashMap<String, Object>());
        }
        return (Map<String, Object>) all.get(uid);
    }
}
