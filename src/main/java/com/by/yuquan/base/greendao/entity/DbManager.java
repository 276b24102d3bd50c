/*
 * Keeps one greenDAO session for the whole process, opening the database file the first time
 * getInstance is called.
 */
package com.by.yuquan.base.greendao.entity;

import android.content.Context;

import com.youquanyun.app.greendao.DaoMaster;
import com.youquanyun.app.greendao.DaoSession;

/**
 * Opens the app's greenDAO database once and hands out its session.
 */
public class DbManager {
    private static final String DB_NAME = "uquan.db";
    private static DbManager instance;
    private final DaoSession daoSession;

    private DbManager(Context context) {
        // The application context keeps the singleton from holding an Activity, and later
        // getInstance calls ignore their context. greenDAO's DevOpenHelper drops and recreates all
        // tables when the schema version rises.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DbManager getInstance(Context context) {
        if (instance == null) {
            instance = new DbManager(context);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
