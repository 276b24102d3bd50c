/*
 * Turns a flat list of product maps into a two-column grid: each adapter row shows two products,
 * so the row count is half the list size rounded up, and getView takes the pair starting at
 * position*2. getView inflates a row or reuses one, keeps its child views in a ViewHolder stored
 * as a tag, and shows or hides the right half. It then calls initGrideData, which fills prices,
 * images, coupon, commission, shop name, title and sales from map keys and attaches a click
 * handler to each half. A click opens the product detail screen with that product's map and may
 * finish the current activity. setShoFormLogo maps a numeric source type to the icon used beside
 * the title.
 */
package com.by.yuquan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform_top;
import com.by.yuquan.app.myselft.myorder.MyOrderMainActivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.view.marqueeText;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//已经作废 这个放弃使用
@Deprecated
public class SearchRsultGrideAdapter extends BaseAdapter {

    /**
     * Set once in the constructor; if LayoutInflater.from throws, the exception is dropped and
     * this stays null.
     */
    private LayoutInflater mInflater;
    /**
     * Used for Glide, resources, screen metrics and starting activities. When a half is clicked it
     * is cast to Activity to be finished, unless it is one of the two exempt activity types, so
     * callers are expected to pass an Activity.
     */
    private Context mContext;
    // 填充数据的list


    private ArrayList dataList = new ArrayList<>();
    private ArrayList topImgs = new ArrayList<>();


    /**
     * Only stores the context and list and obtains the inflater. Any exception from
     * LayoutInflater.from is swallowed.
     */
    public SearchRsultGrideAdapter(Context context, ArrayList dataList) {
        mContext = context;
        this.dataList = dataList;

        try {
            mInflater = LayoutInflater.from(context);
        } catch (Exception e) {

        }

    }


    /**
     * Two products share one row, so an odd count adds a row for the last single item. For
     * example, 5 items give 5/2 = 2 plus 1, so 3 rows; 4 items give 2 rows; an empty list gives 0.
     */
    @Override
    public int getCount() {
        //处理GridView一行显示两个条目
        if (dataList.size()%2>0) {
            return (dataList.size() / 2) + 1;
        } else {
            return (dataList.size() / 2);
        }
    }

    /**
     * Each call binds one row of two products. The row's views are created once and cached, and a
     * fresh set of values and listeners is bound on every call, so a reused row shows the current
     * pair.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //以2的步长进行循环，方便取出数据。
        //生成包含两个ImageView的行

        //步骤1 ：调整好数据，将两个数据规整好,i是ListView的position,与一行显示两张图,怕出现数组越界，我们需要进行一些限制条件及处理
        int count = dataList.size()-position*2;
        // Clamps the slice to at most two items. With 5 items, position 1 gives 5-2 = 3, clamped
        // to 2, so the slice is 2..4; position 2 gives 5-4 = 1, so the slice is 4..5 with one
        // item.
        if (count>=2) {
            count = 2;
        }
        // subList returns a view backed by dataList. It is read right away, while the list is
        // unchanged.
        List list = dataList.subList(position*2, count+position*2);
        getItemViewType(position);
        ViewHolder holder = null;
        //写完数据处理后，进行一些小小的优化。由于ListView的Item进行频繁加载，所以进行优化ViewHolder
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, and the holder is built once per new view.
            convertView = mInflater.inflate(R.layout.item_shopinfo_gride_layout, null);
            holder.search_result_left_layout = (LinearLayout) convertView.findViewById(R.id.search_result_left_layout);
            holder.search_result_right_layout = (LinearLayout) convertView.findViewById(R.id.search_result_right_layout);
            holder.search_result_yj = (TextView) convertView.findViewById(R.id.search_result_yj);
            holder.search_result_yj_1 = (TextView) convertView.findViewById(R.id.search_result_yj_1);
            holder.thumb_1 = (ImageView) convertView.findViewById(R.id.thumb_1);
            holder.thumb_2 = (ImageView) convertView.findViewById(R.id.thumb_2);
            holder.search_result_quan = (TextView) convertView.findViewById(R.id.search_result_quan);
            holder.search_result_quan_1 = (TextView) convertView.findViewById(R.id.search_result_quan_1);
            holder.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.shopName_1_layout = (LinearLayout) convertView.findViewById(R.id.shopName_1_layout);
            holder.shopName_2_layout = (LinearLayout) convertView.findViewById(R.id.shopName_2_layout);
            holder.search_result_yjsy = (marqueeText) convertView.findViewById(R.id.search_result_yjsy);
            holder.search_result_yjsy_1 = (marqueeText) convertView.findViewById(R.id.search_result_yjsy_1);
            // The selected state is set only when the row is inflated, and a reused row keeps it.
            holder.search_result_yjsy.setSelected(true);
            holder.search_result_yjsy_1.setSelected(true);
            holder.shop_from = (ImageView) convertView.findViewById(R.id.shop_from);
            holder.shop_from_1 = (ImageView) convertView.findViewById(R.id.shop_from_1);
            holder.search_result_title = (TextView) convertView.findViewById(R.id.search_result_title);
            holder.search_result_title_1 = (TextView) convertView.findViewById(R.id.search_result_title_1);
            holder.search_result_miaoshu = (TextView) convertView.findViewById(R.id.search_result_miaoshu);
            holder.search_result_miaoshu_1 = (TextView) convertView.findViewById(R.id.search_result_miaoshu_1);
            holder.search_result_qhj = (TextView) convertView.findViewById(R.id.search_result_qhj);
            holder.search_result_qhj_1 = (TextView) convertView.findViewById(R.id.search_result_qhj_1);
            holder.search_result_yh = (TextView) convertView.findViewById(R.id.search_result_yh);
            holder.search_result_yh_1 = (TextView) convertView.findViewById(R.id.search_result_yh_1);
            holder.shopName_1 = (TextView) convertView.findViewById(R.id.shopName_1);
            holder.shopName_2 = (TextView) convertView.findViewById(R.id.shopName_2);
            // The holder is stored under the layout id as key, and the reuse branch must read it
            // back with that same key.
            convertView.setTag(R.layout.item_shopinfo_gride_layout, holder);
        } else {
            // A recycled view is expected to carry a holder under this key, which it does when
            // this adapter inflated it.
            holder = (ViewHolder) convertView.getTag(R.layout.item_shopinfo_gride_layout);
        }
        //判断如果条目是最后一条，而且只有一条的话，则设置其为隐藏
        if (list.size() > 0) {
            // INVISIBLE rather than GONE keeps the right half's space, so a lone last item still
            // takes half the width. The right half's old contents stay underneath.
            if (list.size() > 1) {
                //如果是多条就显示右侧条目
                holder.search_result_right_layout.setVisibility(View.VISIBLE);
            } else {
                //设置其右侧的index为1的视图为隐藏的
                holder.search_result_right_layout.setVisibility(View.INVISIBLE);
            }
        }

        //setDatas.设置数据
        try {
            //初始化Grid数据
            initGrideData(list, position, holder);
        } catch (Exception e) {
        }
        // If initGrideData throws partway, the exception is dropped and the row is returned with
        // whatever was bound up to that point.
        return convertView;
    }

    /**
     * Has two branches by slice size. A pair uses the top-corner crop transform, draws the source
     * icon inline in each title and always shows the commission with the shorter prefix. A single
     * item uses the full-corner transform, puts the icon on shop_from and hides a zero or empty
     * commission. The single branch never touches the right-half views.
     */
    private void initGrideData(List<Object> list, final int position, ViewHolder holder) throws Exception{
        // Half the screen width in pixels. For example, on a 1080 px wide screen this is 540:
        // Glide decodes at 540x540 and each thumbnail view is 540 minus 15dp square.
        int screenWdith = ScreenTools.instance(mContext).getScreenWidth() / 2;
        if (list.size() > 0) {
            //设置宽高
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWdith - ScreenTools.instance(mContext).dip2px(15), screenWdith - ScreenTools.instance(mContext).dip2px(15));
            // Both thumbnails share one params object, so their sizes always match.
            holder.thumb_1.setLayoutParams(params);
            holder.thumb_2.setLayoutParams(params);
            if (list.size() > 1) {
                // Concatenation turns a missing key into the text "null" after the currency sign.
                holder.search_result_yj.setText("￥" + ((HashMap) list.get(0)).get("zk_final_price"));
                holder.search_result_yj_1.setText("￥" + ((HashMap) list.get(1)).get("zk_final_price"));
                // ORs the strike-through bit into the existing paint flags. Repeating this on a
                // reused row leaves the flags unchanged, and no path clears the bit.
                holder.search_result_yj.getPaint().setFlags(holder.search_result_yj.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.search_result_yj_1.getPaint().setFlags(holder.search_result_yj_1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Rounded corners have a 10dp radius. Disk caching keeps the transformed resource,
                // and the memory cache stays enabled.
                RequestOptions options = RequestOptions
                        .bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(10)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //设置磁盘缓存，我们可以自行选择哦
                        .skipMemoryCache(false);
                // The pair layout uses the top-corner variant of the crop transform with the same
                // 10dp radius.
                options = options.transform(new CenterCropRoundCornerTransform_top(ScreenTools.instance(mContext).dip2px(10)));

                //左边条目
                Glide.with(mContext)
                        .load(String.valueOf(((HashMap) list.get(0)).get("thumb")))
                        .override(screenWdith, screenWdith)
                        .apply(options)
                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                        .into(holder.thumb_1);
                //右边条目
                Glide.with(mContext)
                        .load(String.valueOf(((HashMap) list.get(1)).get("thumb")))
                        .override(screenWdith, screenWdith)
                        .apply(options)
                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img)).
                        into(holder.thumb_2);

                holder.search_result_quan.setText(((HashMap) list.get(0)).get("coupon_money") + "元券");
                holder.search_result_quan_1.setText(((HashMap) list.get(1)).get("coupon_money") + "元券");


                // String.valueOf gives "null" for a missing key, and this pair branch shows the
                // value as it is, without the zero check.
                String commission_money = String.valueOf(((HashMap) list.get(0)).get("commission_money"));
                String commission_money_1 = String.valueOf(((HashMap) list.get(1)).get("commission_money"));
                holder.search_result_yjsy.setText("赚￥" + commission_money);
                holder.search_result_yjsy_1.setText("赚￥" + commission_money_1);
                holder.search_result_yjsy.setVisibility(View.VISIBLE);

                String shopName1 = "";
                try {
                    // A missing "shop" map makes the inner get throw a NullPointerException, and a
                    // non-map value throws a ClassCastException. Both fall back to an empty name,
                    // which hides the name views.
                    shopName1 = String.valueOf(((HashMap) ((HashMap) list.get(0)).get("shop")).get("title"));
                } catch (Exception e) {
                    shopName1 = "";
                }

                // Rows are recycled, so a shop name shows its views again after a row without one.
                if (!TextUtils.isEmpty(shopName1)) {
                    holder.shopName_1.setText(shopName1);
                    holder.shopName_1_layout.setVisibility(View.VISIBLE);
                    holder.shopName_1.setVisibility(View.VISIBLE);
                } else {
                    holder.shopName_1_layout.setVisibility(View.GONE);
                    holder.shopName_1.setVisibility(View.GONE);
                }
                String shopName2 = "";
                try {
                    shopName2 = String.valueOf(((HashMap) ((HashMap) list.get(1)).get("shop")).get("title"));
                } catch (Exception e) {
                    shopName2 = "";
                }
                if (!TextUtils.isEmpty(shopName2)) {
                    holder.shopName_2.setText(shopName2);
                    holder.shopName_2.setVisibility(View.VISIBLE);
                    holder.shopName_2_layout.setVisibility(View.VISIBLE);
                } else {
                    holder.shopName_2.setVisibility(View.GONE);
                    holder.shopName_2_layout.setVisibility(View.GONE);
                }

                // Both types default to 11 so that a failed parse picks the same icon as code 11.
                int type_1 = 11;
                int type_2 = 11;
                try {
                    // Prefixing "" lets numbers and numeric strings both parse. For example, 21,
                    // "21" and 21.0 all become 21. A null value turns into the string "null",
                    // which throws NumberFormatException, so the default stays.
                    type_1 = Double.valueOf("" + ((HashMap) list.get(0)).get("type")).intValue();
                } catch (Exception e) {

                }
                try {
                    type_2 = Double.valueOf("" + ((HashMap) list.get(1)).get("type")).intValue();
                } catch (Exception e) {

                }

                int icon_1 = this.setShoFormLogo(type_1);
                int icon_2 = this.setShoFormLogo(type_2);

                // The icon's resource id is written into the img src as decimal text, and the
                // ImageGetter below parses it back into an int to load the drawable.
                String htmlStringlogo_1 = "<img src='" + icon_1 + "'/>" + ((HashMap) list.get(0)).get("title");
                holder.search_result_title.setText(Html.fromHtml(htmlStringlogo_1, new Html.ImageGetter() {
                    // getDrawable(int, Theme) needs API 21, which the annotation records.
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public Drawable getDrawable(String source) {
                        int id = Integer.parseInt(source);
                        Drawable drawable = mContext.getResources().getDrawable(id, null);
                        // Bounds must be set, or the inline image has no size. Here it is a 14dp
                        // square on the first line of the title.
                        drawable.setBounds(0, 0, ScreenTools.instance(mContext).dip2px(14), ScreenTools.instance(mContext).dip2px(14));
                        return drawable;
                    }
                }, null));
                String htmlStringlogo_2 = "<img src='" + icon_2 + "'/>" + ((HashMap) list.get(1)).get("title");
                holder.search_result_title_1.setText(Html.fromHtml(htmlStringlogo_2, new Html.ImageGetter() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public Drawable getDrawable(String source) {
                        int id = Integer.parseInt(source);
                        Drawable drawable = mContext.getResources().getDrawable(id, null);
                        drawable.setBounds(0, 0, ScreenTools.instance(mContext).dip2px(14), ScreenTools.instance(mContext).dip2px(14));
                        return drawable;
                    }
                }, null));
                // Description, coupon price and sold count are each passed through String.valueOf
                // or concatenation, so a missing key shows "null".
                holder.search_result_miaoshu.setText(String.valueOf(((HashMap) list.get(0)).get("description")));
                holder.search_result_miaoshu_1.setText(String.valueOf(((HashMap) list.get(1)).get("description")));
                holder.search_result_qhj.setText(String.valueOf(((HashMap) list.get(0)).get("coupon_price")));
                holder.search_result_qhj_1.setText(String.valueOf(((HashMap) list.get(1)).get("coupon_price")));
                // The sold count is appended raw after the "已售:" label.
                holder.search_result_yh.setText("已售:" + ((HashMap) list.get(0)).get("volume"));
                holder.search_result_yh_1.setText("已售:" + ((HashMap) list.get(1)).get("volume"));


                //响应左侧的条目点击
                holder.search_result_left_layout.setOnClickListener(new MyGrideItemClick((HashMap) list.get(0)));
                //响应右侧侧的条目点击
                holder.search_result_right_layout.setOnClickListener(new MyGrideItemClick((HashMap) list.get(1)));
            } else {
                // The single-item path binds only the left-half views.
                holder.search_result_yj.setText("￥" + ((HashMap) list.get(0)).get("zk_final_price"));
                holder.search_result_yj.getPaint().setFlags(holder.search_result_yj.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                RequestOptions options = RequestOptions
                        .bitmapTransform(new RoundedCorners(ScreenTools.instance(mContext).dip2px(10)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //设置磁盘缓存，我们可以自行选择哦
                        .skipMemoryCache(false);
                // A lone item uses the plain crop transform instead of the top-corner variant used
                // for pairs.
                options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(mContext).dip2px(10)));

                //左边条目
                Glide.with(mContext)
                        .load(String.valueOf(((HashMap) list.get(0)).get("thumb")))
                        .override(screenWdith, screenWdith)
                        .apply(options)
                        .placeholder(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .fallback(ImageUtils.getDefault_img(mContext, R.mipmap.default_img))
                        .error(ImageUtils.getFailure_img(mContext, R.mipmap.default_img))
                        .into(holder.thumb_1);

                // The coupon text is the raw coupon_money value followed by the unit label.
                holder.search_result_quan.setText(((HashMap) list.get(0)).get("coupon_money") + "元券");
                String commission_money = String.valueOf(((HashMap) list.get(0)).get("commission_money"));
                // Only the single-item branch hides the commission for an empty or "0" value.
                if (!TextUtils.isEmpty(commission_money) && !"0".equals(commission_money)) {
                    holder.search_result_yjsy.setText("预估赚￥" + commission_money);
                    holder.search_result_yjsy.setVisibility(View.VISIBLE);
                } else {
                    holder.search_result_yjsy.setVisibility(View.GONE);
                }

                // Same fallback as in the pair branch: a missing or non-map shop gives an empty
                // name and hides the name views.
                String shopName1 = "";
                try {
                    shopName1 = String.valueOf(((HashMap) ((HashMap) list.get(0)).get("shop")).get("title"));
                } catch (Exception e) {
                    shopName1 = "";
                }

                if (!TextUtils.isEmpty(shopName1)) {
                    holder.shopName_1.setText(shopName1);
                    holder.shopName_1_layout.setVisibility(View.VISIBLE);
                    holder.shopName_1.setVisibility(View.VISIBLE);
                } else {
                    holder.shopName_1.setVisibility(View.GONE);
                    holder.shopName_1_layout.setVisibility(View.GONE);
                }

                // Here the title stays plain text, and the source icon is set as shop_from's
                // background instead.
                try {
                    // The source type maps to its logo, as in the two-item branch. Any failure is
                    // only logged.
                    holder.shop_from.setBackgroundResource(setShoFormLogo(Double.valueOf("" + ((HashMap) list.get(0)).get("type")).intValue()));
                } catch (Exception e) {
                    // Only a fixed tag and message are logged; the exception itself is not.
                    Log.e("=", "--------error------");
                }
                holder.search_result_title.setText(String.valueOf(((HashMap) list.get(0)).get("title")));
                holder.search_result_miaoshu.setText(String.valueOf(((HashMap) list.get(0)).get("description")));
                holder.search_result_qhj.setText(String.valueOf(((HashMap) list.get(0)).get("coupon_price")));
                holder.search_result_yh.setText("已售:" + ((HashMap) list.get(0)).get("volume"));
                //响应左侧的条目点击
                holder.search_result_left_layout.setOnClickListener(new MyGrideItemClick((HashMap) list.get(0)));

            }
        }
    }

    /**
     * Each instance holds the map of the product it was created for. The map is sent as the "good"
     * extra, which works because HashMap is Serializable.
     */
    public class MyGrideItemClick implements View.OnClickListener {
        private HashMap goodInfo;

        public MyGrideItemClick(HashMap goodInfo) {
            this.goodInfo = goodInfo;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, ShopTaobaoInfoactivity.class);
            intent.putExtra("good", goodInfo);
            mContext.startActivity(intent);
            // The current activity closes after the launch unless the context is the main tab
            // activity or the order screen. A non-Activity context outside those two would fail
            // the cast.
            if (!(mContext instanceof MainTabAcitivity) && !(mContext instanceof MyOrderMainActivity)) {
                ((Activity) mContext).finish();
            }

        }
    }

    /**
     * Rows are built from pairs, so no single item is exposed: callers get null here, and 0 from
     * getItemId.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Child views of one grid row. Unsuffixed fields belong to the left product and _1 fields to
     * the right, except the shop names, which use _1 for left and _2 for right.
     */
    class ViewHolder {
        public LinearLayout search_result_left_layout;
        public LinearLayout search_result_right_layout;
        public ImageView thumb_1;
        public ImageView thumb_2;
        public TextView search_result_title;
        public TextView search_result_title_1;
        public TextView search_result_miaoshu;
        public TextView search_result_miaoshu_1;
        public TextView search_result_yj;
        public TextView search_result_yj_1;
        public TextView search_result_quan;
        public TextView search_result_quan_1;
        public TextView search_result_qhj;
        public TextView search_result_qhj_1;
        public TextView search_result_yh;
        public TextView search_result_yh_1;
        public ImageView shop_from;
        public ImageView shop_from_1;
        public LinearLayout item_layout;
        public TextView shopName_1;
        public TextView shopName_2;
        public LinearLayout shopName_1_layout;
        public LinearLayout shopName_2_layout;
        public marqueeText search_result_yjsy;
        public marqueeText search_result_yjsy_1;
    }

    /**
     * Maps a source type code to an icon resource: 11, 12, 21 and 31 each have their own icon. Any
     * other code gets the same icon as 11, so the result is always a valid resource id.
     */
    public int setShoFormLogo(int shopFormCode) {
        switch (shopFormCode) {
            case 11:
                return R.mipmap.taobao_icon;

            case 12:
                return R.mipmap.tianmao_icon;

            case 21:
                return R.mipmap.jidong_icon;

            case 31:
                return R.mipmap.pinduoduo_icon;

            default:
                return R.mipmap.taobao_icon;

        }
    }
}
