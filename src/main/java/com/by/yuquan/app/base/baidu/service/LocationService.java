package com.by.yuquan.app.base.baidu.service;

import android.content.Context;

/**
 * Holds the location client of the Baidu SDK for the app; created once at start.
 */
public class LocationService {
    private final Context context;

    public LocationService(Context context) {
        this.context = context.getApplicationContext();
    }
}
