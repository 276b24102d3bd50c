/*
 * Part of the stand-in API server (see StandInServer): settings, account and security. Profile
 * edits, privacy switches, the phone change, password reset, account deletion, the transaction
 * password with its own SMS step, and the bound Alipay account. SMS codes are those of LoginApi
 * (issued by /api/verifycode, checked by LoginApi.checkCode); the transaction password's own step
 * issues 4-digit ones of the same form.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

class SettingsApi {
    private static final Random RANDOM = new Random();
    private static final String[] PROFILE_FIELDS = {"nickname", "avatar", "realname", "sex", "birthday", "wx_number"};

    static void register(StandInServer server) {
        State state = server.state;

        // Blank fields are left as they are.
        server.on("/api/change_user_info", call -> {
            Map<String, Object> user = call.requireUser();
            for (String field : PROFILE_FIELDS) {
                String value = call.param(field).trim();
                if (!value.isEmpty()) {
                    user.put(field, value);
                }
            }
            return Reply.ok("修改成功", null);
        });

        server.on("/api/get_privacy_settings", call -> Reply.ok(privacy(state, call.requireUser())));

        // type "user" or "order"; if_show "0" hides it from the team, anything else shows it.
        server.on("/api/set_privacy_settings", call -> {
            Map<String, Object> settings = privacy(state, call.requireUser());
            String type = call.param("type");
            if (!"user".equals(type) && !"order".equals(type)) {
                return Reply.fail(1, "未知的隐私设置");
            }
            settings.put("if_show_" + type, "0".equals(call.param("if_show")) ? "0" : "1");
            return Reply.ok("设置成功", settings);
        });

        // The old number must be the account's and carry the "update" code sent to it.
        server.on("/api/change_mobile", call -> {
            Map<String, Object> user = call.requireUser();
            String oldMobile = call.param("old_mobile");
            String mobile = call.param("mobile");
            if (!oldMobile.equals(user.get("mobile"))) {
                return Reply.fail(1, "原手机号不正确");
            }
            if (!mobile.matches("1[3-9]\\d{9}")) {
                return Reply.fail(1, "新手机号格式不正确");
            }
            if (state.userByMobile(mobile) != null) {
                return Reply.fail(1, "该手机号已被使用");
            }
            LoginApi.checkCode(state, oldMobile, "update", call.param("sms_code"));
            user.put("mobile", mobile);
            return Reply.ok("修改成功", null);
        });

        server.on("/api/resetpwd", call -> {
            String mobile = call.param("mobile");
            Map<String, Object> user = state.userByMobile(mobile);
            String password = call.param("password");
            if (user == null) {
                return Reply.fail(1, "该手机号未注册");
            }
            if (password.length() < 6 || password.length() > 32) {
                return Reply.fail(1, "密码长度为6-32位");
            }
            if (!password.equals(call.param("re_password"))) {
                return Reply.fail(1, "两次输入的密码不一致");
            }
            LoginApi.checkCode(state, mobile, "reset", call.param("sms_code"));
            state.object("login_passwords").put(String.valueOf(user.get("uid")), password);
            return Reply.ok("密码修改成功", null);
        });

        // An account with a mobile needs the "cancellation" code sent to it; its sessions end.
        server.on("/api/request_cancellation", call -> {
            Map<String, Object> user = call.requireUser();
            String mobile = String.valueOf(user.get("mobile"));
            if (!mobile.isEmpty()) {
                LoginApi.checkCode(state, mobile, "cancellation", call.param("sms_code"));
            }
            String uid = String.valueOf(user.get("uid"));
            state.users().remove(user);
            state.object("sessions").values().removeIf(uid::equals);
            return Reply.ok("账号已注销", null);
        });

        // The transaction password's SMS step: a 4-digit code to the signed-in user's mobile,
        // checked by sms_verify and used up by set_pay_password.
        server.on("/api/sms_send", call -> {
            String mobile = String.valueOf(call.requireUser().get("mobile"));
            if (mobile.isEmpty()) {
                return Reply.fail(1, "请先绑定手机号");
            }
            String code = String.format("%04d", RANDOM.nextInt(10000));
            state.object("sms_codes").put("pay:" + mobile, Reply.map("code", code, "expires", System.currentTimeMillis() + LoginApi.CODE_LIFE));
            return Reply.ok("验证码已发送", null);
        });

        server.on("/api/sms_verify", call -> {
            String mobile = String.valueOf(call.requireUser().get("mobile"));
            Map<?, ?> issued = (Map<?, ?>) state.object("sms_codes").get("pay:" + mobile);
            if (issued == null || !call.param("code").equals(issued.get("code"))) {
                return Reply.fail(1, "验证码错误");
            }
            return Reply.ok("验证成功", null);
        });

        server.on("/api/set_pay_password", call -> {
            Map<String, Object> user = call.requireUser();
            String password = call.param("password");
            if (!password.matches("\\d{6}")) {
                return Reply.fail(1, "交易密码为6位数字");
            }
            LoginApi.checkCode(state, String.valueOf(user.get("mobile")), "pay", call.param("sms_code"));
            state.object("pay_passwords").put(String.valueOf(user.get("uid")), password);
            return Reply.ok("设置成功", null);
        });

    }

    /** The user's privacy switches; both shown until the user sets them. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> privacy(State state, Map<String, Object> user) {
        Map<String, Object> all = state.object("privacy_settings");
        String uid = String.valueOf(user.get("uid"));
        if (!all.containsKey(uid)) {
            all.put(uid, Reply.map("if_show_user", "1", "if_show_order", "1"));
        }
        return (Map<String, Object>) all.get(uid);
    }
}
