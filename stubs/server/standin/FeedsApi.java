/*
 * Part of the stand-in API server (see StandInServer): the material feed, the short-video coupon feed and banners.
 * Material posts (data/feeds.json "materials") name their author, whose nickname and avatar the
 * feed shows; their share counts and copy texts are kept and made here. Pictures are served under
 * /img/ as plain images of the size their name gives (_WH_<w>X<h>), since the real picture server
 * can't be had.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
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
            if (post.get("goods_info") instanceof Map && !call.param("goods_id").isEmpty()) {
                Map<?, ?> goods = (Map<?, ?>) post.get("goods_info");
                if (!call.param("goods_id").equals(goods.get("goods_id"))) {
                    return Reply.fail(1, "商品已下架");
                }
                content.append("\n【券后价】￥").append(goods.get("coupon_price"))
                        .append("\n【领券购买】").append(goods.get("coupon_url")).append("&code=").append(user.get("invite_code"));
            }
            return Reply.ok(Reply.map("content", content.toString()));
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

    /** The post as the feed shows it: its author's name and avatar, its pictures' full addresses. */
    static Map<String, Object> shown(Call call, Map<String, Object> post) {
        Map<String, Object> shown = new LinkedHashMap<>(post);
        Map<String, Object> author = call.server.state.userById(String.valueOf(post.get("author")));
        shown.put("nickname", author.get("nickname"));
        shown.put("head_img", absolute(call, author.get("avatar")));
        List<Object> items = new ArrayList<>();
        for (Object item : (List<?>) post.get("items")) {
            Map<String, Object> copy = new LinkedHashMap<>(asMap(item));
            copy.put("img_url", absolute(call, copy.get("img_url")));
            items.add(copy);
        }
        shown.put("items", items);
        shown.put("video_img", absolute(call, post.get("video_img")));
        shown.put("video_url", absolute(call, post.get("video_url")));
        shown.put("article_url", absolute(call, post.get("article_url")));
        if (post.get("goods_info") instanceof Map) {
            Map<String, Object> goods = new LinkedHashMap<>(asMap(post.get("goods_info")));
            goods.put("img_url", absolute(call, goods.get("img_url")));
            shown.put("goods_info", goods);
        }
        return shown;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    /** A path on this server ("/img/...") as a full address; other values as they are. */
    static String absolute(Call call, Object path) {
        String text = String.valueOf(path);
        return text.startsWith("/") ? "http://" + call.headers.getFirst("Host") + text : text;
    }
}
