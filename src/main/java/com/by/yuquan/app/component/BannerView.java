/*
 * A banner carousel that wraps a BannerViewPager inflated from bannerview_layout and configures it
 * from a BannerModel. updateView must run first: it looks up the child views, picks indicator,
 * margin and padding settings by style, sizes the banner from image dimensions, applies background
 * colors and builds the pager. For style "2" the current page's color is pushed to the page
 * through an EventBus Message with what 0 and to the sibling views laid out above this one. Touch
 * dispatch and visibility changes keep the pager's timer and swipes working inside a horizontally
 * paging parent.
 */
package com.by.yuquan.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.gallery.views.BannerViewPager;
import com.by.yuquan.app.component.model.BannerModel;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.bycc.recyclerpager.PageRecyclerView;
import com.google.gson.internal.LinkedTreeMap;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("AppCompatCustomView")
public class BannerView  extends BaseVewLinearlayout implements View.OnClickListener {
   private BannerViewPager bannerViewPager;
    public LinearLayout banner_layout;
    private LinearLayout banner_layout_wihte;
    private RelativeLayout banner_layout_out;
    private OnClickListener banner_clickListener;
    /**
     * Set to true by every constructor and never changed in this class, so dispatchTouchEvent
     * always searches the ancestors.
     */
    private boolean interceptTouch;//是否拦截
    private int bannerH;
   /**
    * A value of 3 suppresses the first-color background and makes the non-tinted page-change path
    * transparent.
    */
   private int fromPage;
   private BannerModel bannerModel;
   /**
    * Becomes true only when the style "2" first-color tint is applied in updateView;
    * updateTopColor checks it.
    */
   public boolean is3DColor=false;
   public int d3Color=0;//3d 效果的颜色 对应当前背景  如果有

    /**
     * Each constructor sets the same defaults and inflates the same layout into this view, but the
     * child view fields stay null until updateView looks them up.
     */
    public BannerView(Context context) {
        super(context);
        interceptTouch=true;
        bannerH=0;
        fromPage=0;
        LayoutInflater.from(context).inflate(R.layout.bannerview_layout, this);
    }
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        interceptTouch=true;
        bannerH=0;
        fromPage=0;
        LayoutInflater.from(context).inflate(R.layout.bannerview_layout, this);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        interceptTouch=true;
        bannerH=0;
        fromPage=0;
        LayoutInflater.from(context).inflate(R.layout.bannerview_layout, this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        interceptTouch=true;
        bannerH=0;
        fromPage=0;
        LayoutInflater.from(context).inflate(R.layout.bannerview_layout, this);
    }
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        banner_clickListener=l;
        super.setOnClickListener(this);
    }

    public void setBannerH(int w){
        this.bannerH=w;
    }
    /**
     * Resource id 0 for both indicator drawables is what style "1" uses to drop the dots. Before
     * updateView bannerViewPager is null and this does nothing, and a later updateView with style
     * "0", "2" or "3" sets the dots again.
     */
    public void setPointGone(){
        if (bannerViewPager!=null) {
            bannerViewPager.setResId_piont(0);
            bannerViewPager.setResId_piont_press(0);
        }
    }

   public void setFromPage(int fromPage){
        this.fromPage=fromPage;
   }

    /**
     * Stops then starts so the timer restarts from the beginning; bannerViewPager is only assigned
     * in updateView, so calling this earlier fails.
     */
    public void startBanner(){
        bannerViewPager.stopTimer();
        bannerViewPager.startTimer();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (interceptTouch){
        //事件分发  由于会和外层水平滑动与之冲突
         ViewParent myparent=this;
            try {
                while (true) {
                    myparent = myparent.getParent();
                    if (myparent instanceof PageRecyclerView) {
                        myparent.requestDisallowInterceptTouchEvent(true);
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.GONE) {
            if (bannerViewPager != null && bannerViewPager.getStatus())
                bannerViewPager.stopTimer();
        }
        if (visibility == View.VISIBLE) {
            if (bannerViewPager != null && !bannerViewPager.getStatus())
                bannerViewPager.startTimer();
        }
    }

    /**
     * Re-sends the stored tint to the sibling views above this one, only after the style "2" tint
     * has been applied once.
     */
    public void updateTopColor(){
       if (is3DColor)
          updateBannerTopViewColor(d3Color);
    }

    public BannerModel getBannerModel() {
        return bannerModel;
    }

    public void updateView(final BannerModel data) throws Exception{
        // The child views are looked up again on each call, so every other method that touches
        // them depends on this having run.
        this.bannerModel=data;
        bannerViewPager=(BannerViewPager) this.findViewById(R.id.banner);
        banner_layout=(LinearLayout) this.findViewById(R.id.banner_layout);
        banner_layout_out=(RelativeLayout) this.findViewById(R.id.banner_layout_out);
        banner_layout_wihte=(LinearLayout) this.findViewById(R.id.banner_layout_wihte);
        int resId=0;
        int marginL=0;
        int marginR=0;
        int paddingBottom=5;
        boolean gallery=false;
        //pading 0 0 0 0;配置页面布局badge 聚拢方式等
        if("0".equals(data.getStyle())){
            //默认
            resId=R.mipmap.banner_1_1;
            bannerViewPager.setResId_piont(resId);
            resId=R.mipmap.banner_1_2;
            bannerViewPager.setResId_piont_press(resId);
        }else if("1".equals(data.getStyle())){
            //一屏展示
            gallery=true;
            paddingBottom=15;
            banner_layout.setPadding(0,0,0,0);
            marginL=-65;
            marginR=80;
            bannerViewPager.setResId_piont(0);
            bannerViewPager.setResId_piont_press(0);
        }else if("2".equals(data.getStyle())){
            //整屏幕 超出状态底栏
            resId=R.mipmap.banner_1_1;
            bannerViewPager.setChangeTitleBarColor(true);//设置有banner变化则改变标题栏颜色
            bannerViewPager.setResId_piont(resId);
            resId=R.mipmap.banner_1_2;
            bannerViewPager.setResId_piont_press(resId);
            paddingBottom=15;
        }else if("3".equals(data.getStyle())){
            //每张轮播视频 动态轮播
            banner_layout.setPadding(0,0,0,0);
            resId=R.mipmap.banner_1_1;
            bannerViewPager.setResId_piont(resId);
            resId=R.mipmap.banner_1_2;
            bannerViewPager.setResId_piont_press(resId);
        }else {
            marginL=10;
            marginR=50;
            paddingBottom=15;
        }

       //已加载图片的最大宽高
       final int[] maxWh = {0, 0};

        for (int i = 0; i < data.getImgs().size(); i++) {
        if (i==0){
            // Sizes the banner at once from the first URL's dimensions before any image loads; for
            // example wh {750, 300} on a 1080-pixel screen gives 300 * 1080 / 750 = 432.
            int[] wh=ImageUtils.getImageWhFromUrl(data.getImgs().get(0));
           if (wh!=null && wh.length>0) {
               int allW = ScreenTools.instance(getContext()).getScreenWidth();
               int realH =  wh[1]* allW / wh[0];
               RelativeLayout.LayoutParams params =
                       new RelativeLayout.LayoutParams(allW, realH);
               banner_layout.setLayoutParams(params);
           }
        }
        Glide.with(getContext())
                .load(data.getImgs().get(i))
                .placeholder(ImageUtils.getDefault_img(getContext(),R.mipmap.default_img))
                .fallback(ImageUtils.getDefault_img(getContext(),R.mipmap.default_img))
                .error(ImageUtils.getFailure_img(getContext(),R.mipmap.default_img))
                .into(new SimpleTarget<Drawable>(){
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The reference width is the screen minus 30dp, minus 80dp and 160px for
                        // style "1", or the full screen for style "3". On a 1080-pixel screen at
                        // density 3 the default is 990, and a largest image of 750x300 gives 990 *
                        // 300 / 750 = 396.
                        int allW = ScreenTools.instance(BannerView.this.getContext()).getScreenWidth() - ScreenTools.instance(BannerView.this.getContext()).dip2px(30);
                        if("1".equals(data.getStyle()))
                            allW = ScreenTools.instance(BannerView.this.getContext()).getScreenWidth() - ScreenTools.instance(BannerView.this.getContext()).dip2px(80) - 160;
                        else if ("3".equals(data.getStyle()))
                            allW = ScreenTools.instance(BannerView.this.getContext()).getScreenWidth();
                        int w1=resource.getIntrinsicWidth();
                        int h1=resource.getIntrinsicHeight();

                        // Width and height maxima are tracked separately, so they may come from
                        // different images.
                        if (maxWh[0]<=w1) maxWh[0]=w1;

                        if (maxWh[1]<=h1) maxWh[1]=h1;


                        // Each loaded image sets the height again from the sizes seen so far, as
                        // Glide callbacks can finish in any order. If an image fails to load, its
                        // callback never runs and that image does not count.
                        Log.i("ASD", "===w=" + maxWh[0] + "h=" + maxWh[1]);
                        // The screen width becomes the layout width, while realH becomes the
                        // height.
                        int screenW = ScreenTools.instance(getContext()).getScreenWidth();
                        int realH = allW * maxWh[1] / maxWh[0];
                        RelativeLayout.LayoutParams params =
                                new RelativeLayout.LayoutParams(screenW, realH);
                        banner_layout.setLayoutParams(params);
                }
            });

        }
        // The pager receives the whole color list, one entry per page by index.
        bannerViewPager.bgColor=data.getBgcolor();
       if (data.getBgcolor().size()>0) {
                   int color=data.getBgcolor().get(0);
           // The tint path needs a non-zero first color, style "2" (the only branch that sets the
           // change flag), and fromPage other than 3. It colors the outer layout, posts the color
           // for title-bar listeners, records it for updateTopColor and applies it through
           // setViewBackGroundColor.
           if (color!=0 && "2".equals(data.getStyle()) && bannerViewPager.isChangeTitleBarColor() && fromPage!=3) {
               banner_layout_out.setBackgroundColor(color);
               Message titleMessage = new Message();
               titleMessage.what = 0;
               titleMessage.obj = data.getBgcolor().get(0);
               EventBus.getDefault().post(titleMessage);
               d3Color=color;
               is3DColor=true;
               setViewBackGroundColor(color);
           }else {
               // Otherwise the white layer is hidden and the first color is still used as a plain
               // background unless it is 0 or fromPage is 3.
               banner_layout_wihte.setVisibility(View.GONE);
               if (color!=0  && fromPage!=3)
               banner_layout_out.setBackgroundColor(color);
           }
        }
        // This writes into the model itself; the very long interval means a single image does not
        // rotate. With no images the load loop above did nothing.
        if (data.getImgs().size()<2)
            data.setAutoTimes(10000000);//只有一张图片  关闭自动轮播
        bannerViewPager.addRoundCorners(data.getRoundcorners());
        bannerViewPager.addOnPageChangeLiser(new BannerViewPager.OnPageChangeLiser() {
                    @Override
                    public void onChanged(int position) {
                        Log.i("BANNER","=============="+position);

                          if (data.getBgcolor().size()>position) {
                             if (banner_layout==null)return;
                                 if ("2".equals(data.getStyle()) && bannerViewPager.isChangeTitleBarColor()) {
                                     int color=data.getBgcolor().get(position);
                                     banner_layout_out.setBackgroundColor(color);
                                          Message titleMessage = new Message();
                                 titleMessage.what = 0;
                                 titleMessage.obj = data.getBgcolor().get(position);
                                     EventBus.getDefault().post(titleMessage);
                                     d3Color=color;
                                     setViewBackGroundColor(color);
                                     updateBannerTopViewColor(color);
                             }else {
                                 int color=0;
                                 try {
                                     color = data.getBgcolor().get(0);
                                 }catch (Exception e){}
                                 // Outside the tinted style the first color stays, as the first
                                 // bind set it; fromPage 3 has none (fully transparent).
                                 if (color!=0  && fromPage!=3)
                                     banner_layout_out.setBackgroundColor(color);
                                 else
                                     banner_layout_out.setBackgroundColor(ColorUtil.formtColor("#00000000"));
                             }
                         }
                    }
                });
        // Round corners are also passed here, after the direct call above; the page margins and
        // pointer settings chosen by style take effect through this chain.
        bannerViewPager.initBanner(data.getImgs(),gallery)
                .addPageMargin(marginL,marginR)//页面适配
                .addPoint(12)
                .addPointBottom(paddingBottom)
                .addRoundCorners(data.getRoundcorners())
                .addStartTimer(data.getAutoTimes())
                  .finishConfig()
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        try {
                            // The link at the clicked index is treated as a Gson map and handed to
                            // ActivityManager; a missing entry, a wrong type or a start failure is
                            // swallowed, so the click does nothing.
                            ActivityManager.getInstance().startActivity(getContext(), (LinkedTreeMap) data.getLink().get(position));
                        }catch(Exception e){}
                    }
                })//注意     addBannerListener要在最后执行
                .build();
    }


    @Override
    public void onClick(View view) {
        if (banner_clickListener!=null)
        banner_clickListener.onClick(view);
    }

    /**
     * 设置浮动布局的背景颜色
     * */
    private void updateBannerTopViewColor(int color) {
    // Walks the parent's children from the first up to this view and stops there, recoloring only
    // the BaseVewLinearlayout views placed before it. With children header, TextView, this view
    // and footer, only the header changes when header is a BaseVewLinearlayout.
    ViewParent parent = this.getParent();
        if (parent!=null && parent instanceof ViewGroup) {
           ViewGroup parentView = (ViewGroup) parent;
            for (int s = 0; s < parentView.getChildCount(); s++) {
                if (parentView.getChildAt(s) == this)
                    break;
                if (parentView.getChildAt(s) != null && parentView.getChildAt(s) instanceof BaseVewLinearlayout) {
                   ((BaseVewLinearlayout) parentView.getChildAt(s)).setViewBackGroundColor(color);
                 }
           }
        }
    }
}
