package com.by.yuquan.app.base;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

import butterknife.Unbinder;

/**
 * Base of the app's pages: the inflated view, ButterKnife's unbinder, the title of the common
 * title bar, the pull-to-refresh header, and the alive state that OnLoadLifefulListener asks for.
 */
public class BaseFragment extends Fragment implements Lifeful {
    protected View mView;
    protected Unbinder unbinder;
    /** Views of the header that createHeaderView made last. */
    protected ProgressBar progressBar;
    protected TextView refresh_textview;
    protected ImageView refresh_imageview;

    /**
     * The header of a pull-to-refresh layout: spinner, arrow and "下拉刷新" label.
     */
    public View createHeaderView(ViewGroup parent) {
        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_header_layout, parent, false);
        progressBar = header.findViewById(R.id.refresh_progressbar);
        refresh_textview = header.findViewById(R.id.refresh_textview);
        refresh_imageview = header.findViewById(R.id.refresh_imageview);
        return header;
    }

    /** Scrolls the page back to its top; pages with a scrolling list override it. */
    public void scrollToTop() {
    }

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
