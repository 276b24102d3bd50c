/*
 * Stand-in for the Alibaba trade SDK's sign-in (Taobao account authorisation), a remote sign-in
 * service that is not served here: only the members the app calls. showLogin opens the sign-in
 * page for a result; this stand-in page signs the user in at once, reports it to the callback and
 * returns RESULT_OK to the caller's onActivityResult under the given request code.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

public class AlibcLogin extends Activity {
    private static AlibcLoginCallback pending;

    /** Signs in for the authorisation page url. */
    public static void showLogin(Activity activity, String url, int requestCode, AlibcLoginCallback callback) {
        pending = callback;
        activity.startActivityForResult(new Intent(activity, AlibcLogin.class).putExtra("url", url), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pending != null) {
            pending.onSuccess();
            pending = null;
        }
        setResult(RESULT_OK);
        finish();
    }
}
