/*
 * Shows the signed-in user's fans: team counts and filter options at the top, a paged and
 * searchable list of fans below, and, when chat is turned on, a horizontal strip of recent
 * conversations. Every network and chat callback wraps its result in a Message for one Handler
 * built in onViewCreated, and handleMessage updates the views by code: 1 for counts and filter
 * options, 2 for a page of fans, 4 for conversations, -1 for failures. The page number, the search
 * text and the three filter ints are shared fields read by initFansData. Each new search, sort or
 * pull-to-refresh sets page back to 1 before it requests. initView must run before any reply
 * arrives, because it creates the adapters and the scroll listener the handler updates.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.HostListAdapter;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.adapter.base.BaseFansListAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.app.home.search.SortModel;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.view.EndlessRecyclerOnScrollListener;
import com.by.yuquan.base.Base64Util;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SuperSwipeRefreshLayout;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.felipecsl.gifimageview.library.GifImageView;
import com.tencent.qcloud.tim.demo.activity.TalkListFragmentActivity;
import com.tencent.qcloud.tim.demo.utils.ImInitUtli;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.TalkChangedLister;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment whose layout holds the fan-count header, a SearchFansViewFragment for the sort and
 * level filters, and the swipe-refresh fan list. The hosting activity's intent extras set the fan
 * type, the title and whether the header is hidden.
 */
public class MyFansListFragment_v3 extends BaseFragment {

    @BindView(R.id.titlebar_layout)
    LinearLayout titlebarLayout;
    @BindView(R.id.titlebar_back_icon)
    ImageView titlebar_back_icon;
    @BindView(R.id.titleBar_title)
    TextView titleBar_title;

    @BindView(R.id.fans_listview)
    RecyclerView fans_listview;

    @BindView(R.id.fans_user_info_layout)
    LinearLayout fans_user_info_layout;
    @BindView(R.id.not_linkman_layout)
    LinearLayout not_linkman_layout;
    @BindView(R.id.user_logo_layout)
    RelativeLayout user_logo_layout;
    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;
    @BindView(R.id.search_fans_tishi_layout)
    LinearLayout search_fans_tishi_layout;
    @BindView(R.id.fanstop_layout)
    RelativeLayout fanstop_layout;
    @BindView(R.id.rv_fans_list)
    RecyclerView rv_fans_list;
    @BindView(R.id.tv_fans_lookmore)
    TextView tv_fans_lookmore;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;

    /****************下拉刷新********************/
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    /**
     * Wraps fansDatas. The LoadMoreWrapper in initView wraps it again to add the footer rows.
     */
    private MyCommonAdapter myCommonAdapter;
    @BindView(R.id.titleBarLayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.myfan_friend_layout)
    RelativeLayout myfan_friend_layout;

    @BindView(R.id.iv_nodata_logo)
    ImageView ivNodataLogo;
    @BindView(R.id.tv_nodata_txt)
    TextView tvNodataTxt;
    @BindView(R.id.myfans_all)
    TextView myfans_all;
    @BindView(R.id.myfans_zhitui)
    TextView myfans_zhitui;
    @BindView(R.id.myfans_jiantui)
    TextView myfans_jiantui;
    @BindView(R.id.riv_img)
    RoundImageView userLogo;

    /**
     * Created in initView. Search, sort and refresh reset it with reset(0, true) so paging starts
     * over. Its onLoadMore requests the next page.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Handle given by the wrapper's load-more callback. It stays null until that callback has run
     * once, so every use checks for null or sits in a try.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;

    /**
     * Set once a scroll-triggered page load has started. Only then does the footer callback start
     * the loading animation.
     */
    private boolean isLoadMoreing=false;
    private LoadingDialog loadingDialog; //加载动画
    /**
     * Fan type from the intent extra "type", passed unchanged to getUserFansList.
     * onViewClickLister launches pages with 1, 2 or 3. It defaults to 0 when the extra is absent.
     */
    private int type=0;
    SearchFansViewFragment searchFansViewFragment; //搜索条件
    /**
     * Filter value from the sort view's type-1 option. It is sent with every fan-list request
     * until another pick replaces it.
     */
    private int comprehensive=0;
    /**
     * Filter value from the sort view's type-2 and type-3 options. Both write this one field, so
     * the last pick of either wins.
     */
    private int sort=0;
    /**
     * Level filter from the sort view's type-4 option. It is sent with every fan-list request.
     */
    private int level=0;
    @BindView(R.id.search_value_edt)
    EditText search_value_edt;
    /**
     * 粉丝类型type 1 全部粉丝 2 直属 3 间推
     */

    /** 我的粉丝数据*/
    private ArrayList fansDatas=new ArrayList();
    /**
     * Page of the last request. It starts at 0 so the first scroll-triggered onLoadMore, which
     * increments before requesting, asks for page 1. The handler treats page 1 as "replace the
     * list" and any later page as "append".
     */
    private int page=0;
    /**
     * Created in initHandler on the main thread, so messages sent from network or chat callbacks
     * are handled on the UI thread.
     */
    private Handler handler; /** 处理数据用*/
    /**
     * Same list object that initView passes to HostListAdapter. Case 4 clears and refills it in
     * place instead of replacing it.
     */
    private ArrayList<ConversationInfo> mDataSource = new ArrayList<>(); /** 增加专属客服数据*/

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_fanslist_v3, null);
        // Fills the @BindView fields. They stay null until this runs, and initView in
        // onViewCreated depends on them.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates the adapters and the scroll listener, initHandler
        // creates the handler, and only then may getFansSelfData start a request whose reply goes
        // to that handler.
        initView();
        initHandler();
        getFansSelfData();
    }

    private void initHandler() {
        // Without an explicit Looper this Handler binds to the calling thread's looper, which is
        // the main thread during onViewCreated.
        handler = new Handler(new Handler.Callback() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Returning false on every path lets the Handler's own handleMessage run as well,
                // which does nothing for a plain Handler.
                switch (msg.what){
                    // Failure from any request. It stops the refresh spinner and progress bar,
                    // turns off load-more, and dismisses the loading dialog.
                    case -1:
                        // Each step has its own try, so a failure in one does not skip the dialog
                        // dismissal below. For example, loadMoreEnabled is still null before the
                        // first load-more callback.
                        try {
                            /** 取消刷新*/
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                            loadMoreEnabled.setLoadMoreEnabled(false);
                        }catch (Exception e){

                        }
                        try {
                            if(loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                        }catch (Exception e){

                        }

                        break;
                    // Page of fans from initFansData. msg.obj is the "data" field of the reply.
                    case 2: //粉丝数据
                        if(loadingDialog!=null){
                            loadingDialog.dismiss();
                        }
                        /** 取消刷新*/
                        try {
                            swiperefreshlayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }
                        // Starts as an empty list, so a null or uncastable msg.obj counts as a
                        // page with no rows.
                        ArrayList datas=new ArrayList();
                        try{
                             // If msg.obj is missing or not an ArrayList, datas stays empty.
                             // That falls into the empty-page path on page 1.
                             if(msg.obj!=null){
                                 datas= (ArrayList) msg.obj;
                             }
                        }catch (Exception e){

                        }
                        /** 首要页*/
                        if(page==1 && datas.size()==0){
                            /**传递数据为空*/
                            isShowNotDataView(true);
                            // Returning here skips the list update. On an empty first page the old
                            // rows stay in fansDatas, hidden behind the no-data view.
                            return false;
                        }
                        /**显示list列表*/
                        isShowNotDataView(false);
                        // First page: load-more is turned back on, because an earlier short page
                        // may have turned it off, and the old rows are dropped before the new ones
                        // are added.
                        if(page==1){
                            endlessRecyclerOnScrollListener.setHasMore(true);
                            if (loadMoreEnabled != null) {
                                loadMoreEnabled.setLoadMoreEnabled(true);
                            }
                            fansDatas.clear();
                        }
                        // Insertion index for appended pages. Example: 10 rows shown and page 2
                        // brings 4, so the rows at positions 10 to 13 are announced as inserted.
                        int positionStart=fansDatas.size();
                        fansDatas.addAll(datas);
                        if(page==1){
                            myCommonAdapter.notifyDataSetChanged();
                        }else{
                            myCommonAdapter.notifyItemRangeInserted(positionStart,datas.size());
                        }
                        if (datas.size() < 10) {  //每页数据大小
                            // not set until the first scroll-triggered load more
                            if (loadMoreEnabled != null) {
                                loadMoreEnabled.setLoadMoreEnabled(false);
                            }
                            // A page shorter than 10 rows is treated as the last page. Load-more
                            // is turned off, the no-more footer is shown, and the scroll listener
                            // stops asking for pages.
                            loadMoreAdapter.setShowNoMoreEnabled(true);
                            endlessRecyclerOnScrollListener.setHasMore(false);
                            // Position right after the last data row. With 14 rows this refreshes
                            // position 14, where the footer row follows the data.
                            myCommonAdapter.notifyItemChanged(fansDatas.size());
                        }

                        break;
                    // Team summary from getFansSelfData: the counts under "numbers" and the filter
                    // options under "levels" and "comprehensive".
                    case 1: //我的粉丝数据
                        try {
                            if(loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                            // A cast failure or a missing "numbers" map is caught by the outer
                            // try, which leaves the counters unchanged.
                            HashMap selfData= (HashMap) msg.obj;
                            if(selfData==null)
                                return false;
                            HashMap all_numbers= (HashMap) selfData.get("numbers");
                            int zhitui=0,jiantui=0,all=0;
                            // Each count falls back to 0 on its own. Example: directNumber 12
                            // shows "12". A missing key gives the string "null", which fails to
                            // parse and shows "0".
                            try {
                                zhitui= Integer.valueOf(String.valueOf(all_numbers.get("directNumber")));
                            }catch (Exception e){

                            }
                            try {
                                jiantui= Integer.valueOf(String.valueOf(all_numbers.get("noDirectNumber")));
                            }catch (Exception e){

                            }
                            try {
                                all= Integer.valueOf(String.valueOf(all_numbers.get("total")));
                            }catch (Exception e){

                            }
                            // The counters are written before the filter lists, so they still
                            // update when the filter data is missing.
                            myfans_all.setText(String.valueOf(all));
                            myfans_zhitui.setText(String.valueOf(zhitui));
                            myfans_jiantui.setText(String.valueOf(jiantui));
                            /**设置条件 列表*/
                            if(searchFansViewFragment!=null){
                                /** 等级*/
                            ArrayList levels= (ArrayList) selfData.get("levels");
                            // With no "levels" list the method returns here, so the
                            // "comprehensive" sort options are not set either.
                            if(levels==null)
                                return false;
                            LinkedList<SortModel> levelList=new LinkedList<>();
                            for (int i = 0; i < levels.size(); i++) {
                                HashMap levelsmap= (HashMap) levels.get(i);
                                try{
                                    // Every entry of every map becomes one SortModel of key and
                                    // value. Example: two maps with two entries each give four
                                    // options, in the maps' iteration order.
                                    Set<Map.Entry> entrySet = levelsmap.entrySet();
                                    for (Map.Entry entry : entrySet) {
                                        try{
                                            SortModel sortModel=new SortModel(String.valueOf(entry.getKey()),String.valueOf(entry.getValue()));
                                            levelList.add(sortModel);
                                        }catch (Exception e){

                                        }
                                    }

                                }catch (Exception e){

                                }
                            }
                            // Runs only when the sort fragment was found in initView, and hands
                            // over the level options in the order they were built.
                            searchFansViewFragment.setSortLevels(levelList);
                            /** 排序*/
                            ArrayList sortAll= (ArrayList) selfData.get("comprehensive");
                            if(sortAll==null)
                                return false;
                            LinkedList<SortModel> sortAlllists=new LinkedList<>();
                            for (int i = 0; i < sortAll.size(); i++) {
                                // Unlike the level loop, an element that is not a HashMap here
                                // throws out to the outer catch, and setSortAll is skipped.
                                HashMap sortAllmap= (HashMap) sortAll.get(i);
                                Set<Map.Entry> entrySet = sortAllmap.entrySet();
                                for (Map.Entry entry : entrySet) {
                                    try{
                                        SortModel sortModel=new SortModel(String.valueOf(entry.getKey()),String.valueOf(entry.getValue()));
                                        sortAlllists.add(sortModel);
                                    }catch (Exception e){

                                    }
                                }
                            }
                            searchFansViewFragment.setSortAll(sortAlllists);
                            }
                        }catch (Exception e){

                        }

                        break;
                    case 4: /** 会话列表数据*/
                        // The strip's backing list is cleared first, so an empty conversation list
                        // shows the no-contacts view and leaves the list empty.
                        mDataSource.clear();
                        ArrayList<ConversationInfo> alllist= (ArrayList) msg.obj;
                        // The referrer is kept in a pinned first slot even when no conversation
                        // with them exists yet.
                        HashMap referrer=   ImInitUtli.getInstance(getContext()).getReferrer(); //邀请人
                        String uid="0";
                        String user_logo="";
                        String user_id="";
                        String user_name="";
                        boolean isin=false;
                        if(referrer!=null){
                            // String.valueOf turns a missing key into the text "null", which is
                            // why the name check below tests for "null".
                            uid= String.valueOf(referrer.get("uid"));
                            user_logo= String.valueOf(referrer.get("avatar"));
                            user_id=  String.valueOf(referrer.get("user_id"));
                            user_name=  String.valueOf(referrer.get("nickname"));


                            // Scans all conversations for one whose id equals the referrer's
                            // user_id. Any match marks the referrer as present.
                            for (int j=0;j<alllist.size();j++){
                                if(user_id.equals(alllist.get(j).getId())){
                                    isin=true;
                                }
                            }
                            if(!isin){
                                /**如果邀请人聊天信息中没有*/
                                ConversationInfo info=new ConversationInfo();
                                info.setId(user_id);
                                if(!"".equals(user_name) && !"null".equals(user_name)){
                                    try {
                                        // The title is stored as Base64 of the nickname's bytes,
                                        // the same way the chat button in getAdapter builds its
                                        // ConversationInfo. If encoding throws, the entry has no
                                        // title.
                                        info.setTitle(Base64Util.encode(user_name.getBytes()));
                                    }catch (Exception e){

                                    }
                                }
                                ArrayList<Object> iconlists=new ArrayList<>();
                                iconlists.add(user_logo);
                                info.setIconUrlList(iconlists);
                                // Inserted at index 0 so the referrer comes before all real
                                // conversations.
                                alllist.add(0,info);
                            }
                        }

                        /**展示数据 */
                        if(alllist.size()==0){
                            // Also reached when there are no conversations and no referrer. The
                            // strip is hidden and the no-contacts layout shown.
                            rv_fans_list.setVisibility(View.GONE);
                            not_linkman_layout.setVisibility(View.VISIBLE);
                        }else{
                            rv_fans_list.setVisibility(View.VISIBLE);
                            not_linkman_layout.setVisibility(View.GONE);
                            // Only the non-empty path refills mDataSource and notifies the
                            // adapter. On the empty path the list stays cleared from above.
                            mDataSource.addAll(alllist);
                            adapter_host_list.notifyDataSetChanged();
                        }
                        break;
                }
                return false;
            }
        });
    }


    private void reload() {
        // Used by pull-to-refresh. Unlike the search and sort paths it does not scroll to the top
        // or show the loading dialog.
        page=1;
        String value= String.valueOf(search_value_edt.getText());
        endlessRecyclerOnScrollListener.reset(0, true);
        initFansData(page,value);
    }

    /**
     * 是否显示无数据视图
     *
     * @param isShow
     */
    private void isShowNotDataView(boolean isShow) {
        // Toggles between the no-data layout and the fan list. The two are always set to opposite
        // visibilities.
        if (isShow) {
            nodataLayout.setVisibility(View.VISIBLE);
            fans_listview.setVisibility(View.GONE);
            nodataLayout.setBackgroundColor(getResources().getColor(R.color.pageBg));
            ivNodataLogo.setImageDrawable(ImageUtils.getNodata_img(getContext(), R.mipmap.no_msg_bg));
            // The default text from the layout stays unless NODATA_TEXT holds text that is neither
            // empty nor the word "null".
            if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT) && !"null".equals(AppApplication.NODATA_TEXT)) {
                tvNodataTxt.setText(AppApplication.NODATA_TEXT);
            }
            nodataLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            nodataLayout.setVisibility(View.GONE);
            fans_listview.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // The friend and conversation section is shown only when chat is turned on in ImInitUtli.
        // Each list row's chat button checks the same flag.
        if(ImInitUtli.getInstance(getContext()).isOpenTalk()){
            myfan_friend_layout.setVisibility(View.VISIBLE);
        }else{
            myfan_friend_layout.setVisibility(View.GONE);
        }

        initTitleView();
        /** 设置是否显示无数据情况*/
        isShowNotDataView(false);

        /*************我的专属客服******************/
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // With no item animator the frequent notifyDataSetChanged calls from case 4 redraw the
        // strip without change animations.
        rv_fans_list.setItemAnimator(null);
        rv_fans_list.setLayoutManager(layoutManager);
        // Gets mDataSource itself. The handler's case 4 fills it later, after LoadConversationData
        // reports.
        adapter_host_list=new HostListAdapter(getActivity(),mDataSource);
        // isGride is initialised at its declaration, which runs before onCreateView, so it already
        // holds false here.
        adapter_host_list.setGride(isGride);
        adapter_host_list.setHasStableIds(true);
        rv_fans_list.setAdapter(adapter_host_list);

        tv_fans_lookmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // Opens the full conversation list only after onResume has found the chat
                    // login active. Otherwise the tap does nothing.
                    if(isImlogin){
                        Intent intent=new Intent(getActivity(), TalkListFragmentActivity.class);
                        getActivity().startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        if(loadingDialog==null){
            loadingDialog=new LoadingDialog(getContext(), R.style.common_dialog);
        }

        // Extras come from onViewClickLister, which reopens this page through MyFanListActivity_v3
        // with type 1, 2 or 3, hidetilebar true and a title.
        type=getActivity().getIntent().getIntExtra("type",0);
        searchFansViewFragment= (SearchFansViewFragment) getFragmentManager().findFragmentById(R.id.searchfansviewfragment_layout);
        boolean hidetilebar=getActivity().getIntent().getBooleanExtra("hidetilebar",false);
        String name=getActivity().getIntent().getStringExtra("name");

        search_value_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's search action runs a fresh search from page 1 with the current
                // text and filters.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    String value= String.valueOf(search_value_edt.getText());
                    page=1;
                    scrollToTop();
                    endlessRecyclerOnScrollListener.reset(0, true);
                    initFansData(page,value);
                }
                // Returning false lets the default editor action handling go on as well.
                return false;
            }
        });

        // Stores the picked option in the field for its sort type, then reloads page 1 with the
        // dialog shown. A type outside 1 to 4 changes no field but still reloads.
        searchFansViewFragment.setOnsortClickLister(new SearchFansViewFragment.OnsortClickLister() {
            @Override
            public void onclick(int type, int itemvalue) {
                String value= String.valueOf(search_value_edt.getText());
                switch (type){
                    case 1:
                        /** 综合排序  */
                        comprehensive=itemvalue;
                        break;
                    case 2:
                        sort=itemvalue;
                        break;
                    case 3:
                        sort=itemvalue;
                        break;
                    case 4:
                        /**等级排序*/
                        level=itemvalue;
                        break;
                }
                page=1;
                if(loadingDialog!=null){
                    loadingDialog.show();
                }
                endlessRecyclerOnScrollListener.reset(0, true);
                scrollToTop();
                initFansData(page,value);
            }
        });



        // Sub-list mode: the counts header, the search hint and the avatar block are hidden.
        if(hidetilebar){
            fans_user_info_layout.setVisibility(View.GONE); //隐藏头部
            search_fans_tishi_layout.setVisibility(View.GONE); //隐藏搜索
            RecentContactsFragment recentContactsFragment= (RecentContactsFragment) getChildFragmentManager().findFragmentById(R.id.recentcontactsfragment_layout);
            user_logo_layout.setVisibility(View.GONE);
        }
        // An intent title replaces the default set in initTitleView.
        if(!TextUtils.isEmpty(name)){
            setTitleName(name);
        }





        // This one layout manager serves both the fan list and the endless scroll listener, which
        // reads positions from it.
        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager=new RecyclerViewNoBugLinearLayoutManager(getActivity());
        recyclerViewNoBugLinearLayoutManager.setItemPrefetchEnabled(true);
        fans_listview.setLayoutManager(recyclerViewNoBugLinearLayoutManager);

        myCommonAdapter=getAdapter();
        fans_listview.setAdapter(myCommonAdapter);

        swiperefreshlayout= mView.findViewById(R.id.swiperefreshlayout);
        // The header view comes from createHeaderView. Its text and image are updated by
        // onPullEnable below.
        swiperefreshlayout.setHeaderView(createHeaderView(swiperefreshlayout));
        swiperefreshlayout.setTargetScrollWithLayout(true);
        swiperefreshlayout.setRefreshing(false);
        swiperefreshlayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // 在这里开始网络请求
               try{
                   reload();
                   // Conversations are reloaded together with the fans only when onResume found
                   // the chat login active.
                   if (isImlogin) {
                       //加载数据
                       LoadConversationData();
                   }
               }catch (Exception e){

               }
            }

            @Override
            public void onPullDistance(int distance) {
                // 滑动距离,对应头布局下拉的距离，可以在这个方法中根据滑动距离设置提示信息等
            }

            @Override
            public void onPullEnable(boolean enable) {
                // 这里的enable如果为true，就是松开手可以刷新，如果为fasle就是下拉刷新
                refresh_textview.setText(enable ? "松开刷新" : "下拉刷新");
                refresh_imageview.setVisibility(View.VISIBLE);
            }
        });

        // Pull-to-refresh is enabled only while the app bar is fully expanded. Example: an offset
        // of 0 enables it, and -120 disables it so the gesture scrolls the bar.
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    /** 不滑动的时候*/
                    if(swiperefreshlayout!=null){
                        swiperefreshlayout.setEnabled(true);
                    }
                } else {
                    /** 滑动的时候*/
                    if(swiperefreshlayout!=null) {
                        swiperefreshlayout.setEnabled(false);
                    }
                }
            }
        });

        // Created after the pull listener but before any scrolling. reload, the search action and
        // the sort listener all reset it.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(recyclerViewNoBugLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                String fansname= String.valueOf(search_value_edt.getText());
                // Increments the shared page before requesting, so from page 1 it asks for 2. The
                // current search text and filters go with the request.
                page++;
                initFansData(page,fansname);
                isLoadMoreing = true;
            }
        };

        // The listener is added before the wrapper is attached to fans_listview.
        fans_listview.addOnScrollListener(endlessRecyclerOnScrollListener);
        /** 加载动画*/
        loadMoreAdapter = LoadMoreWrapper.with(myCommonAdapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // The wrapper calls this when its footer is reached. The footer animation
                        // starts only after a scroll-triggered page load has begun.
                        try {
                            if (isLoadMoreing) {
                                final GifImageView gifImageView = loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                                // A custom loading image from ImageUtils is used when one exists.
                                // Otherwise the bundled loading drawable is shown.
                                byte[] footerloadbg = ImageUtils.getLoading_img(getContext());
                                if (footerloadbg != null) {
                                    Glide.with(getContext()).load(footerloadbg).into(gifImageView);
                                } else {
                                    Glide.with(getContext())
                                            .load(R.drawable.loading_dialog)
                                            .into(gifImageView);
                                }

                                if (gifImageView != null) {
                                    gifImageView.startAnimation();
                                }
                                // Keeps the wrapper's handle so the handler can later turn
                                // load-more off on a short page or on failure.
                                loadMoreEnabled = enabled;
                            }
                        } catch (Exception e) {

                        }
                    }
                })
                .into(fans_listview);


    }
    public void hideKeyboard(View view) {
        // Hides the soft keyboard for the window holding the given view.
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

    /**
     * ButterKnife routes taps on the three fan-count blocks, the referrer entry and the search
     * button here.
     */
    @OnClick({R.id.all_fan,R.id.zhishu_fans_layout,R.id.jiantui_fans_layout,R.id.look_myreferrer_layout,R.id.seach_fans_btn})
    public void onViewClickLister(View view){
        Intent intent=new Intent(getContext(),MyFanListActivity_v3.class);
        switch (view.getId()){
            case R.id.all_fan:
                // The category blocks and the referrer entry proceed only when
                // ClickUtils.isFastClick() returns true. The search button has no such check.
                if(!ClickUtils.isFastClick()){
                    return;
                }
                // Each category reopens this list in a new MyFanListActivity_v3 with its title,
                // the header hidden, and type 1, 2 or 3.
                intent.putExtra("name","全部粉丝");
                intent.putExtra("hidetilebar",true);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.zhishu_fans_layout:
                if(!ClickUtils.isFastClick()){
                    return;
                }
                intent.putExtra("name","直属粉丝");
                intent.putExtra("hidetilebar",true);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.jiantui_fans_layout:
                if(!ClickUtils.isFastClick()){
                    return;
                }
                intent.putExtra("name","间推粉丝");
                intent.putExtra("hidetilebar",true);
                intent.putExtra("type",3);
                startActivity(intent);
                break;
            case R.id.seach_fans_btn:
                // Searches with the current text from page 1. It scrolls up and closes the
                // keyboard first, so results start at the top.
                String fansname= String.valueOf(search_value_edt.getText());
                page=1;
                scrollToTop();
                hideKeyboard(view);
                endlessRecyclerOnScrollListener.reset(0, true);
                initFansData(page,fansname);
                break;
            case R.id.look_myreferrer_layout:
                if(!ClickUtils.isFastClick()){
                    return;
                }
                /** 查看邀请人信息*/
                lookMyReferrer();

                break;

        }
    }

    private void initTitleView() {
        setTitleName("我的粉丝");
        // White title and back icon on a transparent bar, drawn over the header background.
        titleBar_title.setTextColor(ColorUtil.formtColor("#FFFFFF"));
        titlebarLayout.setBackgroundColor(ColorUtil.formtColor("#00000000"));
        // Context.getDrawable(int) is available from API 21.
        titlebar_back_icon.setBackground(getContext().getDrawable(R.mipmap.loginregister_back_white));
        // The avatar falls back to the app logo when the URL is null or fails to load.
        Glide.with(getContext())
                .load(UserInfoUtils.getInstance(getContext()).getAvatar())
                .fallback(R.mipmap.logo)
                .error(R.mipmap.logo)
                .into(userLogo);
    }

    /**
     * 获取我的粉丝数据
     */
    private void initFansData(int pagecurrent,String fansname) {
            // Every request carries the shared fan type and the three filter fields, so a search
            // keeps the current sort and level.
            String user_id = UserInfoUtils.getInstance(getContext()).getUid();
            MySelfService.getInstance(getContext()).getUserFansList(pagecurrent,user_id,type,fansname,comprehensive,sort,level,new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap map) {
                    try {
                        if (map != null) {
                            final Message message = new Message();
                            // Only the "data" field is forwarded. Case 2 treats a missing one as
                            // an empty page.
                            message.what = 2;
                            message.obj = map.get("data");
                            handler.sendMessage(message);
                        } else {
                            // A null reply, an exception while building the message, and a failed
                            // call all take the -1 path.
                            handler.sendEmptyMessage(-1);
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(-1);
                    }


                }
                @Override
                public void fail(HashMap map) {
                    handler.sendEmptyMessage(-1);
                }
            },this));
    }

    @Override
    public void scrollToTop() {
       // Scrolls the list to its first row and moves the app bar so fanstop_layout is at the top.
       super.scrollToTop();
        fans_listview.scrollToPosition(0);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // Example: with fanstop_layout at y 300 the bar offset becomes -300, so the content above
        // that view scrolls out of sight.
        if (behavior instanceof AppBarLayout.Behavior){
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset((int) (-fanstop_layout.getY()));
        }
    }

    /**
     * 查看邀请人细节
     */
    private void lookMyReferrer() {
        int referrer=0; //邀请人
        try {
            // The stored referrer must parse as an int. Anything else leaves referrer at 0.
            referrer= Integer.valueOf(UserInfoUtils.getInstance(getContext()).getReferrer());
        }catch (Exception e){

        }

        // 0 covers both "no referrer" and an unparseable value. Either way a centered toast is
        // shown and no request is made.
        if(referrer==0){
            Toast toast= Toast.makeText(getContext(),"无邀请人",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
            return;
        }
        int uid;
        try{
            uid= Integer.valueOf(referrer);
        }catch (Exception e){
            return;
        }

        // The team info reply opens the referrer's detail page. On failure nothing is shown.
        MySelfService.getInstance(getContext()).userTeamInfo(uid, new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                // Posted to the main-thread handler so the activity starts from the UI thread. The
                // reply's "data" map and the uid go along as extras.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent=new Intent(getContext(),MyFanDetailActivity_v3.class);
                        Bundle bundle=new Bundle();
                        bundle.putInt("uid",uid);
                        bundle.putSerializable("data",(HashMap) msg.get("data"));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void fail(HashMap map) {

            }
        },this));
    }


    @Override
    public void onResume() {
        super.onResume();
        try{
            // The chat login state is read again on each resume. It gates conversation loading
            // here, in pull-to-refresh and in the look-more link.
            isImlogin= ImInitUtli.getInstance(getActivity()).getImloginState();
            if(isImlogin){
                //加载数据
                LoadConversationData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The change listener posts to this page's views; onResume sets it again.
        ConversationManagerKit.getInstance().setTalkChangedLister(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing the fragment reloads nothing. Data reloads only on resume, search,
        // sort, refresh and scroll.
        super.onHiddenChanged(hidden);

    }
    /**
     * Passed to HostListAdapter.setGride in initView and never changed in this class.
     */
    Boolean isGride=false;
    /**
     * Written only in onResume, so until the first resume look-more does nothing and refresh skips
     * conversations.
     */
    Boolean isImlogin=false;

    /**
     * 获取自己团队数据
     */
    private void getFansSelfData() {
        // Team summary request. Its reply feeds case 1 of the handler.
        MySelfService.getInstance(getContext()).getFansSelfData(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                try {
                    if (map != null) {
                        HashMap listresult = (HashMap) map.get("data");
                        // case 1 runs only with a non-null "data" map. Every other outcome sends
                        // -1, which also dismisses the loading dialog.
                        if(listresult!=null){
                            final Message message = new Message();
                            message.what = 1;
                            message.obj = listresult;
                            handler.sendMessage(message);
                        }else{
                            handler.sendEmptyMessage(-1);
                        }
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void fail(HashMap map) {
                handler.sendEmptyMessage(-1);
            }
        });
    }

    private String by_im_openstate="";

    private MyCommonAdapter getAdapter() {
        // Binds one fan row per fansDatas element, using the item_exclusive_team_fans_v3 layout.
        MyCommonAdapter myCommonAdapter=  new MyCommonAdapter<HashMap>(getContext(), R.layout.item_exclusive_team_fans_v3, fansDatas, new MyCommonAdapter.MyCommonListenner() {
            @Override
            public void convert(final ViewHolder holder, final Object o, final int position) {
                if (o instanceof HashMap) {
                    // The row data is read from fansDatas by position. The check before it is on
                    // the item passed in.
                    HashMap itemdata= (HashMap) fansDatas.get(position);
                    TextView fans_level=holder.getView(R.id.fans_level);
                    fans_level.setText(String.valueOf(itemdata.get("grade")));

                    // Missing text fields turn into the word "null" through String.valueOf. The
                    // checks below show a placeholder or blank text in that case.
                    String nikename=  String.valueOf(itemdata.get("nickname"));
                    if(TextUtils.isEmpty(nikename) || "null".equals(nikename)){
                        ((TextView)holder.getView(R.id.user_name)).setText("暂无昵称");
                    }else {
                        ((TextView)holder.getView(R.id.user_name)).setText(nikename);
                    }
                    ((TextView)holder.getView(R.id.fans_level)).setText(String.valueOf(itemdata.get("grade")));
                    String operator= String.valueOf(itemdata.get("operator"));
                    // Every branch, including an operator value that fails to parse, shows the
                    // level in parentheses.
                    try {
                        int operator_id=  Integer.valueOf(operator);
                        if(operator_id>0){
                            holder.getView(R.id.tv_level).setVisibility(View.VISIBLE);
                            ((TextView)holder.getView(R.id.tv_level)).setText("("+itemdata.get("level")+")");
                        }else{
                            holder.getView(R.id.tv_level).setVisibility(View.VISIBLE);
                            ((TextView)holder.getView(R.id.tv_level)).setText("("+itemdata.get("level")+")");
                        }
                    }catch (Exception e){
                        holder.getView(R.id.tv_level).setVisibility(View.VISIBLE);
                        ((TextView)holder.getView(R.id.tv_level)).setText("("+itemdata.get("level")+")");
                    }
                    String mobile= String.valueOf(itemdata.get("mobile"));
                    if(TextUtils.isEmpty(mobile) || "null".equals(mobile)){
                        ((TextView)holder.getView(R.id.fans_phone)).setText("");
                    }else {
                        ((TextView)holder.getView(R.id.fans_phone)).setText(mobile);
                    }

                    String created_at= String.valueOf(itemdata.get("created_at"));
                    if(TextUtils.isEmpty(created_at) || "null".equals(created_at)){
                        ((TextView)holder.getView(R.id.created_at_txt)).setText("");
                    }else {
                        ((TextView)holder.getView(R.id.created_at_txt)).setText(created_at);
                    }


                    /** 具体信息*/
                    String referer= String.valueOf(itemdata.get("referer"));
                    // Captured by the chat button below to build its conversation tag.
                    String uid= String.valueOf(itemdata.get("uid"));
                    String referer_uid= String.valueOf(itemdata.get("referer_uid"));
                    String sum_payment= String.valueOf(itemdata.get("sum_payment"));
                    String order_nums= String.valueOf(itemdata.get("order_nums"));
                    String today_payment_share= String.valueOf(itemdata.get("today_payment_share"));
                    String thismonth_payment= String.valueOf(itemdata.get("thismonth_payment"));
                    String last_month_Settlement= String.valueOf(itemdata.get("last_month_Settlement"));
                    String team_nums= String.valueOf(itemdata.get("team_nums"));
                    String logined_at= String.valueOf(itemdata.get("logined_at"));
                    String avatar=  String.valueOf(itemdata.get("avatar"));
                    // Blank when the referrer name is missing. The money and count fields below
                    // are shown as received, so a missing one shows "null".
                    if(TextUtils.isEmpty(referer) || "null".equals(referer)){
                        ((TextView)holder.getView(R.id.tuijianren_txt)).setText("");
                    }else {
                        ((TextView)holder.getView(R.id.tuijianren_txt)).setText(referer);
                    }

                    ((TextView)holder.getView(R.id.zongzhuan_txt)).setText(sum_payment);
                    ((TextView)holder.getView(R.id.today_payment_share)).setText(today_payment_share);
                    ((TextView)holder.getView(R.id.thismonth_payment)).setText(thismonth_payment);
                    ((TextView)holder.getView(R.id.last_month_Settlement)).setText(last_month_Settlement);
                    ((TextView)holder.getView(R.id.order_nums)).setText(order_nums);
                    ((TextView)holder.getView(R.id.team_nums)).setText(team_nums);
                    ((TextView)holder.getView(R.id.logined_at)).setText(logined_at);
                    // Avatars skip the memory cache, keep only the resized resource on disk, are
                    // loaded at 200 by 200 pixels, and fall back to the default user logo.
                    Glide.with(getContext())
                            .load(avatar)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(true)
                            .error(R.mipmap.userlogo)
                            .fallback(R.mipmap.userlogo)
                            .override(200, 200)
                            .into(((RoundImageView)holder.getView(R.id.user_logo)));
                    // The row's own map is stored on the view, so the click handler reads the data
                    // bound at this position even after the row is recycled.
                    holder.getView(R.id.myfan_items_layout).setTag(itemdata);
                    holder.getView(R.id.myfan_items_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HashMap data= (HashMap) view.getTag();
                            // can_click defaults to 1, so a missing or unparseable flag still
                            // opens the fan's info page.
                            int can_click=1;
                            try {
                                can_click= Integer.valueOf(String.valueOf(data.get("can_click")));
                            }catch (Exception e){

                            }
                            String message= String.valueOf(data.get("click_message"));
                            // A value other than 1 blocks the page. It shows click_message as a
                            // centered toast when present and otherwise does nothing.
                            if(1==can_click){
                                String uid= String.valueOf(data.get("uid"));
                                String referer= String.valueOf(data.get("nickname"));
                                Intent intent = new Intent();
                                intent.setClass(getContext(), FanInfoActivity_v3.class);
                                intent.putExtra("uid",uid);
                                intent.putExtra("referer",referer);
                                startActivity(intent);
                            }else if(TextUtils.isEmpty(message) || "null".equals(message)){

                            }else{
                                ToastUtils.showCenter(getContext(),message);
                            }
                        }
                    });

                    if(ImInitUtli.getInstance(getContext()).isOpenTalk()){
                        holder.getView(R.id.chat_btn_layout).setVisibility(View.VISIBLE);
                        // The chat id is the BIZID prefix, an underscore and the fan's uid.
                        // Example: uid 57 gives a tag ending in "_57".
                        holder.getView(R.id.chat_btn_layout).setTag(Url.getInstance().BIZID+"_" + uid);
                        holder.getView(R.id.chat_btn_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String uid= String.valueOf(view.getTag());
                                ConversationInfo info=new ConversationInfo();
                                info.setId(uid);
                                // Uses the nickname and avatar captured when the row was bound.
                                // The title is Base64 of the nickname, matching the referrer entry
                                // in case 4.
                                if(!"".equals(nikename) && !"null".equals(nikename)){
                                    try {
                                        info.setTitle(Base64Util.encode(nikename.getBytes()));
                                    }catch (Exception e){

                                    }
                                }
                                ArrayList<Object> iconlists=new ArrayList<>();
                                iconlists.add(avatar);
                                info.setIconUrlList(iconlists);
                                try {
                                    ImInitUtli.getInstance(getContext()).startChatActivity(info);
                                }catch (Exception e){

                                }
                            }
                        });
                    }else{
                        // With chat off the button is hidden, and no listener is set.
                        holder.getView(R.id.chat_btn_layout).setVisibility(View.GONE);
                    }
                };
            }
        });
        return myCommonAdapter;
    }



    /**************专属客服*****************/
    private BaseFansListAdapter adapter_host_list;
    /**
     * Loads all conversations once and registers a change listener. Both paths post what 4, so
     * each update rebuilds the strip through the handler.
     */
    private void LoadConversationData() {
        //加载会话数据
        ConversationManagerKit.getInstance().loadConversationAllinfo(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The provider's list goes to the handler, and the provider itself goes to the
                // adapter for its full data.
                ConversationProvider provider = (ConversationProvider) data;
                List<ConversationInfo> dataSource = provider.getDataSource();
                Message msg=new Message();
                msg.what=4;
                msg.obj=dataSource;
                handler.sendMessage(msg);
                adapter_host_list.setAllDataProvider(provider);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A load error shows only a toast and leaves the current strip as it is.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });

        // Registered on each call, replacing any earlier listener. onPause removes it.
        ConversationManagerKit.getInstance().setTalkChangedLister(new TalkChangedLister() {
            @Override
            public void onchanged(List<ConversationInfo> mDataSource) {
                // Null change lists are ignored. Any other list replaces the strip's contents
                // through case 4.
                if(mDataSource!=null){
                    /**刷新数据*/
                    final Message message=new Message();
                    message.what=4;
                    message.obj=mDataSource;
                    handler.sendMessage(message);
                }
            }
        });
    }




}
