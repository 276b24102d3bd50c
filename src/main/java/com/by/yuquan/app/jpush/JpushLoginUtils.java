package com.by.yuquan.app.jpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.demo.utils.ImInitUtli;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

/**
 * One-tap log-in and phone binding with the phone's own number (JVerification, then LoginService),
 * the signed-in user's push tags and alias (JPush), and the session that a log-in stores.
 */
public class JpushLoginUtils {
    private static final int SEQUENCE = 1;
    private static JpushLoginUtils instance;
    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private JpushLoginUtils(Context context) {
        this.context = context;
    }

    public static synchronized JpushLoginUtils getInstance(Context context) {
        if (instance == null) {
            instance = new JpushLoginUtils(context);
        } else {
            instance.resetContext(context);
        }
        return instance;
    }

    /** The screen that asks; a log-in screen is closed once the session is stored. */
    public void resetContext(Context context) {
        this.context = context;
    }

    /** Logs in with the phone's number; the server opens an account for a new number. */
    public void login_jpush() {
        JVerificationInterface.loginAuth(context, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                if (code != 6000) {
                    ToastUtils.showCenter(context, content);
                    return;
                }
                LoginService.getInstance(context).oneLoginJpush(content, "", "jpush", "android", "", "", new LoginListener());
            }
        });
    }

    /**
     * Binds the phone's number to the account whose token is given (a WeChat log-in that must bind
     * one, or the signed-in user), which is then the session.
     */
    public void bindPhone_jpush(String mustBindMobile, final String token) {
        JVerificationInterface.loginAuth(context, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                if (code != 6000) {
                    ToastUtils.showCenter(context, content);
                    return;
                }
                LoginService.getInstance(context).bindMobileJpush(token, "", "", content, new LoginListener());
            }
        });
    }

    /** Stores a log-in's answer (data) as the session and does what follows a log-in. */
    public void saveLogin(HashMap data) {
        SharedPreferencesUtils.put(context, "USERINFO", new Gson().toJson(data));
        SharedPreferencesUtils.put(context, "TOKEN", String.valueOf(data.get("token")));
        SharedPreferencesUtils.put(context, "USERID", String.valueOf(data.get("uid")));
        SharedPreferencesUtils.put(context, "MOBILE", String.valueOf(data.get("mobile")));
        SharedPreferencesUtils.put(context, "REFERRER", String.valueOf(data.get("referrer")));
        String bizId = String.valueOf(data.get("biz_id"));
        if (TextUtils.isDigitsOnly(bizId) && !bizId.isEmpty()) {
            Url.getInstance().BIZID = Integer.valueOf(bizId);
            Url.getInstance().setAttributeValue();
        }
        setJpushTags((ArrayList) data.get("push_tags"));
        setAlias(String.valueOf(data.get("uid")));
        try {
            ImInitUtli.getInstance(context).initBYIm();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MySelfService.getInstance(context).postInvitationData(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
            }

            @Override
            public void fail(HashMap map) {
            }
        });
    }

    public void setJpushTags(ArrayList tags) {
        HashSet<String> set = new HashSet<>();
        for (Object tag : tags) {
            set.add(String.valueOf(tag));
        }
        JPushInterface.setTags(context, SEQUENCE, set);
    }

    public void setAlias(String alias) {
        JPushInterface.setAlias(context, SEQUENCE, alias);
    }

    /** A log-in or bind answer: the session is stored, and a log-in screen closes. */
    private class LoginListener implements OnLoadListener<HashMap> {
        @Override
        public void success(final HashMap map) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    saveLogin((HashMap) map.get("data"));
                    if (context instanceof MyLoginSelectActivity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }

        @Override
        public void fail(HashMap map) {
        }
    }
}
