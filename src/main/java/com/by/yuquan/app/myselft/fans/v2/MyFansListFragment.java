/*
 * Shows the fan overview: a header with avatar and fan count, a search bar that opens
 * SearchFansActivity, a link to the inviter's detail page, and two tabs of
 * ExclusiveTeamFansFragment, one for "self" and one for "team". onCreateView inflates and binds
 * the view, then onViewCreated registers with EventBus and builds the pager. Data arrives only as
 * EventBus Messages on the main thread. A message with what=70 fills the header, stores referrer
 * and sets both tab counts, while 84 and 85 each update one tab count. The inviter click reads
 * referrer, so it works only after a what=70 event.
 */
package com.by.yuquan.app.myselft.fans.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的粉丝
 */
public class MyFansListFragment extends BaseFragment{

    @BindView(R.id.tv_myFansNum)
    TextView tvMyFansNum;
    @BindView(R.id.tv_lookInviter)
    TextView tvLookInviter;
    @BindView(R.id.riv_userImg)
    RoundImageView rivUserImg;
    @BindView(R.id.collapsing_tool_bar)
    CollapsingToolbarLayout collapsingToolBar;
    @BindView(R.id.stl_tabLayout)
    SlidingTabLayout stlTabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.vp_viewPager)
    ViewPager vpViewPager;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    public boolean isFansFirst=true;
    private ArrayList<BaseFragment> fragmentList=new ArrayList<>();
    /**
     * Tab titles. Their order must match fragmentList, because onBindDataEvent rewrites title
     * views 0 and 1 by position.
     */
    private ArrayList<String> list_Title=new ArrayList<>();
    /**
     * Starts empty and is replaced only by a what=70 Message; the value "0" means there is no
     * inviter.
     */
    private String referrer="";//邀请者Id

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_fanslist,null);
        // ButterKnife.bind fills the @BindView fields from this view before onViewCreated calls
        // initView and initViewPager, which use those fields.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViewPager();
    }

    private void initView() {
        // The back arrow closes the host activity, not just this fragment.
        titleBarBack.setOnClickListener(v -> getActivity().finish());
        searchEdit.setHint("输入手机号搜索");
        // Not focusable, so tapping the box never opens a keyboard. The tap reaches onViewClicked
        // and opens SearchFansActivity instead.
        searchEdit.setFocusable(false);
        searchEdit.setLongClickable(false);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initViewPager() {
        /** 创建ViewPager适配器*/
        fragmentList=new ArrayList<BaseFragment>();
        list_Title = new ArrayList<String>();
        list_Title.add("专属粉丝");
        list_Title.add("团队粉丝");
        // Both tabs use the same fragment class and differ only in the "tab" argument: "self" at
        // index 0 and "team" at index 1.
        ExclusiveTeamFansFragment firstFragment = new ExclusiveTeamFansFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("tab", "self");
        firstFragment.setArguments(bundle1); //传值
        fragmentList.add(firstFragment);
        ExclusiveTeamFansFragment secondFragment = new ExclusiveTeamFansFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("tab", "team");
        secondFragment.setArguments(bundle2); //传值
        fragmentList.add(secondFragment);
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        ViewPagerAdapter myViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), fragmentList, list_Title);
        vpViewPager.setAdapter(myViewPagerAdapter);
        /** TabLayout:连接PageViewer*/
        stlTabLayout.setViewPager(vpViewPager);

    }

    @OnClick({R.id.tv_lookInviter,R.id.rl_search,R.id.search_edit,R.id.riv_userImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the box itself or the row around it does the same thing.
            case R.id.search_edit:
            case R.id.rl_search:
                // Proceeds only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(getContext(), SearchFansActivity.class));
                break;
            case R.id.tv_lookInviter:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Worked cases: referrer "0" shows a centered "无邀请人" toast. "345" opens
                // MyFanDetailActivity with uid 345. "" (no what=70 event yet) or "null" fails the
                // parse, and the click does nothing.
                if ("0".equals(referrer)){
                    Toast toast2 = Toast.makeText(getContext(), "无邀请人", Toast.LENGTH_SHORT);
                    toast2.setGravity(Gravity.CENTER, 0, 0);
                    toast2.show();
                }else{
                    int uid;
                    try {
                        uid = Integer.valueOf(referrer);
                    } catch (Exception e) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), MyFanDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // MyFanDetailActivity reads this int back under the same "uid" key.
                    bundle.putInt("uid", uid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so views can be set directly here; Message.what
     * picks the kind of update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindDataEvent(Message message) {
        switch (message.what) {
            case 70://邀请者
                try {
                    // Expects obj to be a HashMap holding a nested "userInfo" map. A wrong type or
                    // a missing map throws, and the catch skips the rest of this update.
                    HashMap dataMap=(HashMap)message.obj;
                    HashMap userInfo=(HashMap)dataMap.get("userInfo");
                    String headImg=String.valueOf(userInfo.get("avatar"));
                    // String.valueOf turns a missing key into "null", which the inviter click
                    // later fails to parse and so ignores.
                    referrer=String.valueOf(userInfo.get("referrer"));
                    Glide.with(getContext())
                            .load(headImg)
                            .fallback(R.mipmap.logo)      /** 设置空图片*/
                            .error(R.mipmap.logo)
                            .override(200,200)  /** 设置加载尺寸*/
                            .thumbnail( 0.1f)
                            .into(rivUserImg);
                    // team1Count drives both the header number and tab 0; team3Count drives only
                    // tab 1. For team1Count 12 and team3Count 40, the tabs read "专属粉丝（12）" and
                    // "团队粉丝（40）".
                    String exclusiveFans =String.valueOf(dataMap.get("team1Count"));
                    String teamFans =String.valueOf(dataMap.get("team3Count"));
                    tvMyFansNum.setText(exclusiveFans);
                    stlTabLayout.getTitleView(0).setText("专属粉丝（"+exclusiveFans+"）");
                    stlTabLayout.getTitleView(1).setText("团队粉丝（"+teamFans+"）");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 84://专属粉丝
                try {
                    HashMap dataMap=(HashMap)message.obj;
                    // A null count leaves the tab title as it was, whereas case 70 writes both
                    // titles unconditionally.
                    if (null!=dataMap.get("team1Count")){
                        String exclusiveFans =String.valueOf(dataMap.get("team1Count"));
                        stlTabLayout.getTitleView(0).setText("专属粉丝（"+exclusiveFans+"）");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 85://团队粉丝
                try {
                    HashMap dataMap=(HashMap)message.obj;
                    if (null!=dataMap.get("team3Count")){
                        String teamFans =String.valueOf(dataMap.get("team3Count"));
                        stlTabLayout.getTitleView(1).setText("团队粉丝（"+teamFans+"）");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here means the bus stops delivering Messages to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
