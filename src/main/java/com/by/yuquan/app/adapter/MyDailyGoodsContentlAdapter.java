/*
 * Binds each row of a daily-goods feed, a HashMap with keys such as items, type, goods_info,
 * content, title and video_img, into a recycler row holding a three-by-three image grid, an
 * optional video cover, an optional product card, and copy and share buttons. Clicks on a row
 * start requests through MateridlService or GoodService. Their callbacks post Message objects to
 * the single handler built in the constructor, which dismisses the loading dialog and then, by
 * msg.what, either copies text to the clipboard and writes it back into the row at msg.arg1, or
 * opens a product screen. The isBuy field chooses between those two outcomes when the reply is
 * handled. The static share fields are filled by the share button and read and cleared by
 * shareBack.
 */
package com.by.yuquan.app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.ShareActivity_1;
import com.by.yuquan.app.base.ShareMessage;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.utils.HtmlUtils;
import com.by.yuquan.app.base.utils.TextLoadHtmlUtils;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.material.FullImageAllActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.MateridlService;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.shopinfo.img.UserViewInfo;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ClipboardUtil;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.previewlibrary.GPreviewBuilder;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//每日好货内容适配器
public class MyDailyGoodsContentlAdapter extends MyCommonAdapter<HashMap> {
    /**
     * Set to true by the product-card click and to false by the copy button. The handler reads it
     * when a reply is handled, not when the request was sent, so for sources 11, 12, 21 and 31 it
     * picks between opening the product screen and copying a link. Because it is one field for the
     * whole adapter, the most recent click decides the branch for any reply still pending.
     */
    private boolean isBuy = false;
    /**
     * Overwritten in convert with the from_id of the first entry in items for every row whose type
     * is not 3; if that value does not parse as an int, the previous value stays and only a log
     * line is written. Inside convert a local String named type hides this field, so every type
     * comparison there uses the row's own type text.
     */
    private int type = 0;
    /**
     * Created in the constructor and replaced by a new instance on each getGoodsInfo or requestTKL
     * call. Every dismissal reads this field, so it always acts on whichever instance was created
     * last.
     */
    private LoadingDialog loadingDialog;
    /**
     * Static, so it is shared by every instance of this adapter; -1 means no share is pending. The
     * share button stores the bound row position here just before starting the next screen, and
     * shareBack resets it to -1.
     */
    public static int SHARE_POSITION = -1;//分享商品的位置
    /**
     * Cleared by the share button and again by shareBack; shareBack increments a row's share_num
     * only while this is true, and within this class it is only ever set to false.
     */
    public static boolean ISSHAREOK = false;//分享是否成功
    /**
     * Holds the row map of the pending share; shareBack needs it to be non-null, together with a
     * position other than -1, before it touches the list.
     */
    public static HashMap SHARE_OBJ = null;//分享的商品
    /**
     * Built on the thread that constructs the adapter and bound to that thread's Looper, so
     * messages sent from network callbacks are processed there. It is also passed to
     * TextLoadHtmlUtils when content and titles are rendered as HTML.
     */
    private Handler handler;

    public MyDailyGoodsContentlAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        // The list is stored as passed, not copied, so the row maps the adapter reads are the
        // caller's own objects.
        this.datas = datas;
        // This first dialog is shown by the copy button and dismissed at the top of handleMessage
        // when the reply arrives.
        loadingDialog = new LoadingDialog(context, R.style.common_dialog);
        //处理请求结果，也用于文章中的替换图片
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every message, whatever its what value, dismisses the loading dialog first,
                // including messages that no case below handles.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Codes are the source ids that getGoodsInfo sends as message.what (11, 12, 21,
                // 31, 41), plus 2 for copy text from getPlinfo and -1 for any failure. A code with
                // no case, for example a from_id of 13 that went through the default request in
                // getGoodsInfo, only dismisses the dialog.
                switch (msg.what) {
                    // Sent by the failure paths through sendEmptyMessage, which carries no
                    // position, so no row is changed.
                    case -1:
                        ToastUtils.showCenter(mContext, "复制失败");
                        break;
                    case 2:
                        try {
                            // msg.obj is the data map from getPlinfo. String.valueOf turns a
                            // missing key into the text null, which is why that literal is
                            // rejected next; a non-map obj throws ClassCastException and is caught
                            // below as a copy failure.
                            String content = String.valueOf(((HashMap) msg.obj).get("content"));
                            if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                clipboard.setPrimaryClip(ClipData.newPlainText("text", content));
                                ToastUtils.showCenter(mContext, "复制成功");
                                // The copied text is written into the row at the position captured
                                // when it was bound, then the row is rebound so convert renders
                                // the new content. An index past the end of the list throws and is
                                // reported as a copy failure.
                                getData().get(msg.arg1).put("content", content);
                                notifyItemChanged(msg.arg1);
                            } else {
                                ToastUtils.showCenter(mContext, "复制失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.showCenter(mContext, "复制失败");
                        }
                        break;
                    // Acts only when isBuy is true; with isBuy false this message does nothing
                    // beyond the dialog dismissal at the top.
                    case 41:
                        //唯品会商品
                        if (isBuy) {
                            try {
                                HashMap item = (HashMap) msg.obj;
                                Intent intent = new Intent(mContext, AutoWebViewActivity1.class);
                                intent.putExtra("url", Url.getInstance().WEIPEIHUI_DETAIL_URL);
                                // The whole item is stored as JSON in shared preferences under a
                                // fixed key before the web activity starts, so the data is already
                                // saved when that activity opens. Any exception on this path is
                                // swallowed without a toast.
                                SharedPreferencesUtils.put(mContext, "weipinhui_goods_detail", new Gson().toJson(item));
                                mContext.startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                        break;
                    case 21:
                        // With isBuy the map comes from getmaterial_detail and is handed to the
                        // detail activity; without it the map comes from getJdUri, or from the
                        // fallback map built in its fail callback, and its shortURL is copied.
                        if (isBuy) {
                            //京东商品订单生成
                            Intent intent = new Intent(mContext, ShopJingDongInfoactivity.class);
                            // A HashMap is Serializable, so the whole result map travels as the
                            // good extra.
                            intent.putExtra("good", (HashMap) msg.obj);
                            ((Activity) mContext).startActivity(intent);
                        } else {
                            try {
                                // shortURL is the only key read from the reply here; a missing key
                                // becomes the text null and is reported as a failure.
                                String tbk_pwd = String.valueOf(((HashMap) msg.obj).get("shortURL"));
                                if (!TextUtils.isEmpty(tbk_pwd) && !"null".equals(tbk_pwd)) {
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    clipboard.setPrimaryClip(ClipData.newPlainText("text", tbk_pwd));
                                    ToastUtils.showCenter(mContext, "复制成功");
                                    // The copied link is stored under tbk_pwd in the row, the same
                                    // key that cases 11 and 12 use.
                                    getData().get(msg.arg1).put("tbk_pwd", tbk_pwd);
                                    notifyItemChanged(msg.arg1);
                                } else {
                                    ToastUtils.showCenter(mContext, "复制失败");
                                }
                            } catch (Exception e) {
                                ToastUtils.showCenter(mContext, "复制失败");
                            }
                        }
                        break;
                    case 31:
                        //拼多多
                        if (isBuy) {
                            //拼多多商品订单生成
                            Intent intent = new Intent(mContext, ShopPddInfoactivity.class);
                            intent.putExtra("good", (HashMap) msg.obj);
                            ((Activity) mContext).startActivity(intent);
                        } else {
                            try {
                                // Reads coupon_url from the reply and, unlike cases 21, 11 and 12,
                                // writes it back into the row under content.
                                String tbk_pwd = String.valueOf(((HashMap) msg.obj).get("coupon_url"));
                                if (!TextUtils.isEmpty(tbk_pwd) && !"null".equals(tbk_pwd)) {
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    clipboard.setPrimaryClip(ClipData.newPlainText("text", tbk_pwd));
                                    ToastUtils.showCenter(mContext, "复制成功");
                                    getData().get(msg.arg1).put("content", tbk_pwd);
                                    notifyItemChanged(msg.arg1);
                                } else {
                                    ToastUtils.showCenter(mContext, "复制失败");
                                }
                            } catch (Exception e) {
                                ToastUtils.showCenter(mContext, "复制失败");
                            }
                        }
                        break;
                    case 11:
                    case 12:
                        // Sources 11 and 12 share this branch: with isBuy the product map opens
                        // the detail screen, otherwise tbk_pwd is copied and written back into the
                        // row.
                        if (isBuy) {
                            //淘宝、天猫商品订单生成
                            Intent intent = new Intent(mContext, ShopTaobaoInfoactivity.class);
                            intent.putExtra("good", (HashMap) msg.obj);
                            ((Activity) mContext).startActivity(intent);
                        } else {
                            try {
                                // A tbk_pwd that is missing, empty or the literal null shows the
                                // failure toast and leaves the row unchanged.
                                String tbk_pwd = String.valueOf(((HashMap) msg.obj).get("tbk_pwd"));
                                if (!TextUtils.isEmpty(tbk_pwd) && !"null".equals(tbk_pwd)) {
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    clipboard.setPrimaryClip(ClipData.newPlainText("text", tbk_pwd));
                                    ToastUtils.showCenter(mContext, "复制成功");
                                    getData().get(msg.arg1).put("tbk_pwd", tbk_pwd);
                                    notifyItemChanged(msg.arg1);
                                } else {
                                    ToastUtils.showCenter(mContext, "复制失败");
                                }
                            } catch (Exception e) {
                                ToastUtils.showCenter(mContext, "复制失败");
                            }
                        }
                        break;
                }
                // Returning false lets the Handler go on to its own handleMessage, which does
                // nothing for a plain Handler, so nothing else runs.
                return false;
            }
        });
    }

    /**
     * Fills one recycled row. It first hides all nine grid cells and their price labels, lays the
     * grid out by image count, loads images according to the row type, and then wires the video
     * cover, the product card, the copy button, the avatar, the title and the share button, each
     * with click handlers that capture this row's map and position.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void convert(ViewHolder holder, HashMap item, int position) {
        super.convert(holder, item, position);
        // 设置图片的相关属性
        int margin = ScreenTools.instance(mContext).dip2px(40);
        //图片宽度
        final int itemWidth = (ScreenTools.instance(mContext).getScreenWidth() - margin) / 3;
        final RelativeLayout iv_img_layout_1 = holder.getView(R.id.iv_img_layout_1);
        // These params make the grid container fill the width with weight 1 and centred content;
        // the one-image case below changes the same object to left gravity with weight 0 and
        // applies it again.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        iv_img_layout_1.setGravity(Gravity.CENTER);
        iv_img_layout_1.setLayoutParams(layoutParams);
        // ivs and txts list the cells row by row, so indexes 0 to 2 are the first row, 3 to 5 the
        // second and 6 to 8 the third. The four-image layout relies on indexes 3 and 4 being the
        // first two cells of the second row.
        final ArrayList<ImageView> ivs = new ArrayList<>();
        final ArrayList<TextView> txts = new ArrayList<>();
        ivs.add(holder.getView(R.id.iv_img_11));
        ivs.add(holder.getView(R.id.iv_img_12));
        ivs.add(holder.getView(R.id.iv_img_13));
        ivs.add(holder.getView(R.id.iv_img_21));
        ivs.add(holder.getView(R.id.iv_img_22));
        ivs.add(holder.getView(R.id.iv_img_23));
        ivs.add(holder.getView(R.id.iv_img_31));
        ivs.add(holder.getView(R.id.iv_img_32));
        ivs.add(holder.getView(R.id.iv_img_33));
        txts.add(holder.getView(R.id.iv_img_11_txt));
        txts.add(holder.getView(R.id.iv_img_12_txt));
        txts.add(holder.getView(R.id.iv_img_13_txt));
        txts.add(holder.getView(R.id.iv_img_21_txt));
        txts.add(holder.getView(R.id.iv_img_22_txt));
        txts.add(holder.getView(R.id.iv_img_23_txt));
        txts.add(holder.getView(R.id.iv_img_31_txt));
        txts.add(holder.getView(R.id.iv_img_32_txt));
        txts.add(holder.getView(R.id.iv_img_33_txt));
        // Every cell and label starts hidden because holders are recycled; without this a row
        // would keep cells shown for an earlier row.
        holder.getView(R.id.iv_img_11).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_12).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_13).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_21).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_22).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_23).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_31).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_32).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_33).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_11_txt).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_12_txt).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_13_txt).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_21_txt).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_22_txt).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_23_txt).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_31_txt).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_32_txt).setVisibility(View.GONE);
        holder.getView(R.id.iv_img_33_txt).setVisibility(View.GONE);
        // If "items" is missing, the list stays empty and the grid hidden.
        ArrayList<HashMap> images = new ArrayList<>();
        try {
            if (item.get("items") != null) {
                // The cast does not copy, so images is the very list stored in the row, and the
                // filtering below removes entries from the row's data too; openImage and
                // MyOnClickListener later read that filtered list. A value that is not an
                // ArrayList makes the cast throw and leaves images empty.
                images = (ArrayList<HashMap>) item.get("items");
            }
        } catch (Exception e) {
        }
        // One listener instance per bound row holds its map and serves all nine cells, the header
        // and the title, telling them apart by view id.
        MyOnClickListener myOnClickListener = new MyOnClickListener(item);
        holder.getView(R.id.iv_img_11).setOnClickListener(myOnClickListener);
        holder.getView(R.id.iv_img_12).setOnClickListener(myOnClickListener);
        holder.getView(R.id.iv_img_13).setOnClickListener(myOnClickListener);
        holder.getView(R.id.iv_img_21).setOnClickListener(myOnClickListener);
        holder.getView(R.id.iv_img_22).setOnClickListener(myOnClickListener);
        holder.getView(R.id.iv_img_23).setOnClickListener(myOnClickListener);
        holder.getView(R.id.iv_img_31).setOnClickListener(myOnClickListener);
        holder.getView(R.id.iv_img_32).setOnClickListener(myOnClickListener);
        holder.getView(R.id.iv_img_33).setOnClickListener(myOnClickListener);

        //去除错误数据
        for (int i = 0; i < images.size(); i++) {
            try {
                String img_url = String.valueOf(images.get(i).get("img_url"));
                if (TextUtils.isEmpty(img_url) || "null".equals(img_url)) {
                    images.remove(i);
                    i--;
                }
            } catch (Exception e) {
                images.remove(i);
                i--;
            }
        }
        try {
            // One image shows in the first cell at a fixed 165 by 200 dp with the container
            // left-aligned. The tag on each shown cell is the index into images that a tap opens.
            if (images.size() == 1) {
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.weight = 0;
                iv_img_layout_1.setGravity(Gravity.LEFT);
                iv_img_layout_1.setLayoutParams(layoutParams);
                ivs.get(0).setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ScreenTools.instance(mContext).dip2px(165),
                        ScreenTools.instance(mContext).dip2px(200));
                ivs.get(0).setLayoutParams(rlp);
                ivs.get(0).setTag("0");
            } else if (images.size() == 4) {
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ScreenTools.instance(mContext).dip2px(110),
                        ScreenTools.instance(mContext).dip2px(110));
                for (int i = 0; i < images.size(); i++) {
                    switch (i) {
                        case 0:
                            ivs.get(0).setVisibility(View.VISIBLE);
                            ivs.get(0).setLayoutParams(rlp);
                            ivs.get(0).setTag("0");
                            break;
                        case 1:
                            ivs.get(1).setVisibility(View.VISIBLE);
                            ivs.get(1).setLayoutParams(rlp);
                            ivs.get(1).setTag("1");
                            break;
                        case 2:
                            ivs.get(3).setVisibility(View.VISIBLE);
                            ivs.get(3).setLayoutParams(rlp);
                            ivs.get(3).setTag("2");
                            break;
                        case 3:
                            ivs.get(4).setVisibility(View.VISIBLE);
                            ivs.get(4).setLayoutParams(rlp);
                            ivs.get(4).setTag("3");
                            break;
                        default:
                            ivs.get(i).setVisibility(View.GONE);
                            break;
                    }
                }
            } else {
                // Any other count fills cells in order at itemWidth square; an empty list leaves
                // everything hidden. With more than nine images, ivs.get(9) throws, the catch
                // below breaks out, and only the first nine cells show.
                for (int i = 0; i < images.size(); i++) {
                    try {
                        String img_url = String.valueOf(images.get(i).get("img_url"));
                        if (TextUtils.isEmpty(img_url) || "null".equals(img_url)) {
                            ivs.get(i).setVisibility(View.GONE);
                        } else {
                            ivs.get(i).setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        try {
                            ivs.get(i).setVisibility(View.GONE);
                        } catch (Exception e1) {
                        }
                    }
                    try {
                        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(itemWidth,
                                itemWidth);
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        ivs.get(i).setLayoutParams(rlp);
                        ivs.get(i).setVisibility(View.VISIBLE);
                        // Here the tag is an Integer rather than a String; MyOnClickListener reads
                        // it through String.valueOf, so both forms yield the same digits.
                        ivs.get(i).setTag(i);
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        // The header area and the title share the row listener, which opens the row's article_url.
        holder.getView(R.id.items_top_layout).setOnClickListener(myOnClickListener);
        holder.getView(R.id.title).setOnClickListener(myOnClickListener);
        // Shared Glide options for grid images and the product logo: 5 dp rounded corners, disk
        // caching of the transformed result, and the memory cache left on.
        RequestOptions options = RequestOptions.bitmapTransform(
                new RoundedCorners(ScreenTools.instance(mContext).dip2px(5)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存变换后的资源数据
                .skipMemoryCache(false);//启用内存缓存

        options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(5)));
        // A local String that hides the int field of the same name, and the click lambdas below
        // capture it. A missing type becomes the text null, which matches none of 0, 1, 2 or 3 and
        // so takes the last image branch and skips the product card.
        String type = String.valueOf(item.get("type"));
        // items and images are the same filtered list. imageUrls collects every URL in items
        // order, and the share button later reads it for type 3 rows.
        final ArrayList<HashMap> items = images;
        final ArrayList<String> imageUrls = new ArrayList<>();
        // Type 3 loads pictures only, using the same cell mapping as the visibility code above:
        // one image into cell 0, four images into cells 0, 1, 3 and 4, any other count into cells
        // in order.
        if ("3".equals(type)) {
            try {
                if (items.size() == 1) {
                    String img_url = String.valueOf(items.get(0).get("img_url"));
                    imageUrls.add(img_url);
                    Glide.with(mContext)
                            .load(img_url)
                            .apply(options)
                            .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                            .into(ivs.get(0));

                } else if (items.size() == 4) {
                    for (int i = 0; i < items.size(); i++) {
                        String img_url = String.valueOf(items.get(i).get("img_url"));
                        imageUrls.add(img_url);
                        switch (i) {
                            case 0:
                                Glide.with(mContext)
                                        .load(img_url)
                                        .apply(options)
                                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                        .into(ivs.get(0));
                                break;
                            case 1:
                                Glide.with(mContext)
                                        .load(img_url)
                                        .apply(options)
                                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                        .into(ivs.get(1));
                                break;
                            case 2:
                                Glide.with(mContext)
                                        .load(img_url)
                                        .apply(options)
                                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                        .into(ivs.get(3));
                                break;
                            case 3:
                                Glide.with(mContext)
                                        .load(img_url)
                                        .apply(options)
                                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                        .into(ivs.get(4));
                                break;
                        }
                    }
                } else {
                    // For a tenth image or later, ivs.get(i) throws inside the inner try and is
                    // absorbed, but its URL is already in imageUrls, so sharing a type 3 row can
                    // include images the grid does not show.
                    for (int i = 0; i < items.size(); i++) {
                        String img_url = String.valueOf(items.get(i).get("img_url"));
                        imageUrls.add(img_url);
                        try {
                            Glide.with(mContext)
                                    .load(img_url)
                                    .apply(options)
                                    .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                    .into(ivs.get(i));
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {

            }
        } else if ("2".equals(type)) {
            // Type 2 draws the same image layout as type 3 and also records the first item's
            // from_id in the field type.
            try {
                if (items.size() > 0) {
                    try {
                        // A missing from_id becomes the text null, so Integer.valueOf throws
                        // NumberFormatException and only the log line below is written.
                        this.type = Integer.valueOf(String.valueOf(items.get(0).get("from_id")));
                    } catch (Exception e) {
                        try {
                            Log.i("ERROR", "===DailyGoodsContentAdapter===ERROR=int转换失败=======");
                        } catch (Exception e1) {
                        }
                    }
                }
                if (items.size() == 1) {
                    HashMap shop = items.get(0);
                    String img_url = String.valueOf(shop.get("img_url"));
                    imageUrls.add(img_url);
                    Glide.with(mContext)
                            .load(img_url)
                            .apply(options)
                            .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                            .into(ivs.get(0));

                } else if (items.size() == 4) {
                    for (int i = 0; i < items.size(); i++) {
                        String img_url = String.valueOf(items.get(i).get("img_url"));
                        imageUrls.add(img_url);
                        switch (i) {
                            case 0:
                                Glide.with(mContext)
                                        .load(img_url)
                                        .apply(options)
                                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                        .into(ivs.get(0));
                                break;
                            case 1:
                                Glide.with(mContext)
                                        .load(img_url)
                                        .apply(options)
                                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                        .into(ivs.get(1));
                                break;
                            case 2:
                                Glide.with(mContext)
                                        .load(img_url)
                                        .apply(options)
                                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                        .into(ivs.get(3));
                                break;
                            case 3:
                                Glide.with(mContext)
                                        .load(img_url)
                                        .apply(options)
                                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                        .into(ivs.get(4));
                                break;
                        }
                    }
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        String img_url = String.valueOf(items.get(i).get("img_url"));
                        imageUrls.add(img_url);
                        try {
                            Glide.with(mContext)
                                    .load(img_url)
                                    .apply(options)
                                    .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                    .into(ivs.get(i));
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {

            }
        } else {
            // Every other type, including 0 and 1, uses the same image layout. For type 1 it also
            // shows each item's coupon_price as a price label on its cell, but only when both
            // goods_id and coupon_price are present.
            try {
                if (items.size() > 0) {
                    try {
                        this.type = Integer.valueOf(String.valueOf(items.get(0).get("from_id")));
                    } catch (Exception e) {
                        try {
                            Log.i("ERROR", "===DailyGoodsContentAdapter===ERROR=int转换失败=======");
                        } catch (Exception e1) {
                        }
                    }
                }
                if (items.size() == 1) {
                    HashMap shop = items.get(0);
                    String img_url = String.valueOf(shop.get("img_url"));
                    String goods_id = String.valueOf(shop.get("goods_id"));
                    imageUrls.add(img_url);
                    Glide.with(mContext)
                            .load(img_url)
                            .apply(options)
                            .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                            .into(ivs.get(0));
                    if ("1".equals(type)) {
                        String coupon_price = String.valueOf(shop.get("coupon_price"));
                        if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id) && !TextUtils.isEmpty(coupon_price) && !"null".equals(coupon_price)) {
                            txts.get(0).setText("￥" + coupon_price);
                            txts.get(0).setVisibility(View.VISIBLE);
                        }
                    }
                } else if (items.size() == 4) {
                    // In the four-image layout the label index follows the cell index, so images 2
                    // and 3 write their prices into txts 3 and 4.
                    for (int i = 0; i < items.size(); i++) {
                        HashMap shop = items.get(i);
                        String goods_id = String.valueOf(shop.get("goods_id"));
                        String img_url = String.valueOf(shop.get("img_url"));
                        imageUrls.add(img_url);
                        switch (i) {
                            case 0:
                                Glide.with(mContext)
                                        .load(img_url)
                                        .apply(options)
                                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                        .into(ivs.get(0));
                                if ("1".equals(type)) {
                                    String coupon_price = String.valueOf(shop.get("coupon_price"));
                                    if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id) && !TextUtils.isEmpty(coupon_price) && !"null".equals(coupon_price)) {
                                        txts.get(0).setText("￥" + coupon_price);
                                        txts.get(0).setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            case 1:
                                Glide.with(mContext)
                                        .load(img_url)
                                        .apply(options)
                                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                        .into(ivs.get(1));
                                if ("1".equals(type)) {
                                    String coupon_price = String.valueOf(shop.get("coupon_price"));
                                    if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id) && !TextUtils.isEmpty(coupon_price) && !"null".equals(coupon_price)) {
                                        txts.get(1).setText("￥" + coupon_price);
                                        txts.get(1).setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            case 2:
                                Glide.with(mContext)
                                        .load(img_url)
                                        .apply(options)
                                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                        .into(ivs.get(3));
                                if ("1".equals(type)) {
                                    String coupon_price = String.valueOf(shop.get("coupon_price"));
                                    if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id) && !TextUtils.isEmpty(coupon_price) && !"null".equals(coupon_price)) {
                                        txts.get(3).setText("￥" + coupon_price);
                                        txts.get(3).setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            case 3:
                                Glide.with(mContext)
                                        .load(img_url)
                                        .apply(options)
                                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                        .into(ivs.get(4));
                                if ("1".equals(type)) {
                                    String coupon_price = String.valueOf(shop.get("coupon_price"));
                                    if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id) && !TextUtils.isEmpty(coupon_price) && !"null".equals(coupon_price)) {
                                        txts.get(4).setText("￥" + coupon_price);
                                        txts.get(4).setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                        }
                    }
                } else {
                    // Here any failure while reading an item or its label, such as txts.get(9) for
                    // a tenth type 1 item with a price, stops the loop; a failing Glide call alone
                    // is absorbed by the inner try.
                    for (int i = 0; i < items.size(); i++) {
                        try {
                            HashMap shop = items.get(i);
                            String goods_id = String.valueOf(shop.get("goods_id"));
                            String img_url = String.valueOf(shop.get("img_url"));
                            imageUrls.add(img_url);
                            try {
                                Glide.with(mContext)
                                        .load(img_url)
                                        .apply(options)
                                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                                        .into(ivs.get(i));
                            } catch (Exception e) {
                            }
                            if ("1".equals(type)) {
                                String coupon_price = String.valueOf(shop.get("coupon_price"));
                                if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id) && !TextUtils.isEmpty(coupon_price) && !"null".equals(coupon_price)) {
                                    txts.get(i).setText("￥" + coupon_price);
                                    txts.get(i).setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception et) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        String video_img = "";
        try {
            // String.valueOf on a missing key gives the text null, which the check below treats
            // the same as an empty value.
            video_img = String.valueOf(item.get("video_img"));
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(video_img) && !"null".equals(video_img)) {
            holder.getView(R.id.move_layout).setVisibility(View.VISIBLE);
            // The video cover is centre-cropped and then rounded to 5 dp, at the screen width
            // minus 30 dp by 100 dp.
            RoundedCorners roundedCorners = new RoundedCorners(ScreenTools.instance(mContext).dip2px(5));
            RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false);//启用内存缓存
            requestOptions = requestOptions.transform(new CenterCrop(), roundedCorners);
            GlideUrl glideUrl = new GlideUrl(video_img, new LazyHeaders.Builder().build());
            int width = ScreenTools.instance(mContext).getScreenWidth() - ScreenTools.instance(mContext).dip2px(30);
            int height = ScreenTools.instance(mContext).dip2px(100);
            // skipMemoryCache(true) comes after apply, so it overrides the false in requestOptions
            // and the cover bypasses the memory cache.
            Glide.with(mContext)
                    .load(glideUrl)
                    .override(width, height)
                    .apply(requestOptions)
                    .skipMemoryCache(true)
                    .into((ImageView) holder.getView(R.id.move_img));

            holder.getView(R.id.move_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String video_url = String.valueOf(item.get("video_url"));
                    if (!TextUtils.isEmpty(video_url) && !"null".equals(video_url)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri url = Uri.parse(video_url);
                            intent.setDataAndType(url, "video/*");
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } else {
            holder.getView(R.id.move_layout).setVisibility(View.GONE);
        }


        //商品
        HashMap goods_info = null;
        try {
            // goods_info stays null when the key is absent; a value of another type makes the cast
            // throw and also leaves it null.
            goods_info = (HashMap) item.get("goods_info");
        } catch (Exception e) {

        }
        // Type 0 rows show the product card built from goods_info; every other type hides the
        // card, the buy and earnings layouts and the source logo.
        if ("0".equals(type)) {
            holder.getView(R.id.goodinfo_item_Layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.buy_layout).setVisibility(View.GONE);
            float estimated_earn = 0;//利润
            try {
                // estimated_earn keeps 0 when the field is missing or not numeric.
                estimated_earn = Float.valueOf(String.valueOf(item.get("estimated_earn")));
            } catch (Exception e) {

            }
            String logourl = "";
            try {
                // With goods_info null this throws NullPointerException and logourl stays empty,
                // so no logo is loaded.
                logourl = String.valueOf(goods_info.get("img_url"));
            } catch (Exception e) {
            }
            ImageView imageView = holder.getView(R.id.goodsLogo);//商品图片
            if (!TextUtils.isEmpty(logourl) && !"null".equals(logourl)) {
                GlideUrl _glideUrl = new GlideUrl(logourl, new LazyHeaders.Builder().build());
                Glide.with(mContext)
                        .load(_glideUrl)
                        .apply(options)
                        .placeholder(ImageUtils.getDefault_img(mContext
                                , R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                        .into(imageView);
            }
            if (goods_info != null) {
                // 11 is the fallback source id when from_id is missing or not an int, so the title
                // icon then falls back to the icon for 11.
                int from_id = 11;
                try {
                    from_id = Integer.valueOf(String.valueOf(goods_info.get("from_id")));
                } catch (Exception e) {

                }
                // getShopLogo returns a drawable resource id. The title below is HTML whose img
                // src is that id written as a decimal number, and the ImageGetter turns the number
                // back into the drawable at 16 by 16 dp, so the source icon sits inline before the
                // title text.
                int shopLogo = getShopLogo(from_id);
                ((TextView) holder.getView(R.id.goods_title))
                        .setText(Html.fromHtml("<img src='" + shopLogo + "'/>" + goods_info.get("title"), new Html.ImageGetter() {
                            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                            @Override
                            public Drawable getDrawable(String source) {
                                // Every src reaching this getter is a resource id written just
                                // above, so parseInt succeeds; the two-argument getDrawable needs
                                // API 21, which is why the method carries that annotation.
                                int id = Integer.parseInt(source);
                                Drawable drawable = mContext.getResources().getDrawable(id, null);
                                drawable.setBounds(0, 0, ScreenTools.instance(mContext).dip2px(16), ScreenTools.instance(mContext).dip2px(16));
                                return drawable;
                            }
                        }, null));
                ((TextView) holder.getView(R.id.home_tuijian_jiage))
                        .setText(String.valueOf(goods_info.get("coupon_price")));
                TextView goods_coupon_money = holder.getView(R.id.goods_coupon_money);//优惠券
                // Source 41 shows its discount field; every other source shows coupon_money
                // followed by the coupon suffix.
                if (from_id != 41) {
                    goods_coupon_money.setText(goods_info.get("coupon_money") + "元券");
                } else {
                    goods_coupon_money.setText("折扣" + goods_info.get("discount"));
                }
                TextView yuguzhuang = holder.getView(R.id.yuguzhuang);//预估赚
                String commission_money = String.valueOf(goods_info.get("commission_money"));
                // Commission is hidden when missing or zero, and only the exact texts 0 and 0.0
                // count as zero, so a value such as 0.00 is still shown.
                if (TextUtils.isEmpty(commission_money) || "null".equals(commission_money) || "0".equals(commission_money) || "0.0".equals(commission_money)) {
                    yuguzhuang.setVisibility(View.GONE);
                } else {
                    yuguzhuang.setText("预估赚￥" + commission_money);
                    yuguzhuang.setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.buy_btn_layout);//购买按钮

                String goods_id = String.valueOf(goods_info.get("goods_id"));
                // The card shows only when goods_id is present, overriding the VISIBLE set at the
                // start of this branch.
                if (TextUtils.isEmpty(goods_id) || "null".equals(goods_id)) {
                    holder.getView(R.id.goodinfo_item_Layout).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.goodinfo_item_Layout).setVisibility(View.VISIBLE);
                }
            } else {
                holder.getView(R.id.goodinfo_item_Layout).setVisibility(View.GONE);
            }
            holder.getView(R.id.copy_pl_layout).setVisibility(View.VISIBLE);
            final HashMap finalGoods_info = goods_info;
            // The card click sets isBuy before requesting so the handler opens the product screen
            // for the reply. isBuy is set even when goods_info is null, and the click then does
            // nothing else.
            holder.getView(R.id.goodinfo_item_Layout).setOnClickListener((View view) -> {
                isBuy = true;
                if (finalGoods_info == null) {
                    return;
                }
                //请求商品信息
                int from_id = 11;
                try {
                    from_id = Integer.valueOf(String.valueOf(finalGoods_info.get("from_id")));
                } catch (Exception e) {

                }
                // Only an empty string stops the request, so the text null from a missing goods_id
                // is still sent.
                String goods_id = String.valueOf(finalGoods_info.get("goods_id"));
                if (!TextUtils.isEmpty(goods_id)) {
                    // position is the adapter position captured when this row was bound;
                    // getGoodsInfo passes it as msg.arg1 so the handler can write results into
                    // this row.
                    getGoodsInfo(from_id, goods_id, position);
                }
            });
            holder.getView(R.id.buy_layout).setVisibility(View.GONE);
            holder.setText(R.id.yujizhuan, "预估赚￥" + estimated_earn);
            holder.getView(R.id.yujizhuan_layout).setVisibility(View.GONE);
            // Parsed again because the earlier from_id is scoped inside the card block; with
            // goods_info null this throws and the icon for 11 is used.
            int from_id = 11;
            try {
                from_id = Integer.valueOf(String.valueOf(goods_info.get("from_id")));
            } catch (Exception e) {

            }
            holder.getView(R.id.dailygoods_form_logo).setBackgroundResource(getShopLogo(from_id));
            holder.getView(R.id.dailygoods_form_logo).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.yujizhuan_layout).setVisibility(View.GONE);
            holder.getView(R.id.buy_layout).setVisibility(View.GONE);
            holder.getView(R.id.goodinfo_item_Layout).setVisibility(View.GONE);
            holder.getView(R.id.dailygoods_form_logo).setVisibility(View.GONE);
        }
        final HashMap finalGoods_info = goods_info;
        // The copy button needs a stored token and a TBAUTH value other than 1. TBAUTH defaults to
        // 1 when nothing is stored, so the authorization dialog keeps appearing until another
        // value has been saved. Only after both checks does it clear isBuy and request copy text
        // through getPlinfo.
        holder.getView(R.id.copy_pl_layout).setOnClickListener((View view) -> {
            //判断是否登陆,没有登陆前往登陆
            if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(mContext, "TOKEN", "")))) {
                Intent intent = new Intent(mContext, MyLoginSelectActivity.class);
                ((Activity) mContext).startActivity(intent);
                return;
            }
            //淘宝授权认证
            int TBAUTH = (int) SharedPreferencesUtils.get(mContext, "TBAUTH", 1);
            if (1 == TBAUTH) {
                new TaoBaoQuanDaoDialog(mContext, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", (Dialog dialog, boolean confirm) -> {
                    if (confirm) {
                        // Confirming starts authorization with AppApplication.OAUTHURL through
                        // BaiChuanUtils; either way this click ends here without requesting copy
                        // text.
                        BaiChuanUtils.getInstance(mContext).auth(AppApplication.OAUTHURL);
                    }
                }).setTitle("淘宝渠道认证").show();
                return;
            }
            isBuy = false;
            String goods_id = "";
            if (finalGoods_info != null) {
                try {
                    goods_id = String.valueOf(finalGoods_info.get("goods_id"));
                } catch (Exception e) {
                }
            }
            String id = "";
            String tag = "";
            try {
                // id and tag come from datas at the bound position; if that read fails, both stay
                // empty strings and the request is still sent.
                id = String.valueOf(datas.get(position).get("id"));
                tag = String.valueOf(datas.get(position).get("tag"));
            } catch (Exception e) {
            }

            // The dialog is shown before the request and dismissed by the handler when the reply
            // message arrives.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            getPlinfo(id, goods_id, tag, position);
        });
        //用户头像信息对象
        final RequestOptions avatarRoundOptions = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(25)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false);//启用内存缓存
        // Avatars get 25 dp corners on a 50 dp override, so the image is drawn as a circle.
        RequestOptions avatarOptions = avatarRoundOptions.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(25)));
        String url = String.valueOf(item.get("head_img"));
        GlideUrl _glideUrl = null;
        // A missing head_img becomes the text null, which is not empty, so a GlideUrl is still
        // built and a failed load shows userlogo through error. _glideUrl stays null only for an
        // empty string, and Glide then shows the fallback image.
        if (!TextUtils.isEmpty(url)) {
            _glideUrl = new GlideUrl(url, new LazyHeaders.Builder().build());
        }
        try {
            // 设置默认显示和错误显示的图片
            Glide.with(mContext)
                    .load(_glideUrl)
                    .apply(avatarOptions)
                    .error(R.mipmap.userlogo) //设置错误图片
                    .override(ScreenTools.instance(mContext).dip2px(50), ScreenTools.instance(mContext).dip2px(50))//指定图片的尺寸
                    .fallback(R.mipmap.userlogo) //设置null图
                    .into((ImageView) holder.getView(R.id.user_logo));
        } catch (Exception e) {

        }
        String dailygoods_name = String.valueOf(item.get("nickname"));
        // A missing or null nickname clears the name text so a recycled holder shows no earlier
        // name.
        if (!TextUtils.isEmpty(dailygoods_name) && !"null".equals(dailygoods_name)) {
            holder.setText(R.id.dailygoods_name, dailygoods_name);
        } else {
            holder.setText(R.id.dailygoods_name, "");
        }
        holder.setText(R.id.time, String.valueOf(item.get("post_at")));
        String copy_value = String.valueOf(item.get("content"));
        // The copy area shows only when content has text, overriding the VISIBLE set for type 0
        // rows. Windows line breaks become br tags so the HTML renderer keeps them.
        if (!TextUtils.isEmpty(copy_value) && !"null".equals(copy_value)) {
            holder.getView(R.id.copy_pl_layout).setVisibility(View.VISIBLE);
            TextLoadHtmlUtils.setImageText(handler, holder.getView(R.id.copy_value), copy_value.replace("\r\n", "<br />"));
        } else {
            holder.getView(R.id.copy_pl_layout).setVisibility(View.GONE);
        }
        final String titleContent = String.valueOf(item.get("title"));
        // A title holding both angle brackets is rendered as HTML through TextLoadHtmlUtils; any
        // other title is set as plain text.
        if (titleContent.contains("<") && titleContent.contains(">")) {
            TextLoadHtmlUtils.setImageText(handler, holder.getView(R.id.title), titleContent);
        } else {
            holder.setText(R.id.title, titleContent);
        }
        // A long press copies the raw title text, tags included, and returns true so the click
        // that opens the article does not fire as well.
        holder.getView(R.id.title).setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ClipboardUtil.copeValue((Activity) mContext, titleContent);
                        return true;
                    }
                }
        );
        View share_layout = holder.getView(R.id.share_layout);//分享
        final ArrayList<HashMap> finalItems = items;
        final ArrayList<String> finalImageUrls = imageUrls;
        // The share click goes on only when ClickUtils.isFastClick() returns true, and it clears
        // the static share state before choosing a destination.
        share_layout.setOnClickListener((View view) -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            ISSHAREOK = false;
            SHARE_OBJ = null;
            SHARE_POSITION = -1;
            Intent intent = new Intent();
            // Destination order: no token goes to login; TBAUTH equal to 1 shows the authorization
            // dialog; no stored mobile either starts SDK binding through JpushLoginUtils or opens
            // MyLoginMobileActivity in bind mode; only a user past all three checks reaches
            // ShareActivity_1 with a ShareMessage.
            int TBAUTH = (int) SharedPreferencesUtils.get(mContext, "TBAUTH", 1);
            try {
                if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(mContext, "TOKEN", "")))) {
                    intent.setClass(mContext, MyLoginSelectActivity.class);
                } else {
                    //淘宝授权认证
                    if ((1 == TBAUTH)) {
                        new TaoBaoQuanDaoDialog(mContext, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", (Dialog dialog, boolean confirm) -> {
                            if (confirm) {
                                BaiChuanUtils.getInstance(mContext).auth(AppApplication.OAUTHURL);
                            }
                        }).setTitle("淘宝渠道认证").show();
                    } else {
                        //判断手机号没绑定，去绑定
                        String mobile = String.valueOf(SharedPreferencesUtils.get(mContext, "MOBILE", ""));
                        if (TextUtils.isEmpty(mobile)) {
                            ToastUtils.showCenter(mContext, "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~", Toast.LENGTH_LONG);
                            // SDK binding is used only when JVerificationInterface reports it is
                            // usable and the user config's PHONE_LOGIN_MODE is 1 or 2; on that
                            // path no target class is set on intent.
                            if (JVerificationInterface.checkVerifyEnable(mContext) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                                JpushLoginUtils.getInstance(mContext).bindPhone_jpush("", UserInfoUtils.getInstance(mContext).getToken());
                            } else {
                                intent.setClass(mContext, MyLoginMobileActivity.class);
                                intent.putExtra("isAllowJump", false);
                                intent.putExtra("isBind", true);
                            }
                        } else {
                            String userinfo = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO", ""));
                            HashMap userinfoObj = new Gson().fromJson(userinfo, HashMap.class);
                            String userid = String.valueOf(SharedPreferencesUtils.get(mContext, "USERID", ""));
                            ArrayList<String> message_images = new ArrayList<>();
                            // Type 3 shares the raw image URLs; other types build their list item
                            // by item below.
                            if ("3".equals(type)) {
                                message_images.addAll(finalImageUrls);
                            } else {
                                if (finalItems.size() > 0) {
                                    // from_id is taken from the first item and passed for every
                                    // item's share image.
                                    String from_id = String.valueOf(finalItems.get(0).get("from_id"));
                                    for (int i = 0; i < finalItems.size(); i++) {
                                        try {
                                            HashMap shop = finalItems.get(i);
                                            String img_url = String.valueOf(shop.get("img_url"));
                                            String goods_id = String.valueOf(shop.get("goods_id"));
                                            String coupon_url = String.valueOf(shop.get("coupon_url"));
                                            // An item without goods_id or coupon_url adds only its
                                            // raw image URL, and only if it has one.
                                            if (TextUtils.isEmpty(goods_id) || "null".equals(goods_id) || TextUtils.isEmpty(coupon_url) || "null".equals(coupon_url)) {
                                                try {
                                                    if (!TextUtils.isEmpty(img_url) && !"null".equals(img_url)) {
                                                        message_images.add(img_url);
                                                    }
                                                } catch (Exception e) {
                                                }
                                                continue;
                                            }
                                            //是商品跳转连接是淘口令、短链接
                                            if ("0".equals(type) && i > 0) {
                                                message_images.add(img_url);
                                            } else {
                                                String title = String.valueOf(shop.get("title"));
                                                String coupon_money = String.valueOf(shop.get("coupon_money"));
                                                String coupon_price = String.valueOf(shop.get("coupon_price"));
                                                String zk_final_price = String.valueOf(shop.get("zk_final_price"));
                                                String volume = String.valueOf(shop.get("volume"));
                                                try {
                                                    // The discount argument is passed as an empty string
                                                    // here, while openImage passes the item's own
                                                    // discount.
                                                    message_images.add(GoodService.getInstance(mContext).getShareIamgeMaterial(goods_id, coupon_url, from_id, title, img_url, coupon_money, coupon_price, zk_final_price, userid, "", volume));
                                                } catch (Exception e) {
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                            intent.setClass(mContext, ShareActivity_1.class);
                            ShareMessage shareMessage = new ShareMessage();//商品信息对象
                            // Title and description are both the row title with HTML tags stripped
                            // by HtmlUtils.
                            shareMessage.setDesc(HtmlUtils.delHTMLTag(String.valueOf(item.get("title"))));
                            shareMessage.setTitle(HtmlUtils.delHTMLTag(String.valueOf(item.get("title"))));
                            shareMessage.setImages(message_images);
                            intent.putExtra("obj", shareMessage);
                        }
                    }
                }
                // The statics are set and startActivity runs on every branch; in the dialog and
                // SDK-binding branches intent has no class, and any exception from starting it
                // falls into the empty catch below.
                SHARE_OBJ = item;
                SHARE_POSITION = position;
                ((Activity) mContext).startActivity(intent);
            } catch (Exception e) {
            }
        });
    }

    /**
     * 获取分享
     */
    private void getPlinfo(String id, String goods_id, String tag, int position) {
        // Fetches the copy text for a row. Success with a non-null "data" posts what 2 with the
        // position. A null "data", an exception or a failure posts -1.
        MateridlService.getInstance(mContext).getMaterialContent(id, goods_id, tag, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                if (data != null) {
                    try {
                        // A data value that is not a map throws ClassCastException here and is
                        // reported as -1.
                        HashMap share = (HashMap) data.get("data");
                        if (share != null) {
                            Message message = new Message();
                            message.obj = share;
                            message.what = 2;
                            message.arg1 = position;
                            // sendMessage can be called from whatever thread runs this callback;
                            // the handler processes the message on its own thread.
                            handler.sendMessage(message);
                        } else {
                            handler.sendEmptyMessage(-1);
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(-1);
                    }
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void fail(HashMap client_info) {
                handler.sendEmptyMessage(-1);
            }
        });
    }


    /**
     * 解析口令
     *
     * @param holder
     * @param from_id
     * @param tkl
     */
    private void requestTKL(ViewHolder holder, int from_id, String tkl) {
        // Each call replaces loadingDialog with a new instance, so the dismiss calls below act on
        // this one.
        loadingDialog = new LoadingDialog(mContext, R.style.common_dialog);
        loadingDialog.show();
        GoodService.getInstance(mContext).getTklDetail(from_id, tkl, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                // Both callbacks post their work to handler, so the dialog, clipboard and view
                // updates run on the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        try {
                            // A missing data key becomes the text null and is reported with the
                            // failure toast.
                            String result = String.valueOf(data.get("data"));
                            if (TextUtils.isEmpty(result) || "null".equals(result)) {
                                ToastUtils.showCenter(mContext, "复制失败");
                                return;
                            }
                            ClipboardUtil.copeValue((Activity) mContext, result);
                            // The result is copied through ClipboardUtil and also rendered as HTML
                            // into the copy_value view of the holder passed in.
                            TextLoadHtmlUtils.setImageText(handler, holder.getView(R.id.copy_value), result);
                        } catch (Exception e) {
                            ToastUtils.showCenter(mContext, "复制失败");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap client_info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        try {
                            // Shows the server's msg text; a null client_info throws here and the
                            // generic failure toast is shown instead.
                            ToastUtils.showCenter(mContext, String.valueOf(client_info.get("msg")));
                        } catch (Exception e) {
                            ToastUtils.showCenter(mContext, "复制失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取商品
     *
     * @param
     */
    private void getGoodsInfo(final int type, String goodsId, int listPosition) {
        // Like requestTKL, this replaces loadingDialog, so later dismissals and the handler act on
        // this new instance.
        loadingDialog = new LoadingDialog(mContext, R.style.common_dialog);
        loadingDialog.show();
        // default is written first but is taken only when no case matches, so 11, 12 and any
        // unlisted id use this request. The id becomes message.what, and among those only 11 and
        // 12 have a case in the handler.
        switch (type) {
            default:
                //淘宝、天猫
                GoodService.getInstance(mContext).getGoodsInfoFromId(goodsId, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap data) {
                        // The dismissal is posted before the result message is sent, so on the
                        // handler's queue it runs first; handleMessage then finds the dialog
                        // already gone.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                        Message message = new Message();
                        message.what = type;
                        // obj is the raw data value, and arg1 carries the row position that the
                        // copy branch for 11 and 12 writes into.
                        message.obj = data.get("data");
                        message.arg1 = listPosition;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void fail(HashMap client_info) {
                        handler.sendEmptyMessage(-1);
                    }
                });
                break;
            case 31:
                //拼多多
                GoodService.getInstance(mContext).getGoods_pdd_DetailFromId(goodsId, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap data) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                        // A null data value sends no message, so after the posted dismissal
                        // nothing further happens.
                        HashMap info = (HashMap) data.get("data");
                        if (info != null) {
                            Message message = new Message();
                            message.what = type;
                            message.obj = info;
                            message.arg1 = listPosition;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void fail(HashMap client_info) {
                        handler.sendEmptyMessage(-1);
                    }
                });
                break;
            case 41:
                //唯品会
                GoodService.getInstance(mContext).getWeipinhui_detail(goodsId, new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap data) {
                        // The reply for source 41 sets no arg1, since the handler's case 41 does
                        // not read a position.
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                            Message message = new Message();
                            message.what = type;
                            message.obj = data.get("data");
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void fail(HashMap client_info) {
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                            Message message = new Message();
                            message.what = -1;
                            handler.sendMessage(message);
                        }
                    }
                });
                break;
            case 21:
                //京东
                if (isBuy) {
                    GoodService.getInstance(mContext).getmaterial_detail(String.valueOf(type), goodsId, new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap data) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                            if (data.get("data") != null) {
                                try {
                                    // Only the first element of the data list is used; a data
                                    // value that is not a list, an empty list, or a non-map
                                    // element throws and becomes -1. An empty origin_id sends no
                                    // message at all.
                                    String origin_id = String.valueOf(((HashMap) ((ArrayList) data.get("data")).get(0)).get("origin_id"));
                                    if (TextUtils.isEmpty(origin_id)) {
                                        return;
                                    }
                                    Message message = new Message();
                                    message.what = type;
                                    message.obj = ((ArrayList) data.get("data")).get(0);
                                    handler.sendMessage(message);
                                } catch (Exception e) {
                                    Message message = new Message();
                                    message.what = -1;
                                    handler.sendMessage(message);
                                }
                            } else {
                                Message message = new Message();
                                message.what = -1;
                                handler.sendMessage(message);
                            }
                        }

                        @Override
                        public void fail(HashMap client_info) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                            Message message = new Message();
                            message.what = -1;
                            handler.sendMessage(message);
                        }
                    });
                } else {
                    //直接生成口令
                    try {
                        // coupon_urls is read from the row at listPosition; a null or missing list
                        // throws and is reported as -1, and an empty list sends -1 directly.
                        ArrayList<String> coupon_urls = (ArrayList<String>) getData().get(listPosition).get("coupon_urls");
                        if (coupon_urls.size() > 0) {
                            String coupon_url = String.valueOf(coupon_urls.get(0));
                            GoodService.getInstance(mContext).getJdUri(goodsId, coupon_url, new OnLoadListener<HashMap>() {
                                @Override
                                public void success(HashMap data) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                                loadingDialog.dismiss();
                                            }
                                        }
                                    });
                                    HashMap obj = (HashMap) data.get("data");
                                    Message message = new Message();
                                    message.what = type;
                                    message.obj = obj;
                                    message.arg1 = listPosition;
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void fail(HashMap client_info) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                                loadingDialog.dismiss();
                                            }
                                        }
                                    });
                                    // When link generation fails, the raw coupon URL is sent as
                                    // shortURL, so the handler's case 21 still copies a link
                                    // instead of reporting a failure.
                                    HashMap obj = new HashMap();
                                    obj.put("shortURL", coupon_url);
                                    Message message = new Message();
                                    message.what = type;
                                    message.obj = obj;
                                    message.arg1 = listPosition;
                                    handler.sendMessage(message);
                                }
                            });
                        } else {
                            handler.sendEmptyMessage(-1);
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(-1);
                    }
                }
                break;
        }
    }

    /**
     * 打开图片
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openImage(HashMap item, int position) {
        // Builds the preview list from the row's items, skipping blank URLs. convert has already
        // removed such entries from this same list, so datas lines up with the image indexes
        // stored in the cell tags.
        ArrayList<UserViewInfo> datas = new ArrayList<>();
        ArrayList<HashMap> items = (ArrayList<HashMap>) item.get("items");
        // obj is reassigned inside the loop but never reset, so each UserViewInfo gets the map
        // last assigned: for type 0 the goods_info map on every image from the first on, for type
        // 1 its own item, and for other types one shared empty map.
        HashMap obj = new HashMap();
        final String type = String.valueOf(item.get("type"));
        for (int i = 0; i < items.size(); i++) {
            String img_url = String.valueOf(items.get(i).get("img_url"));
            if (!TextUtils.isEmpty(img_url) && !"null".equals(img_url)) {
                //是商品、分享图片合成
                if ("0".equals(type)) {
                    //商品
                    if (i == 0 && item.get("goods_info") instanceof HashMap) {
                        obj = (HashMap) item.get("goods_info");
                        // put writes type into the goods_info map stored in the row itself,
                        // because obj is that same object.
                        obj.put("type", type);
                        //获取分享图片
                        String userid = String.valueOf(SharedPreferencesUtils.get(mContext, "USERID", ""));
                        //商品来源id
                        String from_id = String.valueOf(obj.get("from_id"));
                        //商品id
                        String goods_id = String.valueOf(obj.get("goods_id"));
                        //分享链接
                        String coupon_url = String.valueOf(obj.get("coupon_url"));
                        String title = String.valueOf(obj.get("title"));
                        String coupon_money = String.valueOf(obj.get("coupon_money"));
                        String coupon_price = String.valueOf(obj.get("coupon_price"));
                        String zk_final_price = String.valueOf(obj.get("zk_final_price"));
                        String discount = String.valueOf(obj.get("discount"));
                        String volume = String.valueOf(obj.get("volume"));
                        // With a goods_id the first image is swapped for a composed share image;
                        // otherwise the raw URL is previewed.
                        if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id)) {
                            img_url = GoodService.getInstance(mContext).getShareIamgeMaterial(goods_id, coupon_url, from_id, title, img_url, coupon_money, coupon_price, zk_final_price, userid, discount, volume);
                        }
                    }
                } else if ("1".equals(type)) {
                    // For type 1 each image is swapped for a composed share image when its item
                    // has a goods_id, and the item map in the row gains a type key.
                    obj = (HashMap) items.get(i);
                    obj.put("type", type);
                    //获取分享图片
                    String userid = String.valueOf(SharedPreferencesUtils.get(mContext, "USERID", ""));
                    //商品来源id
                    String from_id = String.valueOf(obj.get("from_id"));
                    //商品id
                    String goods_id = String.valueOf(obj.get("goods_id"));
                    //分享链接
                    String coupon_url = String.valueOf(obj.get("coupon_url"));
                    String title = String.valueOf(obj.get("title"));
                    String coupon_money = String.valueOf(obj.get("coupon_money"));
                    String coupon_price = String.valueOf(obj.get("coupon_price"));
                    String zk_final_price = String.valueOf(obj.get("zk_final_price"));
                    String discount = String.valueOf(obj.get("discount"));
                    String volume = String.valueOf(obj.get("volume"));
                    if (!TextUtils.isEmpty(goods_id) && !"null".equals(goods_id)) {
                        img_url = GoodService.getInstance(mContext).getShareIamgeMaterial(goods_id, coupon_url, from_id, title, img_url, coupon_money, coupon_price, zk_final_price, userid, discount, volume);
                    }
                }
                UserViewInfo info = new UserViewInfo(img_url);
                info.setData(obj);
                datas.add(info);

            }
        }
        // The preview opens in FullImageAllActivity at the tapped index with dot indicators and
        // swipe-to-close; an empty items list opens nothing.
        if (items.size() > 0) {
            GPreviewBuilder.from((Activity) mContext)
                    .to(FullImageAllActivity.class)
                    .setData(datas)
                    .setCurrentIndex(position)
                    .setFullscreen(false)
                    .setSingleFling(true)//是否支持上滑或者下滑关闭
                    .setType(GPreviewBuilder.IndicatorType.Dot)//指示器类型
                    .start();//启动
        }
    }

    /**
     * 分享回来执行更新分享数量
     */
    public void shareBack() {
        // Runs only when a share was marked successful and a row was recorded. For example, a
        // share_num of 7 becomes the Integer 8 and that row is rebound; a missing or non-numeric
        // share_num throws and leaves the row unchanged.
        if (ISSHAREOK) {
            if (SHARE_POSITION != -1 && SHARE_OBJ != null) {
                try {
                    int share_num = Integer.valueOf(String.valueOf(getData().get(SHARE_POSITION).get("share_num"))) + 1;
                    getData().get(SHARE_POSITION).put("share_num", share_num);
                    notifyItemChanged(SHARE_POSITION);
                } catch (Exception e) {
                }
            }
        }
        // The statics are cleared whatever happened above, so a second call does nothing until the
        // share button records another row.
        ISSHAREOK = false;
        SHARE_POSITION = -1;
        SHARE_OBJ = null;
    }

    /**
     * Holds the row map so one instance can serve all of the row's clickable views; the map is
     * read at click time, so it sees the filtered items list.
     */
    class MyOnClickListener implements View.OnClickListener {
        HashMap item;

        public MyOnClickListener(HashMap item) {
            this.item = item;
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_img_11:
                case R.id.iv_img_12:
                case R.id.iv_img_13:
                case R.id.iv_img_21:
                case R.id.iv_img_22:
                case R.id.iv_img_23:
                case R.id.iv_img_31:
                case R.id.iv_img_32:
                case R.id.iv_img_33:
                    //查看大图
                    String tag = String.valueOf(v.getTag());
                    ArrayList<HashMap> items = (ArrayList<HashMap>) item.get("items");
                    String type = String.valueOf(item.get("type"));
                    String img_url = String.valueOf(items.get(Integer.valueOf(tag)).get("img_url"));
                    // Types 2 and 3 open the preview at once. Other types first need a stored
                    // token and a TBAUTH value other than 1, showing the same login screen and
                    // authorization dialog as the copy button.
                    if ("3".equals(type) || "2".equals(type)) {
                        //直接展开
                        openImage(item, Integer.valueOf(tag));
                    } else {
                        //判断是否登陆,没有登陆前往登陆
                        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(mContext, "TOKEN", "")))) {
                            Intent intent = new Intent(mContext, MyLoginSelectActivity.class);
                            ((Activity) mContext).startActivity(intent);
                            return;
                        }
                        //淘宝授权认证
                        int TBAUTH = (int) SharedPreferencesUtils.get(mContext, "TBAUTH", 1);
                        if (1 == TBAUTH) {
                            new TaoBaoQuanDaoDialog(mContext, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        BaiChuanUtils.getInstance(mContext).auth(AppApplication.OAUTHURL);
                                    }
                                }
                            }).setTitle("淘宝渠道认证").show();
                            return;
                        }
                        //查看大图
                        openImage(item, Integer.valueOf(tag));
                    }
                    break;
                case R.id.items_top_layout:
                case R.id.title:
                    //点击头部跳转文章链接
                    String article_url = String.valueOf(item.get("article_url"));
                    if (!TextUtils.isEmpty(article_url) && !"null".equals(article_url)) {
                        Intent intent = new Intent(mContext, AutoTitleWeb_googel_ViewActiuvity.class);
                        intent.putExtra("url", article_url);
                        intent.putExtra("isshare_webview", true);
                        ((Activity) mContext).startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Maps source ids 11, 12, 21, 31 and 41 to their own mipmap icons; any other id gets
     * default_img. convert uses it both for the inline title icon and for the row's source logo.
     */
    public int getShopLogo(int from_id) {
        switch (from_id) {
            case 11:
                return R.mipmap.taobao_icon;
            case 12:
                return R.mipmap.tianmao_icon;
            case 21:
                return R.mipmap.jidong_icon;
            case 31:
                return R.mipmap.pinduoduo_icon;
            case 41:
                return R.mipmap.wph_icon;
        }
        return R.mipmap.default_img;
    }
}
