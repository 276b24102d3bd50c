/*
 * Reuses the favourites list for browsing history by swapping its three hooks: the server call for
 * a page, the server call for a delete, and the done-message code posted to the main page.
 */
package com.by.yuquan.app.myselft.mycollection;

import android.annotation.SuppressLint;

import com.by.yuquan.app.adapter.CollectionAdapter;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 我的足迹: the goods the user has looked at, listed, edited and deleted as the favourites are.
 */
public class MyFootprintFragment extends MyCollectionFragment {

    @SuppressLint("ValidFragment")
    public MyFootprintFragment(CollectionAdapter.OnSelectedLister lister) {
        super(lister);
    }

    @Override
    protected int deletedMessage() {
        // 74 tells the main page that footprints were deleted, where the favourites send 73.
        return 74;
    }

    @Override
    protected void loadPage(int page, OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(getContext()).getFootprintList(page, listener);
    }

    @Override
    protected void delete(String ids, OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(getContext()).delFootprint(ids, listener);
    }
}
