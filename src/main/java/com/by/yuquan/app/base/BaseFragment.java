package com.by.yuquan.app.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

import butterknife.Unbinder;

/**
 * Base of the app's pages: the inflated view, ButterKnife's unbinder, the title of the common
 * title bar, and the alive state that OnLoadLifefulListener asks for.
 */
public class BaseFragment extends Fragment implements Lifeful {
    protected View mView;
    protected Unbinder unbinder;

    public void setTitleName(String title) {
        if (mView != null) {
            TextView titleView = mView.findViewById(R.id.titleBar_title);
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    @Override
    public boolean isAlive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
