/*
 * Shows a material feed: a banner of home slides above a RecyclerView of posts, paged through a
 * load-more wrapper. Network results arrive through lifecycle-bound listeners and are posted to a
 * main-thread Handler before they touch views or the list. The banner is built by turning the
 * slide list into a BannerModel through a JSON round trip. Title-bar colours from a style-2 banner
 * arrive over EventBus, which is registered in onCreateView and unregistered in onDestroyView.
 * onResume reports a finished share to the server and lets the adapter update its row.
 */
package com.by.yuquan.app.home.material;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyDailyGoodsContentlAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.component.BannerView;
import com.by.yuquan.app.component.model.BannerModel;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.app.service.MateridlService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 素材: the material feed page of the main screen. The home slides (a banner) over the posts,
 * which load page by page as the list reaches its end; a banner of style 2 tints the title bar.
 * Back from a completed share of a post, the share counts once, on the server and on its row.
 */
public class MyMaterialFragment extends BaseFragment {
    /**
     * Rows backing the adapter. The adapter holds this same list, so rows are appended here and
     * then notified.
     */
    private final List<HashMap> materials = new ArrayList<>();
    private MyDailyGoodsContentlAdapter adapter;
    private BannerView bannerView;
    private Handler handler;
    /**
     * The next page number to request. It starts at 1 and advances after every successful
     * response, including an empty one.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_my_material, container, false);
        setTitleName(getString(R.string.feeds_material_title));
        // Created on the main thread, so Runnables posted from the listener callbacks run there.
        handler = new Handler();
        bannerView = mView.findViewById(R.id.material_banner);
        RecyclerView list = mView.findViewById(R.id.material_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyDailyGoodsContentlAdapter(getActivity(), R.layout.item_dailygoods_content, materials);
        // The footer row shows while more can load. Once loading is turned off, the no-more row is
        // shown instead.
        LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        loadMaterials(enabled);
                    }
                })
                .into(list);
        EventBus.getDefault().register(this);
        loadSlides();
        return mView;
    }

    private void loadSlides() {
        ConfigService.getInstance(getContext()).getHomeSlides(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any problem with the response shape, such as missing or non-list
                            // data or a bad colour, is caught and printed, and the banner is left
                            // untouched.
                            showSlides((List<Map>) map.get("data"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    /**
     * The slides ({image, bgcolor, link}) as this page's banner: style 2, which tints the title bar
     * with each slide's colour, rounded, turning every 3 seconds; a tap opens the slide's link.
     */
    private void showSlides(List<Map> slides) throws Exception {
        if (slides.isEmpty()) {
            return;
        }
        List<Object> imgs = new ArrayList<>();
        List<Object> bgcolor = new ArrayList<>();
        for (Map slide : slides) {
            imgs.add(slide.get("image"));
            bgcolor.add(slide.get("bgcolor"));
        }
        HashMap<String, Object> banner = new HashMap<>();
        // Fixed settings for this page's banner; BannerModel describes what style 2 means.
        banner.put("style", "2");
        banner.put("roundcorners", 8);
        banner.put("autoTimes", 3000);
        banner.put("imgs", imgs);
        banner.put("bgcolor", bgcolor);
        // The whole slide maps serve as the links, so each link keeps every field of its slide.
        banner.put("link", slides);
        bannerView.setVisibility(View.VISIBLE);
        // Serialises the map and reads it back, so Gson fills BannerModel's private fields by
        // name. getBgcolor later turns the colour strings into numbers.
        bannerView.updateView(new Gson().fromJson(new Gson().toJson(banner), BannerModel.class));
    }

    /** The next page of posts; an empty one ends the list. */
    private void loadMaterials(final LoadMoreAdapter.Enabled enabled) {
        MateridlService.getInstance(getContext()).getMaterialList(page, "", "", new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap map) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        List posts = (List) map.get("data");
                        // The counter advances before the empty check, so an empty page also moves
                        // it, even though loading then stops.
                        page++;
                        materials.addAll(posts);
                        adapter.notifyDataSetChanged();
                        // An empty page turns loading off, which makes the wrapper show its
                        // no-more row.
                        if (posts.isEmpty()) {
                            enabled.setLoadMoreEnabled(false);
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    /** The title-bar colour of a style-2 banner (what 0, obj the colour). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleBarColor(Message message) {
        // Messages with any other what code are ignored; obj must be an Integer colour.
        if (message.what == 0) {
            mView.findViewById(R.id.titleBar_title).setBackgroundColor((Integer) message.obj);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts the share only when the adapter flagged it as completed and kept its post. The
        // post's id is sent with no callback.
        if (MyDailyGoodsContentlAdapter.ISSHAREOK && MyDailyGoodsContentlAdapter.SHARE_OBJ != null) {
            MateridlService.getInstance(getContext()).shareMaterialAddNum(String.valueOf(MyDailyGoodsContentlAdapter.SHARE_OBJ.get("id")), null);
        }
        // Called on every resume, whether or not a share was counted.
        adapter.shareBack();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes, so no colour event reaches a destroyed title bar.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
