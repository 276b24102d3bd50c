/*
 * Requests the agreement named by the type extra as soon as the screen is created. On a reply, the
 * title bar and body text are set from the reply's data map on the main thread. A failed request
 * leaves the screen unchanged.
 */
package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Shows one agreement (extra "type": "1" privacy, "2" user, "3" trade) as the server holds it.
 */
public class AboutAgreementActivity extends BaseActivity {
    private TextView agreement_content;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutagreementactivity_layout);
        agreement_content = findViewById(R.id.agreement_content);
        // Created in onCreate on the main thread, so the runnable posted to it may update the
        // views.
        handler = new Handler();
        MySelfService.getInstance(this).getAgreement(getIntent().getStringExtra("type"), new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a missing title or content into the text "null"
                        // rather than throwing.
                        HashMap data = (HashMap) map.get("data");
                        setTitleName(String.valueOf(data.get("title")));
                        agreement_content.setText(String.valueOf(data.get("content")));
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }
}
