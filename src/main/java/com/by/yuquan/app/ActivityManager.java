/*
 * Turns a server-configured item's "link" into an explicit Intent and starts it on the given
 * Context. A link that matches none of the three prefixes opens nothing. The single shared
 * instance keeps no state of its own.
 */
package com.by.yuquan.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

/**
 * Opens what a link that the server configures (a banner slide's "link", ...) names: a web page
 * ("http..."), a goods' detail ("goods:<from_id>:<goods_id>": 21 JD, 31 Pinduoduo, else Taobao
 * and Tmall) or a screen of the app ("page:<class>?<extra>=<value>&...").
 */
public class ActivityManager {
    private static ActivityManager instance;

    /**
     * Synchronized so that two threads calling it first at the same time still create only one
     * instance.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void startActivity(Context context, LinkedTreeMap item) {
        String link = String.valueOf(item.get("link"));
        Intent intent = new Intent();
        // The "http" prefix also covers "https" links, and the whole link goes to the web screen
        // as its "url" extra.
        if (link.startsWith("http")) {
            intent.setClass(context, AutoTitleWeb_googel_ViewActiuvity.class);
            intent.putExtra("url", link);
        } else if (link.startsWith("goods:")) {
            // For "goods:21:123" the split gives ["goods","21","123"]: index 1 picks the JD screen
            // and index 2 becomes the good's origin_id.
            String[] goods = link.split(":");
            intent.setClass(context, "21".equals(goods[1]) ? ShopJingDongInfoactivity.class
                    : "31".equals(goods[1]) ? ShopPddInfoactivity.class : ShopTaobaoInfoactivity.class);
            HashMap<String, String> good = new HashMap<>();
            good.put("origin_id", goods[2]);
            intent.putExtra("good", good);
        } else if (link.startsWith("page:")) {
            // Stripping "page:" from "page:com.x.Foo?id=5" leaves a URI whose path "com.x.Foo" is
            // the activity class name and whose query gives the string extra id=5.
            Uri page = Uri.parse(link.substring("page:".length()));
            intent.setClassName(context, page.getPath());
            for (String name : page.getQueryParameterNames()) {
                intent.putExtra(name, page.getQueryParameter(name));
            }
        } else {
            // Unknown link types stop here, so startActivity is never called with an empty Intent.
            return;
        }
        context.startActivity(intent);
    }
}
