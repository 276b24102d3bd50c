/*
 * Shows a page that inflates recentcontactsfragment_layout and binds it with ButterKnife, with no
 * further behavior of its own.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;

public class RecentContactsFragment  extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own context and a null root. The passed inflater and
        // container are not used, so layout parameters on the XML root are not resolved against
        // container.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.recentcontactsfragment_layout,null);
        // mView and unbinder are fields inherited from BaseFragment. The Unbinder is stored there
        // so the view bindings can be released later.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
