/*
 * Shows a menu of order categories built from a list of maps passed in, reveals one row for each
 * recognised type, and opens the matching screen when a row is tapped. initView runs from
 * onViewCreated after binding. It makes a row visible, stores its URL in the view's tag and sets
 * its label. The click handler later reads that tag back, so the tag set in initView is the only
 * link between the menu data and the page that opens.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyOrderMenuFragment extends BaseFragment {
    @BindView(R.id.shangcheng_layout)
    public RelativeLayout shangcheng_layout;
    @BindView(R.id.taoke_layout)
    public RelativeLayout taoke_layout;
    @BindView(R.id.oto_layout)
    public RelativeLayout oto_layout;
    @BindView(R.id.xingyongka_layout)
    public RelativeLayout xingyongka_layout;

    @BindView(R.id.otoName)
    public TextView otoName;
    @BindView(R.id.shangchengName)
    public TextView shangchengName;
    @BindView(R.id.taokeName)
    public TextView taokeName;

    /**
     * Raw list of maps, each read by its "type", "url" and "text" keys.
     */
    private ArrayList menuList = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public MyOrderMenuFragment(ArrayList menuList) {
        this.menuList = menuList;
        Bundle arguments = new Bundle();
        arguments.putSerializable("menuList", menuList);
        setArguments(arguments);
    }

    /**
     * The constructor the system uses when it recreates the fragment; the list then comes back
     * from the arguments in onViewCreated.
     */
    public MyOrderMenuFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myordermenufragment_layout, null);
        // Binding here, before onViewCreated, means the row and label fields are set when initView
        // runs.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            menuList = (ArrayList) getArguments().getSerializable("menuList");
        }
        initView();
    }

    private void initView() {
        setTitleName("订单类型");

        for (int i = 0; i < menuList.size(); i++) {
            // String.valueOf turns a missing key into the text "null", so an entry without a type
            // matches no branch and is skipped. An element that is not a HashMap throws
            // ClassCastException.
            String type = String.valueOf(((HashMap) menuList.get(i)).get("type"));
            String url = String.valueOf(((HashMap) menuList.get(i)).get("url"));
            String text = String.valueOf(((HashMap) menuList.get(i)).get("text"));
            // Types other than amoy, bbc and oto are ignored, and xingyongka_layout is never
            // configured here. A repeated type overwrites the earlier url and label, so the last
            // entry wins.
            if ("amoy".equals(type)) {
                taoke_layout.setVisibility(View.VISIBLE);
                taoke_layout.setTag(url);
                taokeName.setText(text);
            } else if ("bbc".equals(type)) {// 商城
                shangcheng_layout.setVisibility(View.VISIBLE);
                shangcheng_layout.setTag(url);
                shangchengName.setText(text);
            } else if ("oto".equals(type)) {
                oto_layout.setVisibility(View.VISIBLE);
                oto_layout.setTag(url);
                otoName.setText(text);
            }
        }

    }

    @OnClick({R.id.taoke_layout,
            R.id.shangcheng_layout,
            R.id.oto_layout,
            R.id.xingyongka_layout})
    public void onItemClickLister(View v) {
        // When ClickUtils.isFastClick() returns false, or the id matches no case, the intent keeps
        // no component and starting it throws, which the catch below swallows, so the tap does
        // nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.taoke_layout:
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), MyOrderMainActivity.class);
                    // This row opens MyOrderMainActivity with notmenu set and does not use its
                    // stored URL.
                    intent.putExtra("notmenu", true);
                }
                break;
            case R.id.shangcheng_layout:
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), AutoWebViewActivity1.class);
                    // The URL comes from the tag set in initView, and String.valueOf turns an
                    // unset tag into "null".
                    intent.putExtra("url", String.valueOf(shangcheng_layout.getTag()));
                }
                break;
            case R.id.oto_layout:
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), AutoWebViewActivity1.class);
                    intent.putExtra("url", String.valueOf(oto_layout.getTag()));
                }
                break;
            case R.id.xingyongka_layout:
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), AutoWebViewActivity1.class);
                    intent.putExtra("url", String.valueOf(xingyongka_layout.getTag()));
                }
                break;
            default:
                break;
        }
        // Any exception from starting the activity is discarded, including a null getContext()
        // once the fragment is detached.
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }


}
