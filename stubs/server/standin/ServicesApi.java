/*
 * Part of the stand-in API server (see StandInServer): the service calls no screen uses yet (config
 * lookups, messages, tasks and sign-in, live, WeChat and Alipay details, guide and welcome pictures,
 * the H5 version file). Data from stubs/server/data/services.json.
 */
package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ServicesApi {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer server) {
        registerConfig(server);
        registerMessages(server);
        registerTasks(server);
        registerLive(server);
        registerLogin(server);
    }

    private static void registerConfig(StandInServer server) {
        server.on("/api/auto_page_config", call -> {
            Object page = call.server.state.object("auto_pages").get(call.param("id"));
            return page == null ? Reply.fail(1, "页面不存在") : Reply.ok(page);
        });
        server.on("/api/get_config", call -> {
            String name = call.param("name");
            Object value = call.server.state.object("named_configs").get(name);
            return value == null ? Reply.fail(1, "没有该配置: " + name) : Reply.ok(Reply.map("name", name, "value", value));
        });
        server.on("/api/home_slides", call -> Reply.ok(absolute(call, sorted(enabled(call.server.state.list("home_slides"))), "image", "link")));
        server.on("/api/material_cate", call -> Reply.ok(sorted(enabled(call.server.state.list("material_cates")))));
        // The news ticker: what users did lately, newest first, under their nicknames.
        server.on("/api/home_bobao_list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> news : newestFirst(call.server.state.list("bobao"))) {
                Map<String, Object> user = call.server.state.userById(String.valueOf(news.get("uid")));
                String nickname = String.valueOf(user.get("nickname"));
                list.add(Reply.map("uid", news.get("uid"), "nickname", nickname, "avatar", user.get("avatar"),
                        "content", (nickname + " " + news.get("text") + " " + news.get("amount")).trim(), "created_at", news.get("created_at")));
            }
            return Reply.ok(list);
        });
        server.on("/api/home_search_guide", call -> Reply.ok(call.server.state.object("search_guide")));
        server.on("/api/search_isyouhuiquan", call -> Reply.ok(Reply.map("is_youhuiquan",
                call.server.state.object("named_configs").get("search_coupon_only"))));
        // The ad of the moment: the first whose time window holds now, or none.
        server.on("/api/get_app_ad_info", call -> {
            List<Map<String, Object>> ads = current(call.server.state.list("app_ads"));
            return Reply.ok(ads.isEmpty() ? Reply.map() : absolute(call, ads, "image", "link").get(0));
        });
        // A user applies once for the coupon service; asking again shows the application made.
        server.on("/api/user_applingquan", call -> {
            String uid = uid(call);
            Map<String, Object> applications = call.server.state.object("coupon_applications");
            if (applications.containsKey(uid)) {
                return Reply.ok("已申请", applications.get(uid));
            }
            Map<String, Object> application = Reply.map("id", call.server.state.newId(), "uid", uid, "status", "0", "created_at", now());
            applications.put(uid, application);
            return Reply.ok("申请成功", application);
        });
        // The H5 pages' version file, at HTML_VERSION with "dist/#" replaced by "uqWeb".
        server.on("/h5/uqWeb/version.xml", call -> {
            Map<String, Object> version = call.server.state.object("h5_version");
            return Reply.text("text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<h5>\n  <version>"
                    + version.get("version") + "</version>\n  <info>" + version.get("info") + "</info>\n</h5>\n");
        });
    }

    private static void registerMessages(StandInServer server) {
        // Past the last page there are no more announcements: code 1.
        server.on("/api/announcement", call -> {
            List<Map<String, Object>> page = Reply.page(newestFirst(call.server.state.list("announcements")), call.intParam("page", 1), PAGE_SIZE);
            return page.isEmpty() ? Reply.fail(1, "没有更多公告了") : Reply.ok(page);
        });
        server.on("/api/message_list", call -> Reply.ok(Reply.page(messages(call, null), call.intParam("page", 1), PAGE_SIZE)));
        // Each kind of message with its unread count and latest title.
        server.on("/api/msg_notice", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> type : call.server.state.list("msg_types")) {
                List<Map<String, Object>> messages = messages(call, String.valueOf(type.get("type")));
                int unread = 0;
                for (Map<String, Object> message : messages) {
                    unread += "0".equals(message.get("is_read")) ? 1 : 0;
                }
                list.add(Reply.map("type", type.get("type"), "title", type.get("title"), "unread", String.valueOf(unread),
                        "last", messages.isEmpty() ? "" : messages.get(0).get("title"),
                        "last_time", messages.isEmpty() ? "" : messages.get(0).get("created_at")));
            }
            return Reply.ok(list);
        });
        server.on("/api/msg_notice_detail_list", call ->
                Reply.ok(Reply.page(messages(call, call.param("type")), call.intParam("page", 1), PAGE_SIZE)));
        // Marks every message of the type read.
        server.on("/api/msg_change_status", call -> {
            int changed = 0;
            for (Map<String, Object> message : messages(call, call.param("type"))) {
                if (!"1".equals(message.put("is_read", "1"))) {
                    changed++;
                }
            }
            return Reply.ok(Reply.map("type", call.param("type"), "changed", String.valueOf(changed)));
        });
    }

    private static void registerTasks(StandInServer server) {
        // A task is 0 to do, 1 done (its reward to draw) or 2 drawn; daily tasks for the day.
        server.on("/api/taskinfp", call -> {
            String uid = uid(call);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> task : call.server.state.list("daily_tasks")) {
                Map<String, Object> row = new LinkedHashMap<>(task);
                row.put("status", taskStatus(call, uid, task));
                tasks.add(row);
            }
            Map<String, Object> sign = signIn(call, uid);
            return Reply.ok(Reply.map("tasks", tasks, "points", points(call, uid),
                    "sign", Reply.map("today", today().equals(sign.get("last")) ? "1" : "0", "days", sign.get("days"))));
        });
        server.on("/api/gettask", call -> {
            String uid = uid(call);
            Map<String, Object> task = task(call);
            if (!"0".equals(taskStatus(call, uid, task))) {
                return Reply.fail(1, "任务已完成");
            }
            records(call, uid).put(taskKey(task), "1");
            return Reply.ok("任务完成", Reply.map("id", task.get("id"), "status", "1"));
        });
        server.on("/api/task_draw", call -> {
            String uid = uid(call);
            Map<String, Object> task = task(call);
            String status = taskStatus(call, uid, task);
            if (!"1".equals(status)) {
                return Reply.fail(1, "0".equals(status) ? "任务未完成" : "奖励已领取");
            }
            records(call, uid).put(taskKey(task), "2");
            return Reply.ok("领取成功", Reply.map("id", task.get("id"), "reward", task.get("reward"),
                    "points", addPoints(call, uid, String.valueOf(task.get("reward")))));
        });
        // One sign-in a day; days counts the days in a row.
        server.on("/api/tasksign", call -> {
            String uid = uid(call);
            Map<String, Object> sign = signIn(call, uid);
            String today = today();
            if (today.equals(sign.get("last"))) {
                return Reply.fail(1, "今天已经签到过了");
            }
            boolean inARow = LocalDate.now().minusDays(1).toString().equals(sign.get("last"));
            sign.put("days", String.valueOf(inARow ? Integer.parseInt(String.valueOf(sign.get("days"))) + 1 : 1));
            sign.put("last", today);
            String reward = String.valueOf(call.server.state.object("named_configs").get("sign_in_reward"));
            return Reply.ok("签到成功", Reply.map("days", sign.get("days"), "reward", reward, "points", addPoints(call, uid, reward)));
        });
    }

    @SuppressWarnings("unchecked")
    private static void registerLive(StandInServer server) {
        // The viewer's side: settings, hosts, their videos, entering and leaving a room, its goods.
        server.on("/api/live_config", call -> {
            Map<String, Object> host = host(call, uid(call));
            Map<String, Object> data = new LinkedHashMap<>((Map<String, Object>) call.server.state.object("live_settings").get("host"));
            data.put("is_host", host == null ? "0" : "1");
            data.put("host_status", host == null ? "" : host.get("status"));
            return Reply.ok(data);
        });
        server.on("/api/cs_live_config", call -> Reply.ok(call.server.state.object("live_settings").get("custom")));
        server.on("/api/get_live_list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> stream : call.server.state.list("live_streams")) {
                if ("1".equals(stream.get("status"))) {
                    list.add(streamRow(call, stream));
                }
            }
            return Reply.ok(list);
        });
        server.on("/api/host_list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> host : call.server.state.list("live_hosts")) {
                list.add(hostRow(call, host));
            }
            return Reply.ok(list);
        });
        server.on("/api/get_host_info_cs", call -> {
            Map<String, Object> host = host(call, call.param("host_uid"));
            if (host == null) {
                return Reply.fail(1, "主播不存在");
            }
            return Reply.ok(hostRow(call, host));
        });
        server.on("/api/cs_video_list", call -> Reply.ok(videos(call, call.param("host_uid"))));
        server.on("/api/cs_get_video_url", call -> Reply.ok(videoUrl(call, video(call, null))));
        server.on("/api/cs_into_live", call -> {
            String uid = uid(call);
            Map<String, Object> stream = stream(call);
            if (!"1".equals(stream.get("status"))) {
                return Reply.fail(1, "直播已结束");
            }
            if (!online(stream).contains(uid)) {
                online(stream).add(uid);
            }
            return Reply.ok(Reply.map("stream_id", stream.get("stream_id"), "online", String.valueOf(online(stream).size())));
        });
        server.on("/api/cs_leave_live", call -> {
            String uid = uid(call);
            Map<String, Object> stream = stream(call);
            online(stream).remove(uid);
            return Reply.ok(Reply.map("stream_id", stream.get("stream_id"), "online", String.valueOf(online(stream).size())));
        });
        server.on("/api/cs_goods_list", call -> Reply.ok(stream(call).get("goods")));
        server.on("/api/cs_talk_setting", call -> Reply.ok(call.server.state.list("live_talks")));
        // type 1 shares the room, 2 follows or unfollows the host, 3 joins the host's group.
        server.on("/api/cs_set_fans", call -> {
            String uid = uid(call);
            Map<String, Object> host = host(call, call.param("host_uid"));
            if (host == null) {
                return Reply.fail(1, "主播不存在");
            }
            String type = call.param("type");
            if ("1".equals(type)) {
                host.put("shares", String.valueOf(Integer.parseInt(String.valueOf(host.get("shares"))) + 1));
            } else if ("2".equals(type)) {
                if (!members(host, "fans").remove(uid)) {
                    members(host, "fans").add(uid);
                }
            } else if ("3".equals(type)) {
                if (!members(host, "group").contains(uid)) {
                    members(host, "group").add(uid);
                }
            } else {
                return Reply.fail(1, "未知操作");
            }
            return Reply.ok(hostRow(call, host));
        });

        // The host's side: applying, the host's details, streams, goods, viewers and recordings.
        server.on("/api/apply_host", call -> {
            String uid = uid(call);
            Map<String, Object> host = host(call, uid);
            if (host != null) {
                return Reply.ok("您已经是主播了", host);
            }
            Map<String, Object> user = call.server.state.userById(uid);
            host = Reply.map("uid", uid, "nickname", user.get("nickname"), "avatar", user.get("avatar"), "slogan", "",
                    "province", "", "city", "", "area", "", "status", "1", "fans", new ArrayList<>(), "group", new ArrayList<>(), "shares", "0");
            call.server.state.list("live_hosts").add(host);
            return Reply.ok("申请成功", host);
        });
        server.on("/api/get_host_info", call -> {
            Map<String, Object> host = requireHost(call);
            Map<String, Object> data = hostRow(call, host);
            data.put("province", host.get("province"));
            data.put("city", host.get("city"));
            data.put("area", host.get("area"));
            data.put("videos", String.valueOf(videos(call, String.valueOf(host.get("uid"))).size()));
            return Reply.ok(data);
        });
        server.on("/api/set_hostinfo", call -> {
            Map<String, Object> host = requireHost(call);
            call.required("nickname", "请输入主播昵称");
            for (String key : new String[]{"nickname", "avatar", "slogan", "province", "city", "area"}) {
                host.put(key, call.param(key));
            }
            return Reply.ok("保存成功", host);
        });
        server.on("/api/create_live_stream", call -> {
            Map<String, Object> host = requireHost(call);
            String id = "s" + call.server.state.newId();
            Map<String, Object> stream = Reply.map("stream_id", id, "host_uid", host.get("uid"), "slogan", host.get("slogan"), "image", "",
                    "status", "0", "touping", "", "online", new ArrayList<>(), "goods", new ArrayList<>());
            call.server.state.list("live_streams").add(stream);
            Map<String, Object> data = new LinkedHashMap<>(stream);
            data.put("push_url", "rtmp://" + call.headers.getFirst("Host").split(":")[0] + "/live/" + id);
            return Reply.ok(data);
        });
        // status is one of the talk list's; a stream that ends empties its room and leaves a recording.
        server.on("/api/push_status", call -> {
            Map<String, Object> stream = ownStream(call);
            String status = call.param("status");
            boolean known = false;
            for (Map<String, Object> talk : call.server.state.list("live_talks")) {
                known |= status.equals(talk.get("status"));
            }
            if (!known) {
                return Reply.fail(1, "未知的直播状态");
            }
            if ("2".equals(status) && !"2".equals(stream.get("status"))) {
                online(stream).clear();
                String videoId = "v" + call.server.state.newId();
                call.server.state.list("live_videos").add(Reply.map("video_id", videoId, "host_uid", stream.get("host_uid"),
                        "title", stream.get("slogan") + "回放", "url", "/live/" + videoId + ".mp4", "created_at", now()));
            }
            stream.put("status", status);
            return Reply.ok(stream);
        });
        server.on("/api/set_live_img", call -> {
            Map<String, Object> stream = ownStream(call);
            stream.put("slogan", call.param("slogan"));
            stream.put("image", call.param("image"));
            return Reply.ok(stream);
        });
        server.on("/api/talk_list", call -> Reply.ok(call.server.state.list("live_talks")));
        server.on("/api/host_goods_list", call -> Reply.ok(ownStream(call).get("goods")));
        // type 1 makes the goods the one being presented (and no other of its stream), 0 stops it.
        server.on("/api/set_current_goods", call -> {
            String uid = String.valueOf(requireHost(call).get("uid"));
            for (Map<String, Object> stream : call.server.state.list("live_streams")) {
                List<Map<String, Object>> goods = goods(stream);
                for (Map<String, Object> item : goods) {
                    if (uid.equals(stream.get("host_uid")) && call.param("id").equals(item.get("id"))) {
                        for (Map<String, Object> other : goods) {
                            other.put("current", "0");
                        }
                        item.put("current", "1".equals(call.param("type")) ? "1" : "0");
                        return Reply.ok(goods);
                    }
                }
            }
            return Reply.fail(1, "商品不存在");
        });
        server.on("/api/online_user_list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object uid : online(ownStream(call))) {
                Map<String, Object> user = call.server.state.userById(String.valueOf(uid));
                list.add(Reply.map("uid", uid, "nickname", user.get("nickname"), "avatar", user.get("avatar")));
            }
            return Reply.ok(list);
        });
        server.on("/api/online_user_num", call -> Reply.ok(Reply.map("num", String.valueOf(online(ownStream(call)).size()))));
        // Casting: the text the host puts on the room's screen.
        server.on("/api/touping", call -> {
            Map<String, Object> stream = ownStream(call);
            stream.put("touping", call.param("msg"));
            return Reply.ok(Reply.map("stream_id", stream.get("stream_id"), "touping", stream.get("touping")));
        });
        server.on("/api/video_list", call -> Reply.ok(videos(call, String.valueOf(requireHost(call).get("uid")))));
        server.on("/api/get_video_url", call -> Reply.ok(videoUrl(call, video(call, uid(call)))));
        server.on("/api/del_record_file", call -> {
            Map<String, Object> video = video(call, uid(call));
            call.server.state.list("live_videos").remove(video);
            return Reply.ok("删除成功", Reply.map("video_id", video.get("video_id")));
        });
    }

    @SuppressWarnings("unchecked")
    private static void registerLogin(StandInServer server) {
        server.on("/api/alipay_info", call -> {
            Object account = call.server.state.object("alipay_accounts").get(uid(call));
            Map<String, Object> data = account == null ? Reply.map("alipay_account", "", "alipay_name", "") : new LinkedHashMap<>((Map<String, Object>) account);
            data.put("is_bind", account == null ? "0" : "1");
            return Reply.ok(data);
        });
        // The token comes as a parameter; a user who has not authorised Taobao gets the page to do it.
        server.on("/api/auth_taobao", call -> {
            Map<String, Object> user = call.server.state.userByToken(call.param("token"));
            if (user == null) {
                return Reply.fail(403, "请先登录");
            }
            Object relation = call.server.state.object("taobao_auth").get(String.valueOf(user.get("uid")));
            if (relation != null) {
                return Reply.ok(Reply.map("is_auth", "1", "relation_id", relation));
            }
            return Reply.ok(Reply.map("is_auth", "0", "auth_url", "http://" + call.headers.getFirst("Host")
                    + call.server.state.object("app_design").get("OAUTHURL") + "?uid=" + user.get("uid") + "&biz_id=" + call.param("biz_id")));
        });
        // WeChat log-in as LoginApi's: WeChat's server tells which account (openid) a code stands for
        // (state "wx_codes"). An account no user has bound gets a WeChat access token to bind a phone
        // with (bindWeixin: an SMS code of type "bind"), which registers the phone when no user has it.
        server.on("/api/we_login", call -> {
            State state = call.server.state;
            if (!call.param("code").isEmpty()) {
                Object openid = state.object("wx_codes").remove(call.param("code"));
                if (openid == null) {
                    return Reply.fail(1, "微信授权失败，请重试");
                }
                for (Map<String, Object> user : state.users()) {
                    if (openid.equals(user.get("wx_openid"))) {
                        return session(call, user);
                    }
                }
                String accessToken = "wxat" + state.newId();
                state.object("wx_access_tokens").put(accessToken, openid);
                return Reply.ok(Reply.map("mustBindMobile", "1", "openid", openid, "access_token", accessToken));
            }
            String openid = call.param("openid");
            if (!openid.equals(state.object("wx_access_tokens").get(call.param("access_token")))) {
                return Reply.fail(1, "微信授权失败，请重试");
            }
            String mobile = call.required("mobile", "请输入手机号");
            Map<String, Object> inviter = null;
            for (Map<String, Object> user : state.users()) {
                inviter = call.param("invite_code").equalsIgnoreCase(String.valueOf(user.get("invite_code"))) ? user : inviter;
            }
            if (!call.param("invite_code").isEmpty() && inviter == null) {
                return Reply.fail(1, "邀请码不存在");
            }
            LoginApi.checkCode(state, mobile, "bind", call.required("sms_code", "请输入验证码"));
            Map<String, Object> user = state.userByMobile(mobile);
            if (user == null) {
                String uid = state.newId();
                user = Reply.map("uid", uid, "nickname", "用户" + mobile.substring(7), "mobile", mobile, "wx_number", "", "realname", "",
                        "avatar", "", "invite_code", "YQ" + uid, "referrer", inviter == null ? "" : inviter.get("uid"), "level", "1",
                        "level_name", "会员", "biz_id", state.users().get(0).get("biz_id"), "wx_openid", "", "created_at", now());
                state.users().add(user);
            } else if (!"".equals(user.get("wx_openid")) && !openid.equals(user.get("wx_openid"))) {
                return Reply.fail(1, "该手机号已绑定其他微信");
            }
            state.object("wx_access_tokens").remove(call.param("access_token"));
            user.put("wx_openid", openid);
            return session(call, user);
        });
        server.on("/api/enter_guide_page", call -> Reply.ok(absolute(call, sorted(call.server.state.list("guide_pages")), "image")));
        server.on("/api/enter_welcome_page", call -> {
            List<Map<String, Object>> images = current(call.server.state.list("welcome_images"));
            return Reply.ok(images.isEmpty() ? Reply.map() : absolute(call, images, "image", "link").get(0));
        });
    }

    private static String uid(Call call) throws Call.Refused {
        return String.valueOf(call.requireUser().get("uid"));
    }

    /** A new session for the user, answered as LoginApi answers a log-in. */
    private static Map<String, Object> session(Call call, Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.put("token", call.server.state.newSession(user));
        data.put("mustBindMobile", "0");
        data.put("push_tags", Arrays.asList("level_" + user.get("level"), "biz_" + user.get("biz_id")));
        return Reply.ok("登录成功", data);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static List<Map<String, Object>> enabled(List<Map<String, Object>> list) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : list) {
            if ("1".equals(row.get("status"))) {
                result.add(row);
            }
        }
        return result;
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> list) {
        List<Map<String, Object>> result = new ArrayList<>(list);
        result.sort(Comparator.comparing(row -> Integer.parseInt(String.valueOf(row.get("sort")))));
        return result;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        List<Map<String, Object>> result = new ArrayList<>(list);
        result.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("created_at"))).reversed());
        return result;
    }

    /** The rows whose start..end window holds the present time. */
    private static List<Map<String, Object>> current(List<Map<String, Object>> list) {
        String now = now();
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : list) {
            if (now.compareTo(String.valueOf(row.get("start"))) >= 0 && now.compareTo(String.valueOf(row.get("end"))) <= 0) {
                result.add(row);
            }
        }
        return result;
    }

    /** Copies of the rows with the server's own paths under keys made into addresses on this server. */
    private static List<Map<String, Object>> absolute(Call call, List<Map<String, Object>> list, String... keys) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : list) {
            Map<String, Object> copy = new LinkedHashMap<>(row);
            for (String key : keys) {
                String value = String.valueOf(copy.get(key));
                if (value.startsWith("/")) {
                    copy.put(key, "http://" + call.headers.getFirst("Host") + value);
                }
            }
            result.add(copy);
        }
        return result;
    }

    /** The signed-in user's messages (of the type, unless null), newest first. */
    private static List<Map<String, Object>> messages(Call call, String type) throws Call.Refused {
        String uid = uid(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> message : newestFirst(call.server.state.list("user_messages"))) {
            if (uid.equals(message.get("uid")) && (type == null || type.equals(message.get("type")))) {
                list.add(message);
            }
        }
        return list;
    }

    private static Map<String, Object> task(Call call) throws Call.Refused {
        for (Map<String, Object> task : call.server.state.list("daily_tasks")) {
            if (call.param("id").equals(task.get("id")) && call.param("type").equals(task.get("type"))) {
                return task;
            }
        }
        throw new Call.Refused(1, "任务不存在");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> records(Call call, String uid) {
        return (Map<String, Object>) call.server.state.object("task_records").computeIfAbsent(uid, key -> new LinkedHashMap<String, Object>());
    }

    private static String taskStatus(Call call, String uid, Map<String, Object> task) {
        return String.valueOf(records(call, uid).getOrDefault(taskKey(task), "0"));
    }

    /** A daily task starts again each day. */
    private static String taskKey(Map<String, Object> task) {
        return task.get("id") + ("daily".equals(task.get("type")) ? "@" + today() : "");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> signIn(Call call, String uid) {
        return (Map<String, Object>) call.server.state.object("sign_ins").computeIfAbsent(uid, key -> Reply.map("last", "", "days", "0"));
    }

    private static String points(Call call, String uid) {
        return String.valueOf(call.server.state.object("task_points").getOrDefault(uid, "0"));
    }

    private static String addPoints(Call call, String uid, String amount) {
        String points = String.valueOf(Integer.parseInt(points(call, uid)) + Integer.parseInt(amount));
        call.server.state.object("task_points").put(uid, points);
        return points;
    }

    private static Map<String, Object> host(Call call, String uid) {
        for (Map<String, Object> host : call.server.state.list("live_hosts")) {
            if (uid.equals(host.get("uid"))) {
                return host;
            }
        }
        return null;
    }

    private static Map<String, Object> requireHost(Call call) throws Call.Refused {
        Map<String, Object> host = host(call, uid(call));
        if (host == null) {
            throw new Call.Refused(1, "您还不是主播");
        }
        return host;
    }

    /** A host as viewers see it: followers, whether the caller follows, and the room on air. */
    private static Map<String, Object> hostRow(Call call, Map<String, Object> host) {
        Map<String, Object> user = call.user();
        String living = "";
        for (Map<String, Object> stream : call.server.state.list("live_streams")) {
            if (host.get("uid").equals(stream.get("host_uid")) && "1".equals(stream.get("status"))) {
                living = String.valueOf(stream.get("stream_id"));
            }
        }
        return Reply.map("uid", host.get("uid"), "nickname", host.get("nickname"), "avatar", host.get("avatar"), "slogan", host.get("slogan"),
                "fans", String.valueOf(members(host, "fans").size()), "group", String.valueOf(members(host, "group").size()), "shares", host.get("shares"),
                "is_follow", user != null && members(host, "fans").contains(String.valueOf(user.get("uid"))) ? "1" : "0", "stream_id", living);
    }

    private static Map<String, Object> streamRow(Call call, Map<String, Object> stream) {
        Map<String, Object> row = absolute(call, Collections.singletonList(stream), "image").get(0);
        row.remove("online");
        row.remove("goods");
        row.put("online_num", String.valueOf(online(stream).size()));
        row.put("nickname", host(call, String.valueOf(stream.get("host_uid"))).get("nickname"));
        return row;
    }

    private static Map<String, Object> stream(Call call) throws Call.Refused {
        for (Map<String, Object> stream : call.server.state.list("live_streams")) {
            if (call.param("stream_id").equals(stream.get("stream_id"))) {
                return stream;
            }
        }
        throw new Call.Refused(1, "直播间不存在");
    }

    /** The stream the request names, when it is the signed-in host's own. */
    private static Map<String, Object> ownStream(Call call) throws Call.Refused {
        Map<String, Object> stream = stream(call);
        if (!String.valueOf(requireHost(call).get("uid")).equals(stream.get("host_uid"))) {
            throw new Call.Refused(1, "不是您的直播间");
        }
        return stream;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> members(Map<String, Object> host, String key) {
        return (List<Object>) host.get(key);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> online(Map<String, Object> stream) {
        return (List<Object>) stream.get("online");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> goods(Map<String, Object> stream) {
        return (List<Map<String, Object>>) stream.get("goods");
    }

    private static List<Map<String, Object>> videos(Call call, String hostUid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> video : newestFirst(call.server.state.list("live_videos"))) {
            if (hostUid.equals(video.get("host_uid"))) {
                list.add(video);
            }
        }
        return list;
    }

    /** The video the request names; with hostUid, only that host's own. */
    private static Map<String, Object> video(Call call, String hostUid) throws Call.Refused {
        for (Map<String, Object> video : call.server.state.list("live_videos")) {
            if (call.param("video_id").equals(video.get("video_id")) && (hostUid == null || hostUid.equals(video.get("host_uid")))) {
                return video;
            }
        }
        throw new Call.Refused(1, "视频不存在");
    }

    private static Map<String, Object> videoUrl(Call call, Map<String, Object> video) {
        return Reply.map("video_id", video.get("video_id"), "url", absolute(call, Collections.singletonList(video), "url").get(0).get("url"));
    }
}
