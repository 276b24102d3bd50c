package com.by.yuquan.app.home.shakecoupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.by.yuquan.app.R;

import cn.jzvd.JzvdStd;

/**
 * The short-video feed's player (JiaoZi's standard player): thumbImageView is its cover, which the
 * feed fills with a frame of the video.
 */
public class MyVideoPlayer extends JzvdStd {
    public ImageView thumbImageView;

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = posterImageView;
    }

    /** Takes the video; one it already has stays as it is (playing on), as when its page is bound again. */
    @Override
    public void setUp(String url, String title, int screen) {
        if (jzDataSource == null || !url.equals(jzDataSource.getCurrentUrl())) {
            super.setUp(url, title, screen);
        }
    }

    /** Shows the stopped state: the cover and the play button. */
    public void showPauseImg() {
        thumbImageView.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        startButton.setImageResource(R.drawable.jz_click_play_selector);
    }
}
