/*
 * Shows the user's withdrawal history as a paged list, plus a header link to the commission screen
 * for users whose stored level marks them as an operator. onCreate binds the views, builds the
 * Handler and then sets up the list. initData is called only from the load-more wrapper's
 * callback, so even the first page is requested through it. Each fetch stores the requested page,
 * calls MySelfService, and passes the response's data entry as a JSON string to the Handler, which
 * parses it and then clears, appends or ends paging depending on page. page and list are shared
 * between the fetch callbacks, the Handler and the adapter.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.TiXianDetaileAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

// 提现明细
public class ExtractcashDetailed_tx_Activity extends BaseActivity {

    @BindView(R.id.listView)
    public RecyclerView listView;
    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;
    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt;
    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;

    /**
     * Created in initHandler on the UI thread without an explicit Looper, so messages sent from
     * the service callbacks are handled on that thread.
     */
    private Handler handler;
    /**
     * Backing list handed to TiXianDetaileAdapter; the Handler changes it in place and notifies
     * the adapter with exact positions.
     */
    private ArrayList<HashMap<String,String>> list=new ArrayList();
    private TiXianDetaileAdapter adapter;
    /**
     * Last requested page; it is 0 before any load, so the first increment in onLoadMore asks for
     * page 1, which the Handler treats as a fresh list.
     */
    private int  page =0;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Captured in onLoadMore so the Handler can switch off further loading once an empty later
     * page arrives.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void  onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extractcashdetailed_tx_activity_layout);
        unbinder=ButterKnife.bind(this);
        try{
            // The Handler has to exist before initView, because initListView attaches the
            // load-more listener whose fetches post to it.
            initHandler();
        }catch (Exception e){}
        initView();
    }

    private void initView() {
        initErrorView();
        setTitleName("提现明细");
        right_text.setTextColor(Color.parseColor("#FF666666"));

        // 判断自己是不是运营商

        String usermessage = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", ""));
        HashMap userinfo = null;
        try{
            // If USERINFO is missing or not valid JSON, parsing yields null or throws, and in
            // either case the catch hides the label.
            userinfo= new Gson().fromJson(usermessage, HashMap.class);
            String lv = String.valueOf(userinfo.get("lv"));
            // A level string that contains 运营商 anywhere qualifies; an exact match is not required.
            if (lv.contains("运营商")) {// 如果自己是运营商
                right_text.setVisibility(View.VISIBLE);
                right_text.setText("运营商返佣");
            } else { // 自己不是运营商
                right_text.setVisibility(View.GONE);
            }
        }catch (Exception e){
            right_text.setVisibility(View.GONE);
        }
        // The tappable layout stays visible even when the label is hidden, so its click to
        // FanyongActivity stays wired.
        right_text_layout.setVisibility(View.VISIBLE);
        initListView();
    }




    private void initErrorView() {
        Drawable nodata_img = ImageUtils.getNodata_img(this, R.mipmap.no_msg_bg);
        nomessage_logo.setImageDrawable(nodata_img);
        // The layout's default empty-state text is replaced only when NODATA_TEXT is non-empty and
        // is not the literal string "null".
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT)&&!"null".equals(AppApplication.NODATA_TEXT)){
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        }
    }

    private void initHandler() throws  Exception {
        handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(msg.what==0){
                     // msg.obj is the JSON built in initData's success callback, parsed again here
                     // into rows of string pairs for the adapter.
                     ArrayList<HashMap<String,String>> datas=new Gson().fromJson((String) msg.obj, new TypeToken<ArrayList<HashMap<String,String>>>(){}.getType());
                     // Page 1 is a fresh start: old rows are dropped, and if the server returned
                     // nothing the empty view replaces the list and no adapter update is made.
                     if(page==1){
                         list.clear();
                         if(datas.size()==0){
                             nomessage_layout.setVisibility(View.VISIBLE);
                             listView.setVisibility(View.GONE);
                             return  false;
                         }else{
                             nomessage_layout.setVisibility(View.GONE);
                             listView.setVisibility(View.VISIBLE);
                         }
                     }
                    // An empty later page marks the end: loading is disabled, the no-more footer
                    // is shown, and the item at list.size() is refreshed, which is the footer
                    // position just after the rows.
                    if (datas.size()==0&&page!=1){
                        loadMoreEnabled.setLoadMoreEnabled(false);
                        loadMoreAdapter.setShowNoMoreEnabled(true);
                        adapter.notifyItemChanged(list.size());
                        return false;
                    }
                    // Inserting at the old size notifies only the new rows; for example, 10
                    // existing rows plus 10 new ones gives a range insert starting at 10 with
                    // length 10.
                    int posstart = list.size();
                    list.addAll(datas);
                    adapter.notifyItemRangeInserted(posstart,datas.size());
                }
                return false;
            }
        });
    }

    private void initData(int page) {
        Log.i("=page==",page+"");
        this.page=page;
        MySelfService.getInstance(this).withdrawList_userMoney(page,new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                Message message=new Message();
                message.what=0;
                // Only the data entry is forwarded, serialized back to JSON so the Handler can
                // parse it with a typed TypeToken.
                message.obj=new Gson().toJson(result.get("data"));
                handler.sendMessage(message);
            }
            @Override
            public void fail(HashMap result) {
                // Posting to the Handler moves the failure handling onto its thread before page
                // and the footer are touched.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page is lowered again, so a tap on the failed view asks for it anew.
                        ExtractcashDetailed_tx_Activity.this.page = page - 1;
                        loadMoreAdapter.setLoadFailed(true);
                    }
                });
            }
        },this));
    }

    @OnClick(R.id.right_text_layout)
    public void right_text_layout(){
        startActivity(new Intent(this,FanyongActivity.class));
    }

    @Override
    public void onClick(View v) {

    }

    private void initListView() {
        adapter = new TiXianDetaileAdapter(this, list);
        listView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        listView.setAdapter(adapter);
        loadMoreAdapter =  LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener( new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore( LoadMoreAdapter.Enabled enabled) {

                        // The footer GIF uses the loading image from ImageUtils when that returns
                        // bytes, otherwise the bundled loading_dialog drawable.
                        GifImageView more_img = loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        byte[] loading_img = ImageUtils.getLoading_img(ExtractcashDetailed_tx_Activity.this);
                        if(loading_img!=null){
                            Glide.with(ExtractcashDetailed_tx_Activity.this).load(loading_img).into(more_img);
                        }else{
                            Glide.with(ExtractcashDetailed_tx_Activity.this).load(R.drawable.loading_dialog).into(more_img);
                        }
                        if(more_img!=null){
                            more_img.startAnimation();
                        }

                        loadMoreEnabled=enabled;
                        // The pre-increment makes the request use the next page and records it in
                        // the field before initData stores it again.
                        initData(++page);
                    }
                }).into(listView);
    }
}
