/*
 * Shows a paged, searchable list of fans with a referrer card and seven count buttons that also
 * choose the list filter. Every load goes through initData, which asks MySelfService for one page
 * by page number, filter type and search text, then posts the reply's data map to the Handler.
 * initDataView then fills the referrer card and the counts, and either replaces the list on page 1
 * or appends rows for later pages. page and type are shared state: filter taps and searches reset
 * page to 1, and the load-more listener raises it. initHandler must run before anything can load,
 * and loadMoreEnabled is set only once the wrapper first calls onLoadMore.
 */
package com.by.yuquan.app.myselft.fans.v1;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.FansAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的粉丝
 */

public class FansListFragment extends BaseFragment  implements TextWatcher, View.OnClickListener{
    @BindView(R.id.search_edit)
    public EditText search_edit;
    @BindView(R.id.edit_content_del)
    public LinearLayout edit_content_del;
    @BindView(R.id.search_quxiao_btn)
    public LinearLayout search_quxiao_btn;
    @BindView(R.id.titleBar_back)
    public LinearLayout titleBar_back;
    @BindView(R.id.search_submit_text)
    public TextView search_submit_text;
    @BindView(R.id.fans_jinri)
    public RadioButton fans_jinri;
    @BindView(R.id.fans_zuitian)
    public RadioButton fans_zuitian;
    @BindView(R.id.fans_zhidai)
    public RadioButton fans_zhidai;
    @BindView(R.id.fans_zhidai_xiaji)
    public RadioButton fans_zhidai_xiaji;
    @BindView(R.id.zongrenshu)
    public RadioButton zongrenshu;
    @BindView(R.id.zhijiedaili)
    public RadioButton zhijiedaili;
    @BindView(R.id.liebianrenshu)
    public RadioButton liebianrenshu;
    /**
     * Rows shown in the list. initDataView clears them on page 1 and appends each later page
     * before notifying the adapter.
     */
    private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

    @BindView(R.id.user_logo)
    public ImageView user_logo;
    @BindView(R.id.user_yqm)
    public TextView user_yqm;
    @BindView(R.id.tjy_lv)
    public TextView tjy_lv;
    @BindView(R.id.rl_tjr)
    public RelativeLayout rl_tjr;
    @BindView(R.id.tjr_weixin)
    public TextView tjr_weixin;//推荐人微信
    @BindView(R.id.tjr_phone)
    public TextView tjr_phone;//推荐人电话
    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;
    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt;
    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;
    @BindView(R.id.fans_list)
    public RecyclerView fans_list;
    private FansAdapter adapter;
    /**
     * The switch handed in by the wrapper on each onLoadMore. initDataView uses it to turn paging
     * off after an empty later page and back on after page 1, so it stays null until the first
     * load-more.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * The first load-more raises this to 1, so the first request asks for page 1 and takes the
     * replace-the-list path. Every other load sets it through initData.
     */
    private int page = 0;//默认是第0页。
    /**
     * Built in initHandler on the thread running onViewCreated. Service replies are posted here,
     * so initDataView runs on that thread.
     */
    private Handler handler;
    //类型 1所有数据 2 直接徒弟 3徒孙（间接徒弟） 4最近注册到端，也就是昨日新增加的 5 今日新注册的，也就是今日新增加的
    private int type = 1;//默认全部用户。

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root gets no layout params from the container.
        // ButterKnife then fills the @BindView fields, and its unbinder is kept in the inherited
        // field.
        mView = inflater.inflate(R.layout.fanslistfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. The handler exists before any request can reply, and the list with
        // its load-more listener is set up last, once the views it touches are ready.
        initHandler();
        initView();
        initErrorView();
        initListView();
    }

    //初始化空白页
    private void initErrorView() {
        // The text is replaced only when AppApplication.NODATA_TEXT holds real text. An empty
        // value or the string "null" leaves the layout's own text.
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT)&& !"null".equals(AppApplication.NODATA_TEXT)) {
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        }
    }


    //初始化默认数据。
    private void initView() {
        // These placeholder counts of 0 show until the first reply. Html.fromHtml turns <br/> into
        // a line break, so each button shows its label above its number.
        fans_jinri.setText(Html.fromHtml("今日<br/>0"));
        fans_zuitian.setText(Html.fromHtml("昨日<br/>0"));
        fans_zhidai.setText(Html.fromHtml("直代<br/>0"));
        fans_zhidai_xiaji.setText(Html.fromHtml("直代下级<br/>0"));
        zongrenshu.setText(Html.fromHtml("总人数<br/>0"));
        zhijiedaili.setText(Html.fromHtml("直属代理<br/>0"));
        liebianrenshu.setText(Html.fromHtml("裂变人数<br/>0"));
        this.search_edit.setHint("请输入昵称或手机号");
        titleBar_back.setOnClickListener(this);
        this.search_edit.addTextChangedListener(this);
        search_quxiao_btn.setOnClickListener(this);
        this.edit_content_del.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the button's space in the title bar.
        if(getActivity() instanceof MainTabAcitivity){
            titleBar_back.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(value = {R.id.fans_jinri, R.id.fans_zuitian, R.id.fans_zhidai, R.id.fans_zhidai_xiaji,
            R.id.zongrenshu, R.id.zhijiedaili, R.id.liebianrenshu})
    public void onTpypeChanged(View view) {
        // A tap that the fast-click check stops changes nothing, so the list, its type and its
        // page stay together for the next load-more.
        if (!ClickUtils.isFastClick())
            return;
        // Any filter change starts over at page 1, so initDataView replaces the list instead of
        // appending. For example, tapping fans_jinri sets type 5 and loads page 1 of that filter
        // with the current search text.
        page = 1;
        switch (view.getId()) {
            case R.id.fans_jinri:
                type = 5;
                break;
            case R.id.fans_zuitian:
                type = 4;
                break;
            case R.id.fans_zhidai:
                type = 2;
                break;
            case R.id.fans_zhidai_xiaji:
                type = 3;
                break;
            case R.id.zongrenshu://全部
                type = 1;
                break;
            // zhijiedaili sends the same type 2 as fans_zhidai, and initDataView shows the num1
            // count on both.
            case R.id.zhijiedaili:
                type = 2;
                break;
            case R.id.liebianrenshu:
                type = 6;
                break;
        }
        initData(page, type);

    }

    @OnClick(value = {R.id.phoneNum_layout, R.id.weixin_layout})
    public void copeClick(View view) {
        // Copies the referrer's phone or wx_number text to the clipboard. initDataView writes "无"
        // when a value is missing, and that placeholder is never copied.
        switch (view.getId()) {
            case R.id.phoneNum_layout:
                if (!ClickUtils.isFastClick())
                    return;
                String phonenum = tjr_phone.getText().toString();
                if (!"无".equals(phonenum)) {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("text", phonenum));
                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                }
               break;
            case R.id.weixin_layout:
                if (!ClickUtils.isFastClick())
                    return;
                String wxname = tjr_weixin.getText().toString();
                if (!"无".equals(wxname)) {
                    ClipboardManager cmwx = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cmwx.setPrimaryClip(ClipData.newPlainText("text", wxname));
                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                }
            break;
        }

    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Only what 0 is handled. Returning false also lets the Handler's own
                // handleMessage run, which does nothing here.
                if (message.what == 0)
                    initDataView((HashMap) message.obj);
                return false;
            }
        });
    }

    private void initDataView(HashMap data) {
        if (data != null)
            try {
                // The referrer card shows only when data holds a non-null referrer whose text is
                // neither empty nor "null". Otherwise the card is hidden and only the counts and
                // rows are updated.
                if (!TextUtils.isEmpty(String.valueOf(data.get("referrer"))) && !"null".equals(String.valueOf(data.get("referrer"))) && data.get("referrer") != null) {
                    HashMap referrer = new HashMap();
                    try {
                        // If referrer is not a HashMap the cast fails and the empty map stays, so
                        // every value read below comes out as the string "null".
                        referrer = (HashMap) data.get("referrer");
                    } catch (Exception e) {
                    }
                    String ImgUrl = String.valueOf(referrer.get("avatar"));
                    RequestOptions options = new RequestOptions()
                            .bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(30)))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(false);
                    options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext()).dip2px(30)));
                    GlideUrl gurl = null;
                    // An empty avatar leaves gurl null, and Glide then shows the userlogo
                    // fallback. A failed load shows userlogo as well.
                    if (!TextUtils.isEmpty(ImgUrl)) {
                        gurl = new GlideUrl(ImgUrl, new LazyHeaders.Builder()
                                .build());
                    }

                    Glide.with(this).load(gurl).apply(options).error(R.mipmap.userlogo).fallback(R.mipmap.userlogo).into(user_logo);

                    String nickname = String.valueOf(referrer.get("nickname"));
                    if (TextUtils.isEmpty(nickname)) {
                        nickname = String.valueOf(referrer.get("mobile"));
                    }
                    user_yqm.setText(nickname);


                    String lv = String.valueOf(referrer.get("lv"));

                    // A missing level hides the badge instead of showing empty text.
                    if ( TextUtils.isEmpty(lv)||"null".equals(lv)) {
                        tjy_lv.setVisibility(View.GONE);
                    } else {
                        tjy_lv.setText(lv);
                    }

                    String wx_number = String.valueOf(referrer.get("wx_number"));
                    if (TextUtils.isEmpty(wx_number) || "null".equals(wx_number)) {
                        // "无" marks a missing value, and copeClick checks for it before copying.
                        // The mobile value below follows the same rule.
                        wx_number = "无";
                    }
                    tjr_weixin.setText(wx_number);

                    String mobile = String.valueOf(referrer.get("mobile"));
                    if (TextUtils.isEmpty(mobile) || "null".equals(mobile)) {
                        mobile = "无";
                    }
                    tjr_phone.setText(mobile);
                    rl_tjr.setVisibility(View.VISIBLE);
                } else {
                    rl_tjr.setVisibility(View.GONE);
                }
                // info holds this page's fan rows. Each count key is written onto its button as
                // sent, so a missing key shows as null.
                ArrayList info = (ArrayList) data.get("info");
                fans_jinri.setText(Html.fromHtml("今日<br/>" + data.get("numToday")));

                fans_zuitian.setText(Html.fromHtml("昨日<br/>" + data.get("numYesterday")));
                fans_zhidai.setText(Html.fromHtml("直代<br/>" + data.get("num1")));

                fans_zhidai_xiaji.setText(Html.fromHtml("直代下级<br/>" + data.get("num2")));
                zongrenshu.setText(Html.fromHtml("总人数<br/>" + data.get("numAll")));

                zhijiedaili.setText(Html.fromHtml("直属代理<br/>" + data.get("num1")));

                liebianrenshu.setText(Html.fromHtml("裂变人数<br/>" + data.get("num6")));
                // Page 1 replaces the list. An empty first page shows the no-data layout and
                // returns before paging or the adapter is touched.
                if (page == 1) {
                    list.clear();
                    if (info.size() == 0) {
                        nomessage_layout.setVisibility(View.VISIBLE);
                        fans_list.setVisibility(View.GONE);
                        return;
                    } else {
                        nomessage_layout.setVisibility(View.GONE);
                        fans_list.setVisibility(View.VISIBLE);
                    }
                }
                // An empty later page ends paging: load-more is switched off, the no-more view is
                // enabled, and the row one past the last fan is redrawn. For example, with 20 rows
                // loaded, an empty page 3 refreshes position 20.
                if (info.size() == 0 && page != 1) {
                    loadMoreEnabled.setLoadMoreEnabled(false);
                    loadMoreAdapter.setShowNoMoreEnabled(true);
                    adapter.notifyItemChanged(list.size());
                    return;
                }
                // The old size is taken before appending, so the notify call starts at the first
                // new row. A first page replaces the whole list and switches paging back on.
                int start = list.size();
                list.addAll(info);
                if (page == 1) {
                    loadMoreEnabled.setLoadMoreEnabled(true);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(start, info.size());
                }

            } catch (Exception e) {
            }
    }

    private void initData(int index, int type) {
        page = index;
        // The current search box text goes with every request, so load-more pages stay inside the
        // active search.
        String nickname = search_edit.getText().toString();
        MySelfService.getInstance(getContext()).userTeamInfo(index, type, nickname, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                Message message = new Message();
                message.what = 0;
                // Only the reply's data entry is forwarded. A failed request posts nothing, so the
                // views keep what they showed.
                message.obj = data.get("data");
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap data) {
            }
        }, this));
    }

    private void initListView() {
        adapter = new FansAdapter(getContext(), list);
        fans_list.setNestedScrollingEnabled(false);
        fans_list.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        fans_list.setAdapter(this.adapter);
        // RecyclerView+LoadMoreWrapper使用
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete) //设置没有更多的布局
                .setLoadFailedView(R.layout.item_load_failed) //设置加载失败的布局
                .setShowNoMoreEnabled(true)         //设置是否显示没有更多的布局
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // Keeping the wrapper's switch lets initDataView turn paging off or on
                        // later.
                        loadMoreEnabled = enabled;
                        final GifImageView more_img = loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        // The loading GIF comes from ImageUtils when it returns bytes, otherwise
                        // from the bundled loading_dialog drawable.
                        byte[] giftDrawableByte = ImageUtils.getLoading_img(getContext());
                        if (giftDrawableByte != null) {
                            Glide.with(getContext()).load(giftDrawableByte).into(more_img);
                        } else {
                            Glide.with(getContext()).load(R.drawable.loading_dialog).into(more_img);
                        }
                        if (more_img != null) {
                            more_img.startAnimation();
                        }
                        // page goes up before the request. From the default 0, the first load-more
                        // asks for page 1 and later ones for 2, 3 and so on.
                        FansListFragment.this.page++;
                        initData(FansListFragment.this.page, type);
                    }
                })
                .into(fans_list);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBar_back:
                getActivity().finish();
                break;
            case R.id.edit_content_del:
                // Clearing the text also resets the label to "搜索" without reloading, so the list
                // keeps the last search's rows until the next search.
                this.search_edit.setText("");
                this.search_submit_text.setText("搜索");
                break;
            case R.id.search_quxiao_btn:
                this.changeSubmitText();
                break;
        }
    }

    private void changeSubmitText() {
        // The label is the state. While it reads "搜索", a tap runs a page-1 search with the current
        // text and switches the label to "取消". While it reads "取消", a tap clears the text and
        // switches back without reloading.
        if ("搜索".equals(this.search_submit_text.getText().toString())) {
            page = 1;
            initData(page, type);
            this.search_submit_text.setText("取消");
        } else {
            this.search_submit_text.setText("搜索");
            this.search_edit.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button shows only while the search box holds text.
        if (s.length() > 0) {
            edit_content_del.setVisibility(View.VISIBLE);
        } else {
            edit_content_del.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
