/*
 * Shows the sort bar of a fans search view and reports each chosen sort to an OnsortClickLister as
 * a pair of ints. Two columns each flip between two states stored as a "0"/"1" String tag on their
 * layout, swap orange and gray arrow images, and report types 2 and 3. The other two columns open
 * AutoPopupCheckboxView lists under sort_layout and report types 1 and 4 with the picked position.
 * Those popups exist only after setSortAll or setSortLevels has run, so until then taps on those
 * two columns do nothing.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.search.AutoPopupCheckboxView;
import com.by.yuquan.app.home.search.SortModel;
import com.by.yuquan.base.ColorUtil;

import java.util.LinkedList;

/**
 * The sort state lives only in view tags and arrow images, so it is lost whenever the view is
 * inflated again.
 */
public class SearchFansViewFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same inflation as the other fragments: the fragment's context, a null root, and the
        // passed inflater ignored.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.searchfansviewfragment_layout,null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * These fields are filled by SearchFansViewFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView. Before that call, and after unbind, they are null.
     */
    @BindView(R.id.search_result_zh_img)                         ImageView search_result_zh_img;                        // 综合上下箭头
    @BindView(R.id.yongjin_1)                                    ImageView yongjin_1;                                   // 上箭头
    @BindView(R.id.yongjin_2)                                    ImageView yongjin_2;                                   // 下箭头
    @BindView(R.id.xiaoliang_1)                                  ImageView xiaoliang_1;                                 // 上箭头
    @BindView(R.id.xiaoliang_2)                                  ImageView xiaoliang_2;                                 // 下箭头
    @BindView(R.id.yhdj_1)                                       ImageView yhdj_1;                                      // 用户等级上下箭头
    @BindView(R.id.search_result_zh_text)                        TextView search_result_zh_text;                        // 综合
    @BindView(R.id.search_result_yjbl_txt)                       TextView search_result_yjbl_txt;                       // 佣金比例
    @BindView(R.id.search_result_ddsl_txt)                       TextView search_result_ddsl_txt;                       // 订单数量
    @BindView(R.id.search_result_yhdj_txt)                       TextView search_result_yhdj_txt;                       // 用户等级

    @BindView(R.id.search_result_zh_layout)                      LinearLayout search_result_zh_layout;                  // 综合
    @BindView(R.id.sort_layout)                                  LinearLayout sort_layout;                              // 排序layout
    @BindView(R.id.search_result_zongzhuan_layout)               LinearLayout search_result_zongzhuan_layout;           // 总佣金比例
    @BindView(R.id.search_result_ddsl_layout)                    LinearLayout search_result_ddsl_layout;                // 订单数量
    @BindView(R.id.search_result_yhdj_layout)                    LinearLayout search_result_yhdj_layout;                // 用户等级

    /**
     * Handles taps on all four sort columns, told apart by view id.
     */
    @OnClick({R.id.search_result_zh_layout,R.id.search_result_zongzhuan_layout, R.id.search_result_ddsl_layout, R.id.search_result_yhdj_layout})
    public void onSortClick(View  view){
        switch (view.getId()) {
            case R.id.search_result_zh_layout:
                // The popup opens only if it has been created, is not already showing, and its
                // isSwitch() returns true. The arrow turns down-orange here, and the popup's
                // dismiss listener turns it back to up-orange.
                if(zonghe_MiddlePopup!=null && !zonghe_MiddlePopup.isShowing() && zonghe_MiddlePopup.isSwitch()) {
                    search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    zonghe_MiddlePopup.show(sort_layout);
                }
                break;
            case R.id.search_result_zongzhuan_layout:
                // Any tag other than "1", including no tag at all, goes to the else branch. With
                // no tag set, the first tap sets "1" and reports (2,1), and the next sets "0" and
                // reports (2,2).
                if("1".equals(search_result_zongzhuan_layout.getTag())) {
                    search_result_zongzhuan_layout.setTag("0");
                    yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                    yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                    if(onsortClickLister!=null) {
                        onsortClickLister.onclick(2,2);
                    }
                }else {
                    yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                    yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    search_result_zongzhuan_layout.setTag("1");
                    if(onsortClickLister!=null) {
                        onsortClickLister.onclick(2,1);
                    }
                }
                // Marks this column as active and resets only the other toggling column's arrows.
                // That column's tag is left as it was, so returning to it continues its own
                // toggle.
                search_result_yjbl_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                search_result_ddsl_txt.setTextColor(ColorUtil.formtColor("#FF666666"));
                xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                break;
            case R.id.search_result_ddsl_layout:
                // Same toggle with codes 3 and 4. With no tag, the first tap sets "1" and reports
                // (3,3), and the next sets "0" and reports (3,4).
                if("1".equals(search_result_ddsl_layout.getTag())) {
                    search_result_ddsl_layout.setTag("0");
                    xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                    xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                    if(onsortClickLister!=null) {
                        onsortClickLister.onclick(3,4);
                    }
                }else {
                    search_result_ddsl_layout.setTag("1");
                    xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                    xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    if(onsortClickLister!=null) {
                        onsortClickLister.onclick(3,3);
                    }
                }
                // The mirror of the reset above: the 佣金比例 column's arrows go gray and its text
                // returns to gray.
                yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                search_result_yjbl_txt.setTextColor(ColorUtil.formtColor("#FF666666"));
                search_result_ddsl_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                break;

                case R.id.search_result_yhdj_layout:
                    // The text turns red only when the popup actually opens. On dismiss, only the
                    // yhdj_1 arrow is restored.
                    if(dengji_MiddlePopup!=null && !dengji_MiddlePopup.isShowing() && dengji_MiddlePopup.isSwitch()) {
                        search_result_yhdj_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                        yhdj_1.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                        dengji_MiddlePopup.show(sort_layout);
                    }
                break;
        }
    }

    /**
     * Both lists start empty and are replaced, not copied into, by the setters below.
     */
    LinkedList<SortModel>  sortAll                               =  new LinkedList<>();// 综合排序数据
    LinkedList<SortModel>  sortLevels                            =  new LinkedList<>();// 用户等级排序数据

    /**
     * Both popups are null until their setter runs. onSortClick checks for null before using them.
     */
    private AutoPopupCheckboxView zonghe_MiddlePopup;
    private AutoPopupCheckboxView dengji_MiddlePopup;
    /**
     * Must be called while the fragment is attached, because getActivity() returns null otherwise
     * and the call then throws. Each call builds a new popup sized to the display's full pixel
     * width and height, replacing any earlier one.
     */
    public void  setSortAll(LinkedList<SortModel>  sorts){
        sortAll = sorts;
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        //综合类型
        zonghe_MiddlePopup = new AutoPopupCheckboxView(getContext(),
                dm.widthPixels, dm.heightPixels, sorts);
        // Pairs with the down-orange arrow set in onSortClick, so the arrow returns to up-orange
        // however the popup is closed.
        zonghe_MiddlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
            }
        });
        zonghe_MiddlePopup.setClickListener(new AutoPopupCheckboxView.OnpopupWindowClick() {
            @Override
            public void click(int position) {
                // Reports (1, position) first and then dismisses. This is the reverse order of the
                // user-level popup.
                if (onsortClickLister != null) {
                    onsortClickLister.onclick(1, position);
                }
                zonghe_MiddlePopup.dismiss();
            }
        });
    }

    /**
     * Same rules as setSortAll: the fragment must be attached, and each call replaces the previous
     * popup.
     */
    public void  setSortLevels(LinkedList<SortModel>  sorts){
        sortLevels = sorts;
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        dengji_MiddlePopup = new AutoPopupCheckboxView(getContext(),
                dm.widthPixels, dm.heightPixels,sorts);
        dengji_MiddlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                yhdj_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
            }
        });
        dengji_MiddlePopup.setClickListener( new AutoPopupCheckboxView.OnpopupWindowClick() {
            @Override
            public void click(int position) {
                // Dismisses before reporting, so the dismiss listener has reset yhdj_1 before the
                // listener sees (4, position).
                dengji_MiddlePopup.dismiss();
                if(onsortClickLister!=null) {
                    onsortClickLister.onclick(4, position);
                }
            }
        });
    }

    /**
     * Optional. Every report is null-checked, so with no listener set, taps only change arrows and
     * colors.
     */
    private OnsortClickLister onsortClickLister;
    public void  setOnsortClickLister(OnsortClickLister onsortClickLister1){
        this.onsortClickLister = onsortClickLister1;
    }

    /**
     * type is 1 for the 综合 popup, 2 for 佣金比例, 3 for 订单数量 and 4 for 用户等级. sorttype is the popup
     * position for types 1 and 4, and 1/2 or 3/4 for types 2 and 3.
     */
    public interface  OnsortClickLister {
        void onclick(int type, int sorttype);
    }
}
