/*
 * Shows a vertical feed of coupon product videos where each item fills the screen and
 * PagerSnapHelper settles on one item per swipe. Pages come from GoodService through a min_id
 * cursor, are filtered to items with a video_url, and are merged into ListVideoAdapter. The scroll
 * listener plays the settled item and asks for the next page at the last item. Fragment arguments
 * can seed the list and start position. Each item's buttons open product details, toggle
 * collection, or share after login, phone and Taobao checks, and every network callback is posted
 * to the main thread through a Handler before it touches views.
 */
package com.by.yuquan.app.home.shakecoupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.LoadViewFailFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.utils.AutoTouch;
import com.by.yuquan.app.base.utils.NetworkUtils;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShareActivityV3_2;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 抖券视频
 */
public class MyShakeCouponFragment extends BaseFragment{

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and lets ButterKnife fill rvRecyclerView; unbinder and mView are
        // fields inherited from BaseFragment.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_shake_coupon,null);
        unbinder = ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The retry view is found in the host activity's fragment manager, not this fragment's, so
        // it must already exist in the activity layout.
        failFragment = (LoadViewFailFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.loadviewfailfragment);
        // initView must run before dealData: dealData may start requestData at once, and its
        // callbacks use handler and failFragment, which initView prepares.
        initView();
        dealData();
    }

    private void initView(){
        // A Handler with no looper argument binds to the calling thread's looper; this runs from
        // onViewCreated on the main thread, so runnables posted to it later update views safely.
        handler = new Handler();
        setTitleName("抖券视频");
        failFragment.setOnReloadLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current cursor in page, so a failed later page is requested
                // again rather than restarting from the first page.
                if(!NetworkUtils.isNetWorkAvailable(getContext())){
                    Toast.makeText(getContext(),"网络异常，请检查网络连接",Toast.LENGTH_SHORT).show();
                    return;
                }
                requestData(page);
            }
        });
    }

    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ListVideoAdapter videoAdapter;
    private LoadViewFailFragment failFragment;
    /**
     * Adapter position of the last item the snap helper settled on; a new idle position different
     * from this one is what triggers switching playback.
     */
    private int currentPosition;
    /**
     * Paging cursor: starts at "1", which dealResultData reads as "replace the list", and is
     * replaced by each non-empty response's min_id.
     */
    private String page = "1";
    /**
     * Cleared for good once a page returns no playable items, or set from the "isLoadMore"
     * argument when the list is seeded.
     */
    private boolean isLoadMore = true;//是否需要加载更多
    /**
     * True from a page request until its answer comes, so settling on the last item again does not
     * ask for the same page twice.
     */
    private boolean isLoading = false;
    /**
     * Player of the item bound most recently in onHolder; with prefetching this can be a neighbour
     * of the visible item.
     */
    private MyVideoPlayer mvp;//当前播放器
    /**
     * Sent as the type argument of getDouquanGoodsList; the "type" fragment argument overrides it.
     */
    private String mRequestType = "10";
    /**
     * Shared Glide options for video thumbnails: disk cache keeps the decoded resource and the
     * memory cache stays on.
     */
    private RequestOptions options;
    private LoadingDialog loadingDialog;
    private PagerSnapHelper snapHelper;
    private Handler handler;
    private void dealData(){
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false);
        List<HashMap>  goods = new ArrayList<>();
        snapHelper = new PagerSnapHelper();
        // Attaching PagerSnapHelper makes each fling settle on exactly one full-height item, which
        // is what findSnapView reports in the listener below.
        snapHelper.attachToRecyclerView(rvRecyclerView);
        videoAdapter = new ListVideoAdapter(goods);
        mLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        rvRecyclerView.setLayoutManager(mLayoutManager);
        rvRecyclerView.setAdapter(videoAdapter);
        rvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Work is done only when scrolling stops, so playback switches once per settled
                // item instead of on every scroll frame.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){//停止滑动了
                    try {
                        View snapView = snapHelper.findSnapView(mLayoutManager);
                        int currentPos = recyclerView.getChildAdapterPosition(snapView);
                        // Unchanged position means the user came back to the same item, so the
                        // playing video is left alone.
                        if(currentPosition!=currentPos){
                            // Every player is stopped before the settled holder's player starts,
                            // so at most one video plays.
                            MyVideoPlayer.releaseAllVideos();
                            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(snapView);
                            if(viewHolder != null && viewHolder instanceof VideoViewHolder){
                                ((VideoViewHolder)viewHolder).mp_video.startVideo();
                            }
                        }
                        if(isLoadMore){
                            // Example: with 8 items, settling on position 7 while no request is
                            // pending fetches the page named by the current cursor; isLoading
                            // blocks a second request if the user settles there again before it
                            // answers.
                            if(currentPos == videoAdapter.getData().size()-1 && !isLoading) {
                                requestData(page);
                            }
                        }
                        currentPosition = currentPos;

                    }catch (Exception e){
                    }
                }
            }
        });
        // Arguments hold a list opened from elsewhere: items, start position, cursor, request type
        // and whether more pages may load.
        Bundle bundle = getArguments();
        if(bundle!=null){//进入详情页
            ArrayList<HashMap> dataInfo = (ArrayList<HashMap>) bundle.getSerializable("data");
            int position = bundle.getInt("position");
            // The cursor comes from the caller; when it is not "1", dealResultData appends the
            // seeded items to the empty list instead of replacing it.
            page = bundle.getString("min_id");
            mRequestType = bundle.getString("type");
            isLoadMore = bundle.getBoolean("isLoadMore");
            if(dataInfo!=null&&dataInfo.size()>0){
                ArrayList<HashMap>  tempData = new ArrayList<HashMap>();
                for(int i=0;i<dataInfo.size();i++){
                    // Only entries with a non-empty video_url are kept, the same filter
                    // requestData applies.
                    if(dataInfo.get(i).get("video_url")!=null&&!TextUtils.isEmpty(String.valueOf(dataInfo.get(i).get("video_url")))){
                        tempData.add(dataInfo.get(i));
                    }
                }
                // Passes the caller's cursor as the key, so page stays unchanged when the filtered
                // list is non-empty.
                dealResultData(tempData,page);
                rvRecyclerView.scrollToPosition(position);
                // Set before any scroll event so the first idle event at the start position does
                // not restart its video.
                currentPosition = position;
                // Position 0 needs no further step because onHolder starts the player of position
                // 0 when it binds; for any other start position AutoTouch.autoClickPos is called
                // with fixed screen coordinates.
                if(position!=0) {
                    AutoTouch autoTouch = new AutoTouch();
                    autoTouch.autoClickPos(getActivity(), 840, 580);
                }
            }else{
                requestData(page);
            }
        }else{
            requestData(page);
        }

    }


    private void requestData(String p){
        // Set before the call and cleared in both callbacks, so the scroll listener skips
        // load-more while a page is in flight.
        isLoading = true;
        GoodService.getInstance(getContext()).getDouquanGoodsList(p,mRequestType,0, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first, outside the try, so a malformed response still allows
                        // another load attempt.
                        isLoading = false;
                        try{
                            failFragment.setVisibility(View.GONE);
                            HashMap result = (HashMap)msg.get("data");
                            ArrayList<HashMap> goodsList = (ArrayList<HashMap>) result.get("goodsList");
                            ArrayList<HashMap>  tempData = new ArrayList<HashMap>();
                            // String.valueOf turns a missing min_id into "null", which becomes the
                            // next cursor if items were returned.
                            String key = String.valueOf(result.get("min_id"));
                            // A null goodsList changes nothing: the list, cursor and isLoadMore
                            // all keep their values.
                            if(goodsList!=null) {
                                for(int i=0;i<goodsList.size();i++){
                                    // String.valueOf renders a missing or null value as "null", so
                                    // the null check and the emptiness check are both needed to
                                    // keep only items with a real URL.
                                    if(goodsList.get(i).get("video_url")!=null&&!TextUtils.isEmpty(String.valueOf(goodsList.get(i).get("video_url")))){
                                        tempData.add(goodsList.get(i));
                                    }
                                }
                               dealResultData(tempData,key);
                            }
                        }catch (Exception e){
                            // Any cast or lookup failure, such as data not being a map, shows the
                            // retry view instead of crashing.
                            failFragment.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            public void fail(HashMap failData) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        failFragment.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    private void dealResultData(ArrayList<HashMap> dataInfo,String key){
        // The current cursor decides the mode. Example: on the first call page is "1", so five
        // items replace the list, and with min_id "20" page becomes "20". The next response is
        // then appended, and an empty one stops further loading.
        if("1".equals(page)){
            videoAdapter.setData(dataInfo);
        }else{
            videoAdapter.addData(dataInfo);
        }
        if(dataInfo.size()>0){
            page = key;
            videoAdapter.notifyDataSetChanged();
        }else{
            isLoadMore = false;
            videoAdapter.notifyDataSetChanged();
        }
    }

    class ListVideoAdapter extends BaseRecAdapter<HashMap, VideoViewHolder> {
        /**
         * The same list object given to super(data); setData and addData change it in place rather
         * than replacing it, and getData returns it.
         */
        private List<HashMap> result = null;
        /**
         * Created on the main thread with the adapter, so posted callbacks can touch dialogs and
         * start activities.
         */
        private Handler mHandler;
        public ListVideoAdapter(List<HashMap> data) {
            super(data);
            result = data;
            mHandler = new Handler();
        }

        @Override
        public void onHolder(@NonNull VideoViewHolder holder, HashMap good, int position) {
            // Forcing MATCH_PARENT height makes each item fill the RecyclerView, giving the
            // one-video-per-screen paging that PagerSnapHelper snaps to.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Missing keys become the text "null" through String.valueOf rather than null
            // references.
            String videoUrl = String.valueOf(good.get("video_url"));
            String img = String.valueOf(good.get("thumb"));
            HashMap shop = (HashMap) good.get("shop");
            String volume = String.valueOf(good.get("volume"));
            String title = String.valueOf(good.get("title"));
            String description = String.valueOf(good.get("description"));
            String cpPrice = String.valueOf(good.get("coupon_price"));
            String couponMoney = String.valueOf(good.get("coupon_money"));
            String commissionMoney = String.valueOf(good.get("commission_money"));
            String originId = String.valueOf(good.get("origin_id"));
            String commissionRate = String.valueOf(good.get("commission_rate"));
            String couponUrl = String.valueOf(good.get("coupon_url"));
            String originPrice = String.valueOf(good.get("origin_price"));
            String levelCommissionMoney = String.valueOf(good.get("level_commission_money"));

            holder.tv_name.setText(String.valueOf(shop.get("title")));
            holder.tv_num.setText(volume+"人已购");
            holder.tv_title.setText(title);
            holder.tv_des.setText(description);
            holder.tv_coupon_after.setText("券后￥"+cpPrice);
            holder.tv_coupon.setText(couponMoney+"元券");
            holder.tv_zhuan.setText("￥"+commissionMoney);
            holder.tv_sheng.setText("￥"+couponMoney);
            mvp = holder.mp_video;
            // The label passed to the player is "第N个视频" with N the 0-based adapter position.
            holder.mp_video.setUp(videoUrl, "第" + position + "个视频", MyVideoPlayer.SCREEN_NORMAL);
            Glide.with(context).load(img).error(R.mipmap.logo).fallback(R.mipmap.logo).into(holder.user_logo);
            // Only position 0 starts on bind, since no scroll-idle event fires for the first item
            // shown; later items start from the scroll listener.
            if(position == 0){
                holder.mp_video.startVideo();
            }
            // Shows a still from the video as its thumbnail: Glide's frame option takes the time
            // in microseconds, so 500000 picks the frame at half a second, decoded with the shared
            // caching options.
            Glide.with(context)
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .frame(500000)
                                    .fitCenter()
                    ).load(videoUrl) .apply(options).into(holder.mp_video.thumbImageView);
            holder.mp_video.thumbImageView.setVisibility(View.VISIBLE);
            // is_collection "1" selects the filled collection icon; any other value, including a
            // missing one, shows the outline icon.
            if("1".equals(String.valueOf(good.get("is_collection")))){
                holder.iv_collection.setImageResource(R.mipmap.shoucang2_video_img);
            }else{
                holder.iv_collection.setImageResource(R.mipmap.shoucang1_video_img);
            }
            holder.ll_go_shop.setOnClickListener((v)->{
                // The action runs only when ClickUtils.isFastClick() returns true; otherwise the
                // tap is ignored.
                if (!ClickUtils.isFastClick()) {
                    return ;
                }
                Intent intent = new Intent(context, ShopTaobaoInfoactivity.class);
                intent.putExtra("good", good);
                context.startActivity(intent);
            });
            holder.ll_like.setOnClickListener((v)->{//收藏
                if (!ClickUtils.isFastClick()) {
                    return ;
                }
                // An empty stored TOKEN means no login, so the login chooser opens instead of the
                // collection request.
                if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
                    Intent intent = new Intent(context, MyLoginSelectActivity.class);
                    startActivity(intent);
                    return;
                }
                // The item's holder icon is passed along so the collection response can update it
                // directly.
                collentionGoods("1",originId,commissionRate,couponMoney,img,volume,couponUrl,cpPrice,originPrice,levelCommissionMoney,commissionMoney,title,"11",holder.iv_collection);
            });
            holder.ll_forward.setOnClickListener((v)->{
                if (!ClickUtils.isFastClick()) {
                    return ;
                }
                if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
                    Intent intent = new Intent(context, MyLoginSelectActivity.class);
                    startActivity(intent);
                }else {
                    if (TextUtils.isEmpty(UserInfoUtils.getInstance(context).getMobile())) {
                        Toast toast = Toast.makeText(context, "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // Without a bound phone number, one-tap binding is used only when
                        // JVerification is available and USER_CONFIG has PHONE_LOGIN_MODE "1" or
                        // "2"; otherwise the mobile login screen opens in bind mode, with leaving
                        // it disallowed.
                        if (JVerificationInterface.checkVerifyEnable(getContext()) && AppApplication.USER_CONFIG != null &&
                                ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                            JpushLoginUtils.getInstance(getContext()).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
                        } else {
                            Intent intent = new Intent(context, MyLoginMobileActivity.class);
                            intent.putExtra("isAllowJump", false);
                            intent.putExtra("isBind", true);
                            startActivity(intent);
                        }
                        return;
                    }
                    // TBAUTH is refreshed by requestTbAuth on each resume; a missing value
                    // defaults to 1, so the authorization dialog is shown until the server reports
                    // otherwise.
                    if (1 == (Integer) SharedPreferencesUtils.get(context, "TBAUTH", 1)) {// 没有授权
                        TaoBaoQuanDaoDialog taoBaoQuanDaoDialog = new TaoBaoQuanDaoDialog(context, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.LeaveMyDialogListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel only closes the dialog; confirm continues to the same
                                // share request as the already-authorized path.
                                switch (view.getId()) {
                                    case R.id.ll_quxiao:
                                        break;
                                    case R.id.ll_queding:
                                        requestImagesData(originId,good);
                                        break;
                                }
                            }
                        }).setTitle("淘宝渠道认证");
                        taoBaoQuanDaoDialog.show();
                    } else {
                        requestImagesData(originId,good);
                    }

                }
            });
        }




        private void requestImagesData(String id, HashMap good) {
            // The dialog is stored in the fragment field so both callbacks can dismiss it before
            // going on.
            loadingDialog = new LoadingDialog(getContext(), R.style.common_dialog);
            loadingDialog.show();
            GoodService.getInstance(getContext()).getGoodsInfoFromId(id, new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap msg) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            try {
                                // On success the detail map from data is passed to the share
                                // screen with type 1; failures in building it are only logged.
                                HashMap detail = (HashMap) msg.get("data");
                                Intent intent = new Intent(context, ShareActivityV3_2.class);
                                intent.putExtra("obj", detail);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void fail(HashMap failData) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // The server's msg value is shown; a missing msg appears as the text
                            // "null".
                            ToastUtils.showCenter(getContext(), String.valueOf(failData.get("msg")));
                        }
                    });
                }
            });
        }


        @Override
        public VideoViewHolder onCreateHolder() {
            // Each holder inflates item_shake_coupon through the base adapter's helper and looks
            // up its child views once.
            return new VideoViewHolder(getViewByRes(R.layout.item_shake_coupon));
        }


        /**
         * Clears and refills the existing list, so the object returned by getData stays the same.
         */
        public void setData(List<HashMap> d) {
            result.clear();
            result.addAll(d);
        }

        public void addData(List<HashMap> d) {
            result.addAll(d);
        }

        @Override
        public List<HashMap> getData() {
            return result;
        }

    }
    private void collentionGoods(String type, String id,String commissionRate, String couponJuan, String img, String sellCount, String couponUrl, String cpPrice, String originPrice, String levelCommissionMoney, String commissionMoney, String title, String flag, ImageView iv_collection) {
        // onHolder builds this value with String.valueOf, so a missing commission_rate arrives as
        // the text "null"; both that and an empty string skip the request.
        if (TextUtils.isEmpty(commissionRate) || "null".equals(commissionRate)) {
            return;
        }
        GoodService.getInstance(getContext()).collection(id, commissionRate, type, couponJuan, img, sellCount, couponUrl, cpPrice, originPrice, levelCommissionMoney, commissionMoney, title, flag, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {


            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap dataInfo = null;
                        try {
                            // A response whose data is not a map is logged and ignored, leaving
                            // the icon as it was.
                            dataInfo = (HashMap) msg.get("data");
                        }catch (Exception e){
                            e.printStackTrace();
                            return;
                        }
                        try {
                            // collectStatus 1 shows the filled icon and any other number the
                            // outline; a value that does not parse leaves the icon unchanged.
                            int collectStatus = Integer.valueOf(String.valueOf(dataInfo.get("collectStatus")));
                            if (collectStatus == 1) {
                                iv_collection.setImageResource(R.mipmap.shoucang2_video_img);
                            } else {
                                iv_collection.setImageResource(R.mipmap.shoucang1_video_img);
                            }
                        }catch (Exception e){

                        }
                    }
                });
                // Besides the icon update, a non-null data value is also sent to handler as a
                // Message with what set to 2.
                if (msg.get("data") != null) {
                    Message message = new Message();
                    message.obj = msg.get("data");
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }


            @Override
            public void fail(HashMap failData) {

            }
        }, this));
    }


    /**
     * 判断是否需要淘宝授权
     */
    private void requestTbAuth(){
        // Without a login token there is nothing to ask, and the stored TBAUTH value keeps its
        // current value or its default.
        if ("".equals(String.valueOf(SharedPreferencesUtils.get(getContext(), "TOKEN", "")))){
            return;
        }
        GoodService.getInstance(getContext()).getTbAuth(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {

            @Override
            public void success(HashMap msg) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(msg!=null){
                                HashMap result = (HashMap) msg.get("data");
                                if(result!=null&&result.size()>0){
                                    // if_auth_taobao is expected as a numeric string; any other
                                    // type or format throws and is logged, leaving TBAUTH
                                    // unchanged.
                                    int if_auth_taobao = Integer.valueOf((String) result.get("if_auth_taobao"));
                                    SharedPreferencesUtils.put(getContext(), "TBAUTH", if_auth_taobao);//判断是否需要淘宝授权
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }



            @Override

            public void fail(HashMap failData) {

            }
        }, this));

    }
    /**
     * Holds direct references to every view onHolder fills, looked up once when the holder is
     * created; rootView is the item view itself.
     */
    public class VideoViewHolder extends BaseRecViewHolder {
        public MyVideoPlayer mp_video;
        public RoundImageView user_logo;
        public TextView tv_name;
        public TextView tv_num;
        public TextView tv_title;
        public TextView tv_des;
        public TextView tv_coupon_after;
        public TextView tv_coupon;
        public TextView tv_zhuan;
        public TextView tv_sheng;
        public LinearLayout ll_go_shop;
        public LinearLayout ll_like;
        public LinearLayout ll_forward;
        public ImageView  iv_collection;
        public  View rootView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            mp_video =  itemView.findViewById(R.id.mp_video);
            user_logo = itemView.findViewById(R.id.user_logo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_coupon_after = itemView.findViewById(R.id.tv_coupon_after);
            tv_coupon = itemView.findViewById(R.id.tv_coupon);
            tv_zhuan = itemView.findViewById(R.id.tv_zhuan);
            tv_sheng = itemView.findViewById(R.id.tv_sheng);
            ll_go_shop = itemView.findViewById(R.id.ll_go_shop);
            ll_like = itemView.findViewById(R.id.ll_like);
            ll_forward = itemView.findViewById(R.id.ll_forward);
            iv_collection = itemView.findViewById(R.id.iv_collection);

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops all playback, and the last bound player shows its paused state.
        MyVideoPlayer.releaseAllVideos();
        if(mvp!=null){
            mvp.showPauseImg();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(mvp!=null){
            // Returning does not resume playback; the player keeps its paused look until the user
            // scrolls to an item.
            mvp.showPauseImg();
        }
        // Refreshes the Taobao authorization flag on every resume, so the share button reads an
        // up-to-date TBAUTH value.
        requestTbAuth();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
