/*
 * Part of the stand-in API server (see StandInServer): the material feed, JD short links and the
 * pictures. Material posts (data/feeds.json "materials") name their author, whose nickname and
 * avatar the feed shows, and their goods (GoodsApi's "goods"); their share counts and copy texts
 * are kept and made here. Pictures (/img/..., of every area) are plain images of the size their
 * name gives (_WH_<w>X<h>, else 200x200), since the real picture server can't be had.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class FeedsApi {
    static final int PAGE_SIZE = 5;
    private static final Pattern SIZE = Pattern.compile("_WH_(\\d+)X(\\d+)");

    static void register(StandInServer server) {
        // Newest first, "cid" all or one category, PAGE_SIZE a page.
        server.on("/api/material_data", call -> {
            String cid = call.param("cid", "all");
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> post : call.server.state.list("materials")) {
                if ("all".equals(cid) || cid.equals(post.get("cid"))) {
                    posts.add(shown(call, post));
                }
            }
            posts.sort((a, b) -> String.valueOf(b.get("post_at")).compareTo(String.valueOf(a.get("post_at"))));
            return Reply.ok(Reply.page(posts, call.intParam("page", 1), PAGE_SIZE));
        });
        server.on("/api/material_share_num_add", call -> {
            call.requireUser();
            Map<String, Object> post = post(call);
            int shares = Integer.parseInt(String.valueOf(post.get("share_num"))) + 1;
            post.put("share_num", String.valueOf(shares));
            return Reply.ok(Reply.map("share_num", shares));
        });
        // The post's text to paste, with the goods' coupon link under the user's invite code.
        server.on("/api/material_get_content", call -> {
            Map<String, Object> user = call.requireUser();
            Map<String, Object> post = post(call);
            StringBuilder content = new StringBuilder(String.valueOf(post.get("content")));
            if (!call.param("goods_id").isEmpty()) {
                if (!call.param("goods_id").equals(post.get("goods_id"))) {
                    return Reply.fail(1, "商品已下架");
                }
                Map<String, Object> goods = goodsInfo(call, post.get("goods_id"));
                content.append("\n【券后价】￥").append(goods.get("coupon_price"))
                        .append("\n【领券购买】").append(withCode(goods.get("coupon_url"), user));
            }
            return Reply.ok(Reply.map("content", content.toString()));
        });
        // A short link to a JD coupon link under the user's invite code; /s/<id> leads there.
        server.on("/api/jd_uri", call -> {
            Map<String, Object> user = call.requireUser();
            String id = call.server.state.newId();
            call.server.state.object("short_links").put(id, withCode(call.required("coupon_url", "缺少链接"), user));
            return Reply.ok(Reply.map("shortURL", "http://" + call.headers.getFirst("Host") + "/s/" + id));
        });
        server.onPrefix("/s/", call -> {
            Object url = call.server.state.object("short_links").get(call.path.substring("/s/".length()));
            return url == null ? Reply.status(404, "text/plain", "no such link") : Reply.text("text/html; charset=utf-8",
                    "<meta http-equiv=\"refresh\" content=\"0;url=" + url + "\">");
        });
        server.onPrefix("/img/", call -> {
            Matcher size = SIZE.matcher(call.path);
            boolean sized = size.find();
            int width = sized ? Integer.parseInt(size.group(1)) : 200;
            int height = sized ? Integer.parseInt(size.group(2)) : 200;
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(Color.getHSBColor((call.path.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
            g.fillRect(0, 0, width, height);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Reply.Raw(200, "image/png", png.toByteArray());
        });
    }

    /** The post named by the "id" parameter. */
    static Map<String, Object> post(Call call) throws Call.Refused {
        for (Map<String, Object> post : call.server.state.list("materials")) {
            if (post.get("id").equals(call.param("id"))) {
                return post;
            }
        }
        throw new Call.Refused(1, "素材不存在");
    }

    /**
     * The post as the feed shows it: its author's name and avatar, its pictures' full addresses,
     * and the goods it names (its "goods_id", an item's "goods_id") from the goods data. A post
     * without pictures has no "items".
     */
    static Map<String, Object> shown(Call call, Map<String, Object> post) {
        Map<String, Object> shown = new LinkedHashMap<>(post);
        Map<String, Object> author = call.server.state.userById(String.valueOf(post.get("author")));
        shown.put("nickname", author.get("nickname"));
        shown.put("head_img", absolute(call, author.get("avatar")));
        List<Object> items = new ArrayList<>();
        for (Object item : (List<?>) post.getOrDefault("items", new ArrayList<>())) {
            Map<String, Object> copy = asMap(item).containsKey("goods_id") ? goodsInfo(call, asMap(item).get("goods_id")) : new LinkedHashMap<>(asMap(item));
            copy.put("img_url", absolute(call, copy.get("img_url")));
            items.add(copy);
        }
        shown.replace("items", items);
        shown.put("video_img", absolute(call, post.get("video_img")));
        shown.put("video_url", absolute(call, post.get("video_url")));
        shown.put("article_url", absolute(call, post.get("article_url")));
        shown.put("goods_info", "");
        shown.put("coupon_urls", new ArrayList<>());
        shown.put("estimated_earn", "0");
        if (post.containsKey("goods_id")) {
            Map<String, Object> goods = goodsInfo(call, post.get("goods_id"));
            goods.put("img_url", absolute(call, goods.get("img_url")));
            shown.put("goods_info", goods);
            shown.put("coupon_urls", Arrays.asList(goods.get("coupon_url")));
            shown.put("estimated_earn", goods.get("commission_money"));
        }
        return shown;
    }

    /** A goods of the goods data (data/goods.json) in the feed's fields; discount: the price in tenths. */
    static Map<String, Object> goodsInfo(Call call, Object id) {
        for (Map<String, Object> goods : call.server.state.list("goods")) {
            if (goods.get("origin_id").equals(id)) {
                double discount = Double.parseDouble(String.valueOf(goods.get("coupon_price"))) * 10 / Double.parseDouble(String.valueOf(goods.get("origin_price")));
                return Reply.map("img_url", ((List<?>) goods.get("small_images")).get(0), "from_id", goods.get("type"), "goods_id", id,
                        "title", goods.get("title"), "coupon_price", goods.get("coupon_price"), "coupon_money", goods.get("coupon_money"),
                        "zk_final_price", goods.get("origin_price"), "discount", String.format("%.1f", discount),
                        "commission_money", goods.get("commission_money"), "coupon_url", goods.get("coupon_url"), "volume", goods.get("volume"));
            }
        }
        throw new IllegalStateException("no goods " + id);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    /** The link with the user's invite code. */
    static String withCode(Object url, Map<String, Object> user) {
        return url + (String.valueOf(url).contains("?") ? "&" : "?") + "code=" + user.get("invite_code");
    }

    /** A path on this server ("/img/...") as a full address; other values as they are. */
    static String absolute(Call call, Object path) {
        String text = String.valueOf(path);
        return text.startsWith("/") ? "http://" + call.headers.getFirst("Host") + text : text;
    }
}
