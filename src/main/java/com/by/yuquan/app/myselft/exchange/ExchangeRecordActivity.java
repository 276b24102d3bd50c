/*
 * Shows a server-fetched list of records in a ListView with an empty view. onCreate sets the title
 * from recordTitle and asks loadRecords for the data. The success callback hands the response's
 * data list to a Handler, which builds a SimpleAdapter that copies title, created_at and amount
 * into record_item. A subclass overrides just these two hooks to reuse the screen for another
 * list.
 */
package com.by.yuquan.app.myselft.exchange;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 兑换记录: the cards the user has exchanged, newest first. Other record lists of the same form
 * give their own title and list call.
 */
public class ExchangeRecordActivity extends BaseActivity {
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recordlist_layout);
        setTitleName(recordTitle());
        final ListView listView = findViewById(R.id.record_list);
        listView.setEmptyView(findViewById(R.id.record_empty));
        // The Handler is built in onCreate on the main thread, so the adapter is set on the UI
        // thread whichever thread success runs on.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // msg.obj must be a list of maps; SimpleAdapter puts each key, by array position,
                // into the view id at the same position.
                listView.setAdapter(new SimpleAdapter(ExchangeRecordActivity.this, (ArrayList) msg.obj, R.layout.record_item,
                        new String[]{"title", "created_at", "amount"}, new int[]{R.id.record_title, R.id.record_time, R.id.record_amount}));
                return false;
            }
        });
        // fail does nothing, so after a failed request the ListView has no adapter and shows its
        // empty view.
        loadRecords(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                Message message = new Message();
                message.obj = result.get("data");
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    /**
     * Hook read once in onCreate, before the records are requested.
     */
    protected String recordTitle() {
        return "兑换记录";
    }

    /**
     * Hook that starts the request; the listener's result map must hold the record list under
     * data.
     */
    protected void loadRecords(OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(this).exchangeRecord(listener);
    }
}
