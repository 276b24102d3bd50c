package com.by.yuquan.app.base.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows HTML in a TextView; its pictures load in the background and, once loaded, the text is
 * shown again with them (posted as a Runnable on the caller's handler, so its message codes stay
 * free).
 */
public class TextLoadHtmlUtils {

    public static void setImageText(final Handler handler, final TextView textView, String html) {
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final LevelListDrawable picture = new LevelListDrawable();
                Glide.with(textView.getContext()).load(source).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // As wide as the text at most, in the picture's proportions.
                        int width = Math.min(resource.getIntrinsicWidth(), Math.max(textView.getWidth(), 1));
                        int height = resource.getIntrinsicHeight() * width / Math.max(resource.getIntrinsicWidth(), 1);
                        picture.addLevel(1, 1, resource);
                        picture.setBounds(0, 0, width, height);
                        picture.setLevel(1);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                textView.setText(textView.getText());
                            }
                        });
                    }
                });
                return picture;
            }
        }, null));
    }
}
