/*
 * Fragment that shows a titled grid of equity items and an optional "look more" row that opens a
 * web page. The grid's adapter wraps this fragment's own list. updataView therefore replaces that
 * list's contents in place and notifies the adapter instead of building a new one, and it hides
 * the whole root layout when the new data is empty. Views are bound in onCreateView and the
 * adapter is built in onViewCreated. setDiyMorePageUrl only stores the address that the click
 * handler reads later.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.NoSrollGridView;
import com.by.yuquan.app.myselft.equity.v2.adapter.EquityContentAdapter;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity_forApi;

import java.util.ArrayList;

public class EquityContentFragment extends BaseFragment {

    @BindView(R.id.equitycontent_gridview)
    NoSrollGridView equitycontent_gridview;

    @BindView(R.id.equitycontent_title)
    TextView equitycontent_title;
    @BindView(R.id.equitycontent_root_layout)
    LinearLayout equitycontent_root_layout;
    @BindView(R.id.line_layout)
    LinearLayout line_layout;
    @BindView(R.id.look_more_equity_layout)
    LinearLayout look_more_equity_layout;


    private EquityContentAdapter adapter;
    /**
     * Shared with the adapter by reference: it is changed in place and never reassigned, so the
     * adapter keeps seeing updates.
     */
    ArrayList list = new ArrayList();
    /**
     * Stays empty until set, and while empty the look-more click does nothing.
     */
    private String diyMorePageUrl = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.equitycontentfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    public void setEquityTitle(String title){
        // Null before onCreateView has bound the views; in that case the title is simply not set.
        if (equitycontent_title != null) {
            equitycontent_title.setText(title);
        }
    }

    /**
     * Example: three items fill the list and refresh the grid, while an empty list clears the grid
     * and hides the root, which a list with items shows again.
     */
    public void updataView(ArrayList data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        // The adapter is null until initView runs, but the list is still filled so that adapter
        // starts with the data.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }

        if (data == null || data.size()==0){
            if (equitycontent_root_layout != null) {
                equitycontent_root_layout.setVisibility(View.GONE);
            }
        } else if (equitycontent_root_layout != null) {
            equitycontent_root_layout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Overwrites the title, so a setEquityTitle call made after view creation replaces it, and
        // one made earlier is lost.
        equitycontent_title.setText("运营商权益");
        adapter = new EquityContentAdapter(getContext(),list);
        equitycontent_gridview.setAdapter(adapter);
    }

    @OnClick({R.id.look_more_equity_layout})
    public void onViewClickLister(View view) {
        switch (view.getId()) {
            case R.id.look_more_equity_layout:
                // With no url stored, the tap does nothing.
                if (!TextUtils.isEmpty(diyMorePageUrl)){
                    try {
                        Intent intent = new Intent(getContext(), AutoTitleWebViewActivity_forApi.class);
                        // The web activity receives the address under the "url" extra.
                        intent.putExtra("url", diyMorePageUrl);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
                break;
        }
    }

    public void setDiyMorePageUrl(String diyMorePageUrl) {
        this.diyMorePageUrl = diyMorePageUrl;
    }

    /**
     * Shows or hides the divider line and the look-more row together.
     */
    public void setMoreEquityVisibility(int visibility) {
        line_layout.setVisibility(visibility);
        look_more_equity_layout.setVisibility(visibility);
    }
}
