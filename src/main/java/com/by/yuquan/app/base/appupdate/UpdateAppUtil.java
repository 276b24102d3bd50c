package com.by.yuquan.app.base.appupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.HttpUitl;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.io.File;
import java.util.HashMap;

/**
 * App updates: asks the server whether a version newer than this one exists, and can download
 * its package and hand it to the system installer.
 */
public class UpdateAppUtil {
    private static UpdateAppUtil updateAppUtil;
    private Context context;

    private UpdateAppUtil(Context context) {
        this.context = context;
    }

    public static UpdateAppUtil getInstance(Context context) {
        if (updateAppUtil == null) {
            updateAppUtil = new UpdateAppUtil(context);
        } else {
            updateAppUtil.context = context;
        }
        return updateAppUtil;
    }

    /**
     * Checks for a newer version. The handler, if given, gets the reply's code as message what:
     * 0 when a newer version exists, 201 when this one is the latest. With update, a newer
     * version's package is downloaded and installed.
     */
    public void updateApp(final boolean update, final Handler handler) {
        final Context appContext = context.getApplicationContext();
        ConfigService.getInstance(context).updateApp(AppUtils.getVerName(context), new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                int code = Integer.parseInt(String.valueOf(result.get("code")));
                if (handler != null) {
                    handler.sendEmptyMessage(code);
                }
                if (update && code == 0) {
                    // This runs on the request's own thread, where the blocking download may run.
                    install(appContext, String.valueOf(((HashMap) result.get("data")).get("url")));
                }
            }

            @Override
            public void fail(HashMap result) {
            }
        });
    }

    private static void install(final Context context, String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final File apk = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        HttpUitl.downloadFile(url, dir.getAbsolutePath() + "/", apk.getName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk)
                        : Uri.fromFile(apk);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        });
    }
}
