/*
 * Hosts two tabs, a collection list and a footprint list, in a ViewPager under a SlidingTabLayout,
 * and runs one edit mode shared by both. The header label switches between 编辑 and 取消 and shows or
 * hides the bottom bar. Every path that leaves edit mode resets the label, hides the bar and
 * clears edit on both adapters together. Each tab reports its selected count through a callback,
 * and the label changes only while that tab is current. Page changes and EventBus messages 73 and
 * 74 also end edit mode.
 */
package com.by.yuquan.app.myselft.mycollection;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.CollectionAdapter;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionMainFragment extends BaseFragment {
    private MyCollectionFragment mycollectionfragment;
    private MyFootprintFragment myfootprintfragment;
    @BindView(R.id.mycollection_top_tablayout)
    public SlidingTabLayout mycollection_top_tablayout;
    @BindView(R.id.mycollection_viewpager)
    public ViewPager mycollection_viewpager;
    @BindView(R.id.right_text_layout)
    public LinearLayout  right_text_layout;
    @BindView(R.id.right_text)
    public TextView  right_text;
    @BindView(R.id.collection_bottom_layout)
    public RelativeLayout collection_bottom_layout;
    @BindView(R.id.collectiond_all_checkbox)
    public CheckBox collectiond_all_checkbox;
    @BindView(R.id.selectedNum)
    public TextView selectedNum;
    /**
     * Both lists are replaced in initViewPager, and their order must match: title i labels
     * fragment i.
     */
    private ArrayList fragmentList = new ArrayList<>();
    private ArrayList list_Title = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.mycollectionmainfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This subscription lasts until onDestroyView, where it is removed.
        EventBus.getDefault().register(this);
        initView();
        initViewPager();
    }

    private void initView() {
        setTitleName("收藏");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        // Only colour and visibility are set here; the label comes from the layout, and
        // onEditBtnClick enters edit mode only when that label reads exactly 编辑.
        right_text_layout.setVisibility(View.VISIBLE);
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        mycollectionfragment = new MyCollectionFragment(new CollectionAdapter.OnSelectedLister() {
            @Override
            public void onselected(int all, int select) {
                // Counts arrive from both tabs, so each callback updates the label only while its
                // own page is showing. Here that is index 0, so selecting 3 items on the
                // collection tab gives 3件.
                if (mycollection_viewpager!=null&&mycollection_viewpager.getCurrentItem()==0){
                    selectedNum.setText(select+"件");
                }
            }
        });
        fragmentList.add(mycollectionfragment);

        myfootprintfragment = new MyFootprintFragment(new CollectionAdapter.OnSelectedLister() {
            @Override
            public void onselected(int all, int select) {
                // The same rule applies to the footprint tab, which sits at index 1.
                if (mycollection_viewpager.getCurrentItem()==1){
                    selectedNum.setText(select+"件");
                }
            }
        });
        fragmentList.add(myfootprintfragment);
        // Titles are added in the same order as the fragments: index 0 is the collection tab and
        // index 1 the footprint tab.
        list_Title.add("我的收藏");
        list_Title.add("我的足迹");
        mycollection_viewpager.setOffscreenPageLimit(0);
        mycollection_viewpager.setAdapter(new ViewPagerAdapter(getActivity().getSupportFragmentManager(), getContext(), fragmentList, list_Title));
        mycollection_top_tablayout.setViewPager(mycollection_viewpager);

        mycollection_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                // Switching pages while either adapter is editing returns both adapters and the
                // header to the non-editing state. If neither adapter is editing, nothing happens.
                if (mycollectionfragment.adapter.isEdit()||myfootprintfragment.adapter.isEdit()){
                    right_text.setText("编辑");
                    right_text.setTextColor(Color.parseColor("#FF666666"));
                    collection_bottom_layout.setVisibility(View.GONE);
                    mycollectionfragment.adapter.setIsEdit(false);
                    myfootprintfragment.adapter.setIsEdit(false);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewEvents(Message event) {
        // Messages 73 and 74 end edit mode in the same way a page change does; all other codes are
        // ignored.
        switch (event.what) {
            case 73:
            case 74:
                if (mycollectionfragment.adapter.isEdit()|| myfootprintfragment.adapter.isEdit()){
                    right_text.setText("编辑");
                    right_text.setTextColor(Color.parseColor("#FF666666"));
                    collection_bottom_layout.setVisibility(View.GONE);
                    mycollectionfragment.adapter.setIsEdit(false);
                    myfootprintfragment.adapter.setIsEdit(false);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.right_text_layout)
    public void onEditBtnClick(){
        // The label is the only record of the mode. 编辑 means not editing, so the tap enters edit
        // mode on both adapters and shows the bottom bar. Any other text leaves edit mode.
        if ("编辑".equals(right_text.getText().toString())){
            right_text.setText("取消");
            right_text.setTextColor(Color.parseColor("#FF666666"));
            collection_bottom_layout.setVisibility(View.VISIBLE);
            mycollectionfragment.adapter.setIsEdit(true);
            myfootprintfragment.adapter.setIsEdit(true);
        }else {
            right_text.setText("编辑");
            right_text.setTextColor(Color.parseColor("#FF666666"));
            collection_bottom_layout.setVisibility(View.GONE);
            mycollectionfragment.adapter.setIsEdit(false);
            myfootprintfragment.adapter.setIsEdit(false);
        }

    }

    @OnCheckedChanged(R.id.collectiond_all_checkbox)
    public void selectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Select-all is passed to both adapters, not only to the visible tab.
        mycollectionfragment.adapter.isSelectAll(isChecked);
        myfootprintfragment.adapter.isSelectAll(isChecked);
    }

    @OnClick(R.id.delButton)
    public void delButton(){
        // Deletion goes ahead only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Only the list on the current page is asked to delete: index 0 is the collection, and any
        // other index is the footprint.
        if (mycollection_viewpager.getCurrentItem()==0){
            mycollectionfragment.delItems();
        }else {
            myfootprintfragment.delItems();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the EventBus registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }
}
