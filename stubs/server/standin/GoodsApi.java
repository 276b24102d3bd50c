/*
 * Part of the stand-in API server (see StandInServer): goods details, shops and comments, sharing and WeChat group sending.
 * Data (data/goods.json): "goods" (each with origin_id, type = source 11 Taobao / 12 Tmall / 21 JD /
 * 31 Pdd / 41 Vip, prices, coupon, commissions, pictures, shop, comments, token and share text),
 * "wx_groups" (uid -> the user's WeChat groups), and the sends it records, "group_sends" and
 * "pyq_sends". Favourites are the "favourites" records of OrdersApi (uid and the goods fields).
 * The share picture is one placeholder (data/goods_picture.png); FeedsApi serves the /img/ pictures.
 */
package standin;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GoodsApi {
    static final int DOUQUAN_PAGE_SIZE = 3;

    static void register(StandInServer server) {
        // Details: Taobao and Tmall, Pdd, Vip, and the list form for one source (JD).
        server.on("/api/goods_tb_detail", call -> Reply.ok(detail(call, goods(call, "11", "12"))));
        server.on("/api/goods_item", call -> Reply.ok(detail(call, goods(call, "31"))));
        server.on("/api/weipinhui_detail", call -> Reply.ok(detail(call, goods(call, "41"))));
        server.on("/api/material_detail", call -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> item : call.server.state.list("goods")) {
                if (item.get("origin_id").equals(call.param("goods_id")) && item.get("type").equals(call.param("from_id"))) {
                    found.add(detail(call, item));
                }
            }
            return Reply.ok(found);
        });

        // The short-video feed: goods with a video, DOUQUAN_PAGE_SIZE from the cursor min_id (1 first).
        server.on("/api/douquan_goods_list", call -> {
            List<Object> videos = new ArrayList<>();
            for (Map<String, Object> item : call.server.state.list("goods")) {
                if (item.containsKey("video_url")) {
                    videos.add(detail(call, item));
                }
            }
            int from = Math.max(1, call.intParam("min_id", 1));
            List<Object> page = Reply.page(videos.subList(Math.min(from - 1, videos.size()), videos.size()), 1, DOUQUAN_PAGE_SIZE);
            return Reply.ok(Reply.map("goodsList", page, "min_id", String.valueOf(from + page.size())));
        });

        // Favourite toggle of the signed-in user, kept with OrdersApi's favourites.
        server.on("/api/collection", call -> {
            String uid = String.valueOf(call.requireUser().get("uid"));
            String id = call.required("goods_id", "缺少商品");
            List<Map<String, Object>> favourites = call.server.state.list("favourites");
            if (favourites.removeIf(row -> uid.equals(row.get("uid")) && id.equals(row.get("origin_id")))) {
                return Reply.ok("已取消收藏", Reply.map("collectStatus", "0"));
            }
            Map<String, Object> row = Reply.map("uid", uid, "origin_id", id, "type", call.param("from"), "created_at", now());
            for (String key : Arrays.asList("title", "thumb", "coupon_price", "origin_price", "coupon_money", "commission_money",
                    "commission_rate", "level_commission_money", "coupon_url", "volume")) {
                row.put(key, call.param(key));
            }
            favourites.add(row);
            return Reply.ok("收藏成功", Reply.map("collectStatus", "1"));
        });

        // Authorised users have a Taobao relation id in "taobao_auth" (data/services.json).
        server.on("/api/get_tb_auth", call -> {
            Object relation = call.server.state.object("taobao_auth").get(String.valueOf(call.requireUser().get("uid")));
            return Reply.ok(Reply.map("if_auth_taobao", relation == null ? "1" : "0"));
        });

        // Share texts: the buying token (the Taobao token, else the coupon link), the share text,
        // and the app's download page with the sharer's invite code.
        server.on("/api/taobao_goods_share", call -> {
            Map<String, Object> user = call.requireUser();
            Map<String, Object> item = goods(call, "11", "12", "21", "31", "41");
            return Reply.ok(Reply.map("tkl", token(item), "share_text", item.get("share_text"),
                    "download_url", "http://" + call.headers.getFirst("Host") + "/h5/dist/#/download?code=" + user.get("invite_code")));
        });

        // Token parsing: the share text of the goods that the token or link names.
        server.on("/api/tkl_detail", call -> {
            String tkl = call.required("tkl", "请输入口令");
            for (Map<String, Object> item : call.server.state.list("goods")) {
                if (tkl.equals(token(item))) {
                    return Reply.ok(item.get("title") + "\n【原价】￥" + item.get("origin_price") + "\n【券后价】￥"
                            + item.get("coupon_price") + "\n" + tkl);
                }
            }
            return Reply.fail(1, "口令无法识别");
        });

        // The share picture of a goods; this stand-in draws nothing and serves its picture.
        server.on("/api/share_iamge_material", call -> {
            goods(call, "11", "12", "21", "31", "41");
            return picture();
        });

        // WeChat group sending (FaDanService).
        server.on("/api/getweixin_grouplist", call -> Reply.ok(Reply.map("group_list", groups(call))));
        server.on("/api/send_to_winxin_group", call -> {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> group : groups(call)) {
                ids.add(group.get("group_id"));
            }
            String groupIds = call.required("group_ids", "请选择群");
            if (!ids.containsAll(Arrays.asList(groupIds.split(",")))) {
                return Reply.fail(1, "群不存在");
            }
            goods(call, "11", "12", "21", "31", "41");
            call.server.state.list("group_sends").add(Reply.map("uid", call.user().get("uid"), "group_ids", groupIds,
                    "goods_id", call.param("goods_id"), "plat", call.param("plat"), "type", call.required("type", "缺少发送方式"), "created_at", now()));
            return Reply.ok("发送成功", null);
        });
        server.on("/api/send_to_pyq", call -> {
            Map<String, Object> user = call.requireUser();
            goods(call, "11", "12", "21", "31", "41");
            call.server.state.list("pyq_sends").add(Reply.map("uid", user.get("uid"), "goods_id", call.param("goods_id"),
                    "plat", call.param("plat"), "created_at", now()));
            return Reply.ok("发送成功", null);
        });
    }

    /** The goods named by goods_id, of one of the sources; refused with code 1 otherwise. */
    static Map<String, Object> goods(Call call, String... sources) throws Call.Refused {
        String id = call.required("goods_id", "缺少商品");
        for (Map<String, Object> item : call.server.state.list("goods")) {
            if (id.equals(item.get("origin_id")) && Arrays.asList(sources).contains(item.get("type"))) {
                return item;
            }
        }
        throw new Call.Refused(1, "商品不存在");
    }

    /**
     * The goods as the app reads it: addresses on this server (the comments' ones without the
     * scheme, as the marketplace gives them), the list fields (thumb, zk_final_price, shop) and
     * whether the signed-in user has it among the favourites.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> detail(Call call, Map<String, Object> item) {
        String host = "//" + call.headers.getFirst("Host");
        Map<String, Object> data = (Map<String, Object>) withHost(item, "http:" + host);
        if (item.containsKey("rate")) {
            data.put("rate", withHost(item.get("rate"), host));
        }
        data.put("thumb", ((List<Object>) data.get("small_images")).get(0));
        data.put("zk_final_price", item.get("origin_price"));
        data.put("shop", Reply.map("title", item.get("shopName")));
        Map<String, Object> user = call.user();
        String collected = "0";
        for (Map<String, Object> row : call.server.state.list("favourites")) {
            if (user != null && user.get("uid").equals(row.get("uid")) && item.get("origin_id").equals(row.get("origin_id"))) {
                collected = "1";
            }
        }
        data.put("is_collection", collected);
        return data;
    }

    /** A copy of value in which the server paths ("/img/...", "/video/...") start with prefix. */
    @SuppressWarnings("unchecked")
    static Object withHost(Object value, String prefix) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                copy.put(entry.getKey(), withHost(entry.getValue(), prefix));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object element : (List<Object>) value) {
                copy.add(withHost(element, prefix));
            }
            return copy;
        }
        if (value instanceof String && (((String) value).startsWith("/img/") || ((String) value).startsWith("/video/"))) {
            return prefix + value;
        }
        return value;
    }

    /** What buys the goods: the Taobao token, else the coupon link. */
    static String token(Map<String, Object> item) {
        return String.valueOf(item.containsKey("tbk_pwd") ? item.get("tbk_pwd") : item.get("coupon_url"));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> groups(Call call) throws Call.Refused {
        Object groups = call.server.state.object("wx_groups").get(String.valueOf(call.requireUser().get("uid")));
        return groups == null ? new ArrayList<>() : (List<Map<String, Object>>) groups;
    }

    static Reply.Raw picture() throws Exception {
        return new Reply.Raw(200, "image/png", Files.readAllBytes(new File(State.DATA_DIR, "goods_picture.png").toPath()));
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
