/*
 * Part of the stand-in API server (see StandInServer): log-in, SMS codes, binding, user info, invite codes and agreements.
 * SMS codes: the server issues one per mobile and type (state "sms_codes", where a test reads it, as
 * the phone would) and accepts only that code, once and within CODE_LIFE. WeChat log-in: WeChat's
 * server tells which user (openid) an auth code stands for (state "wx_codes", code -> openid).
 * One-tap log-in: the JVerification stand-in's token names the phone's number ("jv:<number>").
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

class LoginApi {
    static final long CODE_LIFE = 5 * 60 * 1000;
    private static final Random RANDOM = new Random();

    static void register(StandInServer server) {
        server.on("/api/verifycode", call -> sendCode(call, call.param("type")));
        server.onPrefix("/api/verifycode_v2/", call -> sendCode(call, call.path.substring("/api/verifycode_v2/".length())));
        server.on("/api/mobile_or_wx_login", LoginApi::login);
        server.on("/api/bind_mobile", LoginApi::bindMobile);
        server.onPrefix("/api/oneloginforphone/", call -> {
            String mobile = phoneNumber(call.param("loginToken"));
            Map<String, Object> inviter = inviter(call.server.state, call.param("invite_code"));
            Map<String, Object> user = call.server.state.userByMobile(mobile);
            return session(call, user != null ? user : newUser(call.server.state, mobile, inviter));
        });
        server.on("/api/user_info", call -> Reply.ok(call.requireUser()));
        server.on("/api/get_invite_info", call -> {
            Map<String, Object> inviter = inviter(call.server.state, call.required("invite_code", "请输入邀请码"));
            return Reply.ok(Reply.map("uid", inviter.get("uid"), "nickname", inviter.get("nickname"),
                    "avatar", inviter.get("avatar"), "invite_code", inviter.get("invite_code")));
        });
        // The code of an invite link's page -> the inviter's invite code.
        server.on("/api/mobile_scan", call -> {
            Object uid = call.server.state.object("scan_codes").get(call.param("code"));
            if (uid == null) {
                return Reply.fail(1, "邀请链接无效");
            }
            return Reply.ok(Reply.map("invite_code", call.server.state.userById(String.valueOf(uid)).get("invite_code")));
        });
        server.on("/api/agreement", call -> {
            Object agreement = call.server.state.object("agreements").get(call.param("type"));
            return agreement == null ? Reply.fail(1, "没有该协议") : Reply.ok(agreement);
        });
        // After a log-in: the user's arrival through an invitation is recorded once.
        server.on("/api/post_invitation_data", call -> {
            Map<String, Object> user = call.requireUser();
            for (Map<String, Object> invitation : call.server.state.list("invitations")) {
                if (invitation.get("uid").equals(user.get("uid"))) {
                    return Reply.ok(invitation);
                }
            }
            if (String.valueOf(user.get("referrer")).isEmpty()) {
                return Reply.ok("没有邀请人", null);
            }
            Map<String, Object> invitation = Reply.map("uid", user.get("uid"), "referrer", user.get("referrer"), "created_at", now());
            call.server.state.list("invitations").add(invitation);
            return Reply.ok(invitation);
        });
    }

    /** Issues a new code for the mobile and type; an SMS would carry it to the phone. */
    static Object sendCode(Call call, String type) throws Call.Refused {
        String mobile = call.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Call.Refused(1, "请输入正确的手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        call.server.state.object("sms_codes").put(type + ":" + mobile, Reply.map("code", code, "expires", System.currentTimeMillis() + CODE_LIFE));
        return Reply.ok("验证码已发送", null);
    }

    /** Accepts only the unexpired code last issued for the mobile and type, and only once. */
    @SuppressWarnings("unchecked")
    static void checkCode(State state, String mobile, String type, String code) throws Call.Refused {
        Map<String, Object> issued = (Map<String, Object>) state.object("sms_codes").get(type + ":" + mobile);
        if (issued == null || !issued.get("code").equals(code)) {
            throw new Call.Refused(1, "验证码错误");
        }
        if (((Number) issued.get("expires")).longValue() < System.currentTimeMillis()) {
            throw new Call.Refused(1, "验证码已过期，请重新获取");
        }
        state.object("sms_codes").remove(type + ":" + mobile);
    }

    /** WeChat log-in (code) or phone log-in (mobile, sms_code, invite_code for a new account). */
    private static Object login(Call call) throws Call.Refused {
        State state = call.server.state;
        if (!call.param("code").isEmpty()) {
            Object openid = state.object("wx_codes").remove(call.param("code"));
            if (openid == null) {
                throw new Call.Refused(1, "微信授权失败，请重试");
            }
            for (Map<String, Object> user : state.users()) {
                if (openid.equals(user.get("wx_openid"))) {
                    return session(call, user);
                }
            }
            Map<String, Object> user = newUser(state, "", null);
            user.put("wx_openid", openid);
            return session(call, user);
        }
        String mobile = call.required("mobile", "请输入手机号");
        Map<String, Object> inviter = inviter(state, call.param("invite_code"));
        checkCode(state, mobile, "login", call.required("sms_code", "请输入验证码"));
        Map<String, Object> user = state.userByMobile(mobile);
        return session(call, user != null ? user : newUser(state, mobile, inviter));
    }

    /**
     * Binds a phone (SMS code, or type "jpush" with the one-tap token) to the account of token. A
     * phone that has an account already takes the WeChat log-in over, and the empty account goes.
     */
    private static Object bindMobile(Call call) throws Call.Refused {
        State state = call.server.state;
        Map<String, Object> user = state.userByToken(call.param("token"));
        if (user == null) {
            throw new Call.Refused(403, "请先登录");
        }
        Map<String, Object> inviter = inviter(state, call.param("invite_code"));
        String mobile;
        if ("jpush".equals(call.param("type"))) {
            mobile = phoneNumber(call.param("phonetoken"));
        } else {
            mobile = call.required("mobile", "请输入手机号");
            checkCode(state, mobile, "bind", call.required("sms_code", "请输入验证码"));
        }
        Map<String, Object> owner = state.userByMobile(mobile);
        if (owner != null && owner != user) {
            if (!String.valueOf(user.get("mobile")).isEmpty()) {
                throw new Call.Refused(1, "该手机号已绑定其他账号");
            }
            owner.put("wx_openid", user.get("wx_openid"));
            state.users().remove(user);
            return session(call, owner);
        }
        user.put("mobile", mobile);
        if (inviter != null && String.valueOf(user.get("referrer")).isEmpty()) {
            user.put("referrer", inviter.get("uid"));
        }
        return session(call, user);
    }

    /**
     * A new session for the user: the user's record with its token, push tags and whether a phone
     * must be bound (no mobile, or none on record).
     */
    private static Object session(Call call, Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.put("token", call.server.state.newSession(user));
        // The app reads the level's name as "lv" (the withdrawal history's operator link).
        data.put("lv", user.get("level_name"));
        data.put("mustBindMobile", String.valueOf(user.getOrDefault("mobile", "")).isEmpty() ? "1" : "0");
        data.put("push_tags", Arrays.asList("level_" + user.get("level"), "biz_" + user.get("biz_id")));
        return Reply.ok("登录成功", data);
    }

    private static Map<String, Object> newUser(State state, String mobile, Map<String, Object> inviter) {
        String uid = state.newId();
        Map<String, Object> user = Reply.map("uid", uid, "nickname", mobile.isEmpty() ? "微信用户" : "用户" + mobile.substring(7),
                "mobile", mobile, "wx_number", "", "realname", "", "avatar", "", "invite_code", "YQ" + uid,
                "referrer", inviter == null ? "" : inviter.get("uid"), "level", "1", "level_name", "会员",
                "biz_id", state.users().get(0).get("biz_id"), "wx_openid", "", "created_at", now());
        state.users().add(user);
        return user;
    }

    /** The user whose invite code is given; none for no code; an unknown code is refused. */
    private static Map<String, Object> inviter(State state, String inviteCode) throws Call.Refused {
        if (inviteCode.isEmpty()) {
            return null;
        }
        for (Map<String, Object> user : state.users()) {
            if (inviteCode.equalsIgnoreCase(String.valueOf(user.get("invite_code")))) {
                return user;
            }
        }
        throw new Call.Refused(1, "邀请码不存在");
    }

    /** The phone number that a one-tap token stands for. */
    private static String phoneNumber(String token) throws Call.Refused {
        if (!token.matches("jv:1\\d{10}")) {
            throw new Call.Refused(1, "本机号码认证失败");
        }
        return token.substring(3);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
