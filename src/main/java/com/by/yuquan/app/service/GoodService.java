/*
 * Goods: details from each marketplace, favourites, share texts and pictures, channel authorisation.
 * It keeps one shared instance with the newest Context, like the other services.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.live.bylivesdk.service.BaseServiceImp;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class GoodService extends BaseServiceImp {
    private static GoodService goodService;

    private GoodService(Context context) {
        super(context);
    }

    public static GoodService getInstance(Context context) {
        if (goodService == null) {
            goodService = new GoodService(context);
        } else {
            goodService.setContext(context);
        }
        return goodService;
    }

    // log-in

    // settings

    // fans

    // about, equity, withdrawals

    // orders, favourites, earnings

    // goods and sharing


    // feeds

    // web pages

}
