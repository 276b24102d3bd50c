package com.by.yuquan.app.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;

/**
 * The "failed to load" panel that a page shows over its content, with a reload button that calls
 * the page back. Hidden until the page shows it.
 */
public class LoadViewFailFragment extends Fragment {
    private View.OnClickListener onReloadLister;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loadviewfailfragment_layout, container, false);
        view.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadLister != null) {
                    onReloadLister.onClick(v);
                }
            }
        });
        return view;
    }

    public void setOnReloadLister(View.OnClickListener onReloadLister) {
        this.onReloadLister = onReloadLister;
    }

    public void setVisibility(int visibility) {
        getView().setVisibility(visibility);
    }
}
