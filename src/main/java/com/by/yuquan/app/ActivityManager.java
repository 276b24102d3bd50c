package com.by.yuquan.app;

import android.content.Context;
import android.content.Intent;

import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a link that the server configures (a banner's, ...) by its "type": "goods" the detail
 * screen of its marketplace ("from_id" 21 JD, 31 Pinduoduo, else Taobao and Tmall) for its
 * "good"; "web" the web page at its "url"; "page" the app's screen named by its "page" (a class
 * name), with its "extras" as text extras.
 */
public class ActivityManager {
    private static ActivityManager instance;

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void startActivity(Context context, LinkedTreeMap link) {
        Intent intent = new Intent();
        String type = String.valueOf(link.get("type"));
        if ("goods".equals(type)) {
            String from_id = String.valueOf(link.get("from_id"));
            intent.setClass(context, "21".equals(from_id) ? ShopJingDongInfoactivity.class
                    : "31".equals(from_id) ? ShopPddInfoactivity.class : ShopTaobaoInfoactivity.class);
            intent.putExtra("good", new HashMap((Map) link.get("good")));
        } else if ("web".equals(type)) {
            intent.setClass(context, AutoTitleWeb_googel_ViewActiuvity.class);
            intent.putExtra("url", String.valueOf(link.get("url")));
        } else {
            intent.setClassName(context, String.valueOf(link.get("page")));
            if (link.get("extras") instanceof Map) {
                for (Object extra : ((Map) link.get("extras")).entrySet()) {
                    intent.putExtra(String.valueOf(((Map.Entry) extra).getKey()), String.valueOf(((Map.Entry) extra).getValue()));
                }
            }
        }
        context.startActivity(intent);
    }
}
