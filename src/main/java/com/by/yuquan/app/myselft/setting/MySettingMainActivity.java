/*
 * Fills the header with the signed-in user's avatar, nickname, uid, real name and WeChat id, plus
 * the app version and the size of the cache folder, all once in onCreate. Row taps either open a
 * settings screen or run an action right here. The real-name and WeChat-id editors are started for
 * a result, and their answers update those two labels in onActivityResult. The Handler made in
 * onCreate is handed to every update check so its answer can raise the dialog or toast on this
 * screen.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.UserInfoUtils;

import java.io.File;
import java.util.HashMap;

/**
 * The settings hub: the signed-in user (from the USERINFO that log-in stores), the version and the
 * cache size, and a row for each settings screen; it also clears the cache, checks for an update
 * and logs out. The static helpers are shared with the older hub, SettingMainActivity.
 */
public class MySettingMainActivity extends BaseActivity {
    /**
     * Every key removed from SharedPreferences at log-out; a new per-user key left off this list
     * would outlive the session.
     */
    private static final String[] SESSION_KEYS = {"TOKEN", "USERINFO", "USERID", "MOBILE", "REFERRER", "PAY_PASSWORD", "INVITE_CODE", "LV", "LV_LOGO"};

    ImageView ivUserLogo;
    TextView tvNickname;
    TextView tvUserid;
    TextView tvRealname;
    TextView tvWeixinNumber;
    TextView tvVersionValue;
    TextView tvCacheValue;
    RelativeLayout rlSettingIp;
    RelativeLayout rl_userid;
    View rl_userid_line;

    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting_main);
        unbinder = ButterKnife.bind(this);
        setTitleName("设置");
        // Made on the main thread, so the update check's messages are handled there and the dialog
        // and toast can be shown.
        handler = updateHandler(this);
        // Read once; apart from the two edit results, the labels keep these values until the
        // activity is created again.
        HashMap userInfo = UserInfoUtils.getInstance(this).getUserInfo();
        showAvatar(this, ivUserLogo, userInfo);
        tvNickname.setText(text(userInfo, "nickname"));
        tvUserid.setText(text(userInfo, "uid"));
        tvRealname.setText(text(userInfo, "realname"));
        tvWeixinNumber.setText(text(userInfo, "wx_number"));
        tvVersionValue.setText(AppUtils.getVerName(this));
        tvCacheValue.setText(cacheSize(this));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_ip:
                startActivity(new Intent(this, SettingIpActivity.class));
                break;
            case R.id.rl_realname:
                // onActivityResult tests the result code, not this request code, so the editor
                // must answer with result code 3 for the label to change.
                startActivityForResult(new Intent(this, ChangeRealNameActivity.class), 3);
                break;
            case R.id.rl_accountnumber:
                startActivity(new Intent(this, MyAccountnumberSafeActivity.class));
                break;
            case R.id.rl_weixin:
                startActivityForResult(new Intent(this, WeixNumberActivity.class), 2);
                break;
            case R.id.rl_privacy:
                startActivity(new Intent(this, PrivacySettingsActivity.class));
                break;
            case R.id.rl_version:
                UpdateAppUtil.getInstance(this).updateApp(false, handler);
                break;
            case R.id.tv_clear:
                clearCache(this);
                // Measured again after deleting, so the label shows what is left rather than a
                // fixed zero.
                tvCacheValue.setText(cacheSize(this));
                break;
            case R.id.exit_login:
                exitLogin(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screens answer with their result code and "" when nothing was saved.
        if (resultCode == 3 && !TextUtils.isEmpty(data.getStringExtra("realname"))) {
            tvRealname.setText(data.getStringExtra("realname"));
        } else if (resultCode == 2 && !TextUtils.isEmpty(data.getStringExtra("wx_number"))) {
            tvWeixinNumber.setText(data.getStringExtra("wx_number"));
        }
    }

    /**
     * The value of a USERINFO key as text, "" when it is absent.
     */
    static String text(HashMap userInfo, String key) {
        // Both an absent key and a null value give "", and any other value goes through
        // String.valueOf, e.g. a numeric uid 1024 becomes "1024".
        Object value = userInfo.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    static void showAvatar(Context context, ImageView view, HashMap userInfo) {
        Glide.with(context).load(text(userInfo, "avatar"))
                .apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img))
                .into(view);
    }

    /**
     * The update check's answer: 0 a new version, which is fetched once the user agrees; 201 none.
     */
    static Handler updateHandler(final Context context) {
        // Returning false from the callback lets the message go on to Handler.handleMessage as
        // well.
        return new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    new CommomDialog(context, R.style.dialog, "发现新版本，是否立即更新？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // Agreeing calls updateApp again with true and no handler;
                                // declining only closes the dialog.
                                UpdateAppUtil.getInstance(context).updateApp(true, null);
                            }
                            dialog.dismiss();
                        }
                    }).setTitle("版本更新").show();
                } else if (msg.what == 201) {
                    ToastUtils.showCenter(context, "已是最新版本");
                }
                return false;
            }
        });
    }

    static String cacheSize(Context context) {
        // Formats the byte total for display, e.g. 2,500,000 bytes shows as about 2.5 MB.
        return Formatter.formatFileSize(context, size(context.getCacheDir()));
    }

    private static long size(File file) {
        // listFiles gives null for a plain file (or a folder that can't be listed), so that case
        // counts the file's own length; an empty folder adds 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    /**
     * Empties the cache folder (Glide's disk cache lives there too) and Glide's memory cache.
     */
    static void clearCache(Context context) {
        // Glide requires clearMemory to run on the main thread, which holds for the click handlers
        // that call this.
        Glide.get(context).clearMemory();
        // Only the contents go; the cache folder itself is kept.
        File[] children = context.getCacheDir().listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        ToastUtils.showCenter(context, "清除成功");
    }

    /**
     * Children go first because File.delete does not remove a folder that still holds entries.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Clears the stored session and starts the app again from its launcher.
     */
    static void exitLogin(Context context) {
        for (String key : SESSION_KEYS) {
            SharedPreferencesUtils.remove(context, key);
        }
        // The in-memory user is dropped too, after the stored keys, so nothing reads the old
        // session once the app restarts.
        AppApplication.USER_DATA = null;
        AppApplication.reInitApp();
    }
}
