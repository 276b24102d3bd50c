/*
 * Asks ConfigService for the config of all modules as soon as the screen is created. Whether the
 * request succeeds or fails, the outcome is posted to a Handler. Its callback copies any usable
 * values into the AppApplication statics, opens the main tabs and finishes this screen. Sending
 * both outcomes through the same message gives one exit path, run on the thread that created the
 * Handler, which is the main thread.
 */
package com.by.yuquan.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * The launcher: shows the logo while it loads the app's start-up config from the server into the
 * AppApplication statics, then opens the main screen. Without an answer the main screen opens
 * with the defaults.
 */
public class WelComeActivity extends BaseActivity {
    public static final String CONFIG_MODULES = "all";
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomeactivity_layout);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.obj instanceof HashMap) {
                    setAppConfig((HashMap) msg.obj);
                }
                startActivity(new Intent(WelComeActivity.this, MainTabAcitivity.class));
                finish();
                return true;
            }
        });
        ConfigService.getInstance(this).getAppConfig(CONFIG_MODULES, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // On success the payload's "data" becomes the message object; a null map or a
                // "data" that is not a map fails the instanceof check in the callback, so the
                // defaults stay.
                handler.sendMessage(handler.obtainMessage(0, map == null ? null : map.get("data")));
            }

            @Override
            public void fail(HashMap map) {
                // A failure posts a message with no object, which opens the main screen without
                // changing the config.
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Each key is applied only when present in the expected form, so a partial answer leaves the
     * other defaults as they were; text values are turned into strings with String.valueOf.
     */
    private void setAppConfig(HashMap data) {
        if (data.get("USER_CONFIG") instanceof HashMap) {
            AppApplication.USER_CONFIG = (HashMap) data.get("USER_CONFIG");
        }
        if (data.get("FOOTERDATA") instanceof HashMap) {
            AppApplication.FOOTERDATA = (HashMap) data.get("FOOTERDATA");
        }
        if (data.get("NODATA_TEXT") != null) {
            AppApplication.NODATA_TEXT = String.valueOf(data.get("NODATA_TEXT"));
        }
        if (data.get("NETERR_TEXT") != null) {
            AppApplication.NETERR_TEXT = String.valueOf(data.get("NETERR_TEXT"));
        }
        if (data.get("OAUTHURL") != null) {
            AppApplication.OAUTHURL = String.valueOf(data.get("OAUTHURL"));
        }
    }
}
